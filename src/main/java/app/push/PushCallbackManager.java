/*
 * Logs the results of JPush tag, alias and mobile-number operations under one log tag. It has no
 * fields beyond a single shared instance.
 */
package app.push;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;

/**
 * Receives JPush's tag, alias and mobile-number results. The app sets none of these, so the results
 * are only logged.
 */
public class PushCallbackManager {

    /**
     * Created eagerly when the class loads, so getInstance always returns the same object.
     */
    private static final PushCallbackManager instance = new PushCallbackManager();

    public static PushCallbackManager getInstance() {
        return instance;
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.i("JIGUANG-PMReceiver", "[onTagOperatorResult] " + jPushMessage);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.i("JIGUANG-PMReceiver", "[onCheckTagOperatorResult] " + jPushMessage);
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.i("JIGUANG-PMReceiver", "[onAliasOperatorResult] " + jPushMessage);
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.i("JIGUANG-PMReceiver", "[onMobileNumberOperatorResult] " + jPushMessage);
    }
}
