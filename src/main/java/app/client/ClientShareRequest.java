package app.client;

import android.os.Bundle;

/**
 * A share request; it is valid when its Bundle carries any value.
 */
public class ClientShareRequest implements Request {
    private final Bundle data;

    public ClientShareRequest(Bundle data) {
        this.data = data;
    }

    @Override
    public boolean checkArgs() {
        // An empty Bundle fails; the values themselves are not checked.
        return !data.isEmpty();
    }
}
