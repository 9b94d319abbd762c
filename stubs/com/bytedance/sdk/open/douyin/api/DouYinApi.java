package com.bytedance.sdk.open.douyin.api;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.ResultCallback;
import com.bytedance.sdk.open.aweme.common.model.BaseResponse;
import com.bytedance.sdk.open.aweme.share.ShareResponse;

import java.util.UUID;

/**
 * Stand-in for the Douyin open SDK (no registry serves it): answers a sign-in at once by starting the
 * app's {@code <package>.douyinapi.DouYinEntryActivity} with the answer in extras, as the Douyin app
 * does. The auth code is "<this install's user>.<fresh nonce>"; the server stand-in turns it into an
 * open id.
 */
public class DouYinApi {
    private final Activity activity;

    public DouYinApi(Activity activity) {
        this.activity = activity;
    }

    public boolean authorize(Authorization.Request request) {
        Intent intent = new Intent().setClassName(activity, activity.getPackageName() + ".douyinapi.DouYinEntryActivity");
        intent.putExtra("dy_type", new Authorization.Response().getType());
        intent.putExtra("dy_error_code", 0);
        intent.putExtra("dy_auth_code", user() + "." + UUID.randomUUID().toString().replace("-", ""));
        activity.startActivity(intent);
        return true;
    }

    public boolean handleIntent(Intent intent, ResultCallback callback) {
        if (intent == null || !intent.hasExtra("dy_type")) {
            callback.onIntentError(intent);
            return false;
        }
        BaseResponse response;
        if (intent.getIntExtra("dy_type", 0) == 2) {
            Authorization.Response auth = new Authorization.Response();
            auth.authCode = intent.getStringExtra("dy_auth_code");
            response = auth;
        } else {
            response = new ShareResponse();
        }
        response.errorCode = intent.getIntExtra("dy_error_code", 0);
        callback.onResp(response);
        return true;
    }

    /** The Douyin user of this install: made once, then kept. */
    private String user() {
        SharedPreferences prefs = activity.getSharedPreferences("douyin_stand_in", Activity.MODE_PRIVATE);
        String user = prefs.getString("user", null);
        if (user == null) {
            user = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("user", user).apply();
        }
        return user;
    }
}
