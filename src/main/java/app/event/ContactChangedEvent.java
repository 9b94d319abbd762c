package app.event;

/**
 * Contact details for a product were saved.
 */
public class ContactChangedEvent {

    /**
     * Any int is accepted; its meaning rests with sender and receiver.
     */
    public final int value;

    public ContactChangedEvent(int value) {
        this.value = value;
    }
}
