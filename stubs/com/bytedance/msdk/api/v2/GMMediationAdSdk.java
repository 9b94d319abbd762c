/** Stand-in for the ad mediation SDK (no registry serves it): plain local ads that let the app run. */
package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** There is no remote config to wait for: the config counts as loaded from the start. */
public class GMMediationAdSdk {
    public static void initialize(Context context, GMAdConfig config) {
    }

    public static boolean configLoadSuccess() {
        return true;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::configLoad);
    }
}
