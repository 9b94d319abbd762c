/** Stand-in for the ad mediation SDK (no registry serves it): plain local ads that let the app run. */
package com.bytedance.msdk.api;

import android.content.Context;

public class UIUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
