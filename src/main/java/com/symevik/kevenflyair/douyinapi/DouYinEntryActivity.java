/*
 * Receives the Douyin SDK's callback intent and, when authorization succeeds, sends the returned
 * auth code to the app's server to finish a third-party login. onCreate shows a layout, builds the
 * DouYinApi and passes the launching intent to handleIntent with this activity as the
 * ResultCallback, so onResp, onReq or onIntentError are called from there. onResp branches on
 * response type and error code. The listed failure codes dismiss the shared progress, post
 * WxLoginEvent(-1), show a toast and close the activity. Code 0 wraps the auth code in a
 * DYAuthToken for sendAuthToken, which posts it asynchronously and, on a 200 reply, calls
 * SocialLogin.loginWithThirdParty.
 */
package com.symevik.kevenflyair.douyinapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.sdk.open.aweme.common.handler.ResultCallback;

import app.crypto.SocialLogin;
import app.network.RetrofitManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.google.gson.Gson;
import com.symevik.kevenflyair.R;
import com.symevik.kevenflyair.bean.DYAuthToken;

import com.bytedance.sdk.open.aweme.common.model.BaseRequest;
import com.bytedance.sdk.open.aweme.common.model.BaseResponse;

import com.bytedance.sdk.open.aweme.share.ShareResponse;

import org.greenrobot.eventbus.EventBus;

import com.bytedance.sdk.open.douyin.factory.DouYinApiFactory;

import com.bytedance.sdk.open.douyin.api.DouYinApi;

import app.event.WxLoginEvent;

import app.util.DisplayUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class DouYinEntryActivity extends Activity implements ResultCallback {

    /**
     * Assigned in onCreate before handleIntent, so it is already set when any callback triggered
     * by that call runs.
     */
    DouYinApi api;

    /**
     * Posts the auth code as JSON and completes login from the server's reply. The activity stays
     * open until that reply arrives, parsing fails or the post fails.
     */
    private void sendAuthToken(DYAuthToken dyAuthToken) {
        // Serializes the token into the request body; onResp has filled in only the code.
        String json = DisplayUtils.ClipboardHelper.toJson(dyAuthToken);
        // A new OkHttpClient is built on every call. The URL is the shared Retrofit base URL with
        // dyLoginAuthToken appended by plain string concatenation, so the base URL must end in a
        // slash for the path to join correctly.
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody updateDataBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.i("DDDV-json", "length: " + json.length());

        final Request request = new Request.Builder()
                .url(RetrofitManager.INSTANCE.getBaseUrl() + "dyLoginAuthToken")
                .post(updateDataBody)
                .build();
        // Logs the body object's description and the request summary, not the JSON text itself.
        Log.i("DDDV-updateDataBody", request.body().toString());
        Log.i("DDDV-request", request.toString());
        final Call call = okHttpClient.newCall(request);
        // enqueue runs the request off the main thread and invokes the callback on an OkHttp
        // worker thread, so UI work in the callback goes through runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the login fails as in onResp's failure branches: the
                // progress is dismissed, WxLoginEvent(-1) posted, a toast shown and the activity closed.
                Log.d("WXsnsAuth_i", "onFailure: ");
                runOnUiThread(() -> {
                    SocialLogin.Companion.dismissProgress();
                    EventBus.getDefault().post(new WxLoginEvent(-1));
                    Toast.makeText(DouYinEntryActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    finish();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body into memory and closes it, so the body can be read
                // only once.
                final String res = response.body().string();
                Log.i("WXsnsAuth_i", "User_i=res length: " + res.length());
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    // getInt throws JSONException when code is missing or not numeric, which sends
                    // control to the catch below.
                    int code = jsonObject.getInt("code");
                    // The activity is finished before the code is checked, so it closes on every
                    // reply that contains a readable code. On success, loginWithThirdParty still
                    // receives DouYinEntryActivity.this as its context.
                    finish();
                    if (code == 200) {
                        // On code 200, the "data" object is decoded back into a DYAuthToken. Its
                        // profile and token fields are handed to loginWithThirdParty, with
                        // expires_in passed as a string.
                        String userinfo = jsonObject.getJSONObject("data").toString();
                        Gson gson = new Gson();
                        DYAuthToken dyUserInfo = gson.fromJson(userinfo, DYAuthToken.class);
                        SocialLogin.Companion.loginWithThirdParty(DouYinEntryActivity.this, "douyin", dyUserInfo.getAvatar(),
                                dyUserInfo.getNickname(), dyUserInfo.getRefresh_token(), dyUserInfo.getExpires_in() + "",
                                dyUserInfo.getOpen_id());
                    } else {
                        // OkHttp calls back on a worker thread without a Looper
                        runOnUiThread(() -> Toast.makeText(DouYinEntryActivity.this, "登陆失败", Toast.LENGTH_SHORT).show());
                        SocialLogin.Companion.dismissProgress();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    runOnUiThread(() -> Toast.makeText(DouYinEntryActivity.this, "登陆失败", Toast.LENGTH_SHORT).show());
                    SocialLogin.Companion.dismissProgress();
                }
            }
        });
    }

    @Override
    public void onResp(BaseResponse baseResponse) {
        // A type-4 response is cast to ShareResponse and nothing more is done with it. Only type
        // 2, cast to Authorization.Response, drives the login.
        if (baseResponse.getType() == 4) {
            final ShareResponse shareResponse = (ShareResponse) baseResponse;
        } else if (baseResponse.getType() == 2) {
            Authorization.Response authResponse = (Authorization.Response) baseResponse;
            final String msg = " code：" + authResponse.errorCode + " 文案：" + authResponse.errorMsg;
            Log.i("DYEA", "DDD:::" + msg);
            // Codes -2, -1, 7 and the seven grouped codes each dismiss progress, post
            // WxLoginEvent(-1), show a toast and finish. Any other code except 0 falls to default
            // and does nothing, which leaves the activity open and the progress showing.
            switch (baseResponse.errorCode) {
                case -2:
                    SocialLogin.Companion.dismissProgress();
                    EventBus.getDefault().post(new WxLoginEvent(-1));
                    Toast.makeText(this, "用户手动取消", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case -21:
                case -3:
                case -12:
                case -13:
                case -14:
                case -15:
                case -16:
                    SocialLogin.Companion.dismissProgress();
                    EventBus.getDefault().post(new WxLoginEvent(-1));
                    Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                // On success nothing is dismissed or finished here; sendAuthToken's callbacks
                // close the activity once the server replies or the post fails.
                case 0:
                    String code = authResponse.authCode;
                    Log.i("DYEA", "DDD:::授权成功");
                    DYAuthToken dyAuthToken = new DYAuthToken();
                    dyAuthToken.setCode(code);
                    sendAuthToken(dyAuthToken);
                    break;
                case -1:
                    SocialLogin.Companion.dismissProgress();
                    EventBus.getDefault().post(new WxLoginEvent(-1));
                    Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case 7:
                    SocialLogin.Companion.dismissProgress();
                    EventBus.getDefault().post(new WxLoginEvent(-1));
                    Toast.makeText(this, "登陆失败", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                default:
            }
        }
    }

    @Override
    public void onReq(BaseRequest baseRequest) {

    }

    /**
     * Only logs. The activity is not finished, so it stays open.
     */
    @Override
    public void onIntentError(Intent intent) {
        Log.i("DYEA", "DDD:::Intent出错");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("DYEA", "DDD:===========================:");
        setContentView(R.layout.activiey_trans);
        api = DouYinApiFactory.create(this);
        api.handleIntent(this.getIntent(), this);
    }
}
