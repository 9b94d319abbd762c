package app.client;

/**
 * Receives the requests that RequestDispatcher accepted.
 */
public interface ResultCallback {
    void onLoginRequest(ClientLoginRequest request);

    /**
     * Takes the Request interface rather than one class, so any request type fits.
     */
    void onShareRequest(Request request);
}
