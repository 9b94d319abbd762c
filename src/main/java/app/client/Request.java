package app.client;

/**
 * A request read from a Bundle; checkArgs tells whether it carries what it needs.
 */
public interface Request {
    /**
     * True when the request can be acted on; false otherwise.
     */
    boolean checkArgs();
}
