package app.event;

/**
 * A share finished; type tells which share it was.
 */
public class AnswerShareEvent {

    /**
     * Any int is accepted; no set of values is enforced here.
     */
    public final int type;

    public AnswerShareEvent(int type) {
        this.type = type;
    }
}
