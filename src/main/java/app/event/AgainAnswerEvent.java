package app.event;

/**
 * A command to the quiz screens, such as "againAnswer", "audioAStart" or "audioIPause".
 */
public class AgainAnswerEvent {

    /**
     * Any string is accepted; nothing here checks it against the known commands.
     */
    public final String message;

    public AgainAnswerEvent(String message) {
        this.message = message;
    }
}
