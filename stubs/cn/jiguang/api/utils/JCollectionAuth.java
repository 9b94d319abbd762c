package cn.jiguang.api.utils;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/** Stand-in for the JPush SDK (no registry serves it): collects nothing; starting it makes this install reachable by push. */
public class JCollectionAuth {

    public static void setAuth(Context context, boolean auth) {
        // The auth flag is ignored here, so false still makes the install reachable, unlike JPush,
        // where false keeps the SDK from starting.
        JPushInterface.getRegistrationID(context);
    }
}
