package com.bytedance.sdk.open.douyin.factory;

import android.app.Activity;

import com.bytedance.sdk.open.douyin.api.DouYinApi;

/** Stand-in for the Douyin open SDK (no registry serves it): makes the app's handle on the Douyin app. */
public class DouYinApiFactory {

    public static DouYinApi create(Activity activity) {
        return new DouYinApi(activity);
    }
}
