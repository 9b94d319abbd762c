/*
 * Turns a typed Bundle into a login or share request and hands it to the callback. Type 3 builds a
 * ClientLoginRequest and type 4 a ClientShareRequest. The result is true only when the request
 * passes checkArgs and the callback was called. Null data, a null callback, a failed check or any
 * other type returns false.
 */
package app.client;

import android.os.Bundle;

public class RequestDispatcher implements RequestHandler {

    @Override
    public boolean dispatch(int type, Bundle data, ResultCallback callback) {
        if (data == null || callback == null) {
            return false;
        }

        switch (type) {
            case 3:
                ClientLoginRequest loginRequest = new ClientLoginRequest(data);
                if (loginRequest.checkArgs()) {
                    callback.onLoginRequest(loginRequest);
                    return true;
                }
                return false;

            case 4:
                Request request = new ClientShareRequest(data);
                if (request.checkArgs()) {
                    callback.onShareRequest(request);
                    return true;
                }
                return false;

            default:
                return false;
        }
    }
}
