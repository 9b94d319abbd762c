package listener;

/**
 * A click on a highlighted part of a text (see SocialLogin.highlightClickableText).
 */
public interface ClickListener {
    /**
     * Takes no arguments, so a listener cannot tell which highlighted part was clicked.
     */
    void onClick();
}
