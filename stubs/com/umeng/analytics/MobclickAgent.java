/** Stand-in for the Umeng analytics SDK (no registry serves it): records nothing. */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onKillProcess(Context context) {
    }
}
