/*
 * Receives what the WeChat SDK delivers: onCreate hands the intent to the shared API object, which
 * calls back onResp. A successful sign-in sends its code to the server with OkHttp and finishes
 * only after onAuthReply or the failure path has run on the UI thread. Other replies finish at
 * once. Sign-in failures go through loginFailed, which shows a toast, calls
 * SocialLogin.dismissProgress and posts WxLoginEvent(-1).
 */
package com.symevik.kevenflyair.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import app.crypto.SocialLogin;
import app.event.AnswerShareEvent;
import app.event.WxLoginEvent;
import app.network.RetrofitManager;

import com.google.gson.Gson;
import com.symevik.kevenflyair.App;
import com.symevik.kevenflyair.bean.DYAuthToken;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Receives the WeChat app's answers. A sign-in's auth code goes to the login server, and the profile
 * it returns signs the user in (or, for state "bind", is bound to the current user); a share posts
 * AnswerShareEvent with the share's login type.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.Companion.getOrCreateWxApi(this).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only a successful auth reply returns without finishing, because the activity has to stay
        // open until the network reply arrives.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            SendAuth.Resp authResp = (SendAuth.Resp) baseResp;
            DYAuthToken authToken = new DYAuthToken();
            authToken.setCode(authResp.code);
            // state is whatever the sign-in request carried; "bind" selects binding the openid
            // instead of signing in.
            sendAuthCode(authToken, "bind".equals(authResp.state));
            return;
        }
        // A failed or cancelled sign-in reports failure. A reply of any other type posts the share
        // event only on success and otherwise just finishes.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            loginFailed();
        } else if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new AnswerShareEvent(SocialLogin.Companion.getLoginType()));
        }
        finish();
    }

    /**
     * Exchanges the auth code for the WeChat profile, as DouYinEntryActivity does for Douyin. The
     * reply is handled on the main thread.
     */
    private void sendAuthCode(DYAuthToken authToken, boolean bind) {
        // The body is the DYAuthToken with only the code set, serialised by Gson to JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(authToken));
        Request request = new Request.Builder()
                .url(RetrofitManager.INSTANCE.getBaseUrl() + "wxLoginAuthToken")
                .post(body)
                .build();
        // enqueue runs the call off the main thread, so both callbacks go through runOnUiThread
        // before touching the UI or finishing.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("WXsnsAuth_i", "onFailure: " + e);
                runOnUiThread(() -> {
                    loginFailed();
                    finish();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full on the network thread; string() also closes it.
                String res = response.body().string();
                runOnUiThread(() -> onAuthReply(res, bind));
            }
        });
    }

    private void onAuthReply(String res, boolean bind) {
        try {
            JSONObject jsonObject = new JSONObject(res);
            // A missing code or data key throws JSONException, which ends the same way as a
            // non-200 code.
            if (jsonObject.getInt("code") == 200) {
                // data is parsed again with Gson into DYAuthToken, this time carrying the profile
                // fields.
                DYAuthToken userInfo = new Gson().fromJson(jsonObject.getJSONObject("data").toString(), DYAuthToken.class);
                if (bind) {
                    SocialLogin.Companion.bindWxOpenId(this, userInfo.getOpen_id());
                } else {
                    // expires_in is passed on as text by concatenating it with an empty string.
                    SocialLogin.Companion.loginWithThirdParty(this, "weixin", userInfo.getAvatar(),
                            userInfo.getNickname(), userInfo.getRefresh_token(), userInfo.getExpires_in() + "",
                            userInfo.getOpen_id());
                }
            } else {
                loginFailed();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            loginFailed();
        }
        // Reached after a success, a non-200 code or a JSON error alike.
        finish();
    }

    private void loginFailed() {
        Toast.makeText(this, "登陆失败", Toast.LENGTH_SHORT).show();
        SocialLogin.Companion.dismissProgress();
        EventBus.getDefault().post(new WxLoginEvent(-1));
    }
}
