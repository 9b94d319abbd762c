package app.event;

/**
 * A push custom message; extra is its JSON extras.
 */
public class CustomMessageEvent {

    /**
     * Kept as unparsed JSON text; parsing is left to the receiver.
     */
    public final String extra;

    public CustomMessageEvent(String extra) {
        this.extra = extra;
    }
}
