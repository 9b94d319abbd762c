package app.client;

import android.os.Bundle;

/**
 * Turns the data of an incoming call into a request and hands it to the callback.
 */
public interface RequestHandler {
    /**
     * Hands the request built from data on to callback.
     */
    boolean dispatch(int type, Bundle data, ResultCallback callback);
}
