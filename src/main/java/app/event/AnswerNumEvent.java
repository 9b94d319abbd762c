package app.event;

/**
 * A question was answered; num is the count of correct answers so far.
 */
public class AnswerNumEvent {

    /**
     * A running total of correct answers, not a per-question increment.
     */
    public final int num;

    public AnswerNumEvent(int num) {
        this.num = num;
    }
}
