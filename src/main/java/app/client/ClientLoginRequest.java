package app.client;

import android.os.Bundle;

/**
 * A login request; it is valid when its Bundle carries any value.
 */
public class ClientLoginRequest implements Request {
    private final Bundle data;

    public ClientLoginRequest(Bundle data) {
        this.data = data;
    }

    @Override
    public boolean checkArgs() {
        // An empty Bundle fails; the values themselves are not checked.
        return !data.isEmpty();
    }
}
