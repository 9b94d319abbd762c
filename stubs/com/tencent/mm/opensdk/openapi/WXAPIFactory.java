package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.UUID;

/**
 * Stand-in for the WeChat open SDK (no registry serves it): answers each request at once by starting
 * the app's {@code <package>.wxapi.WXEntryActivity} with the answer in extras, as the WeChat app does.
 * A sign-in answers with the auth code "<this install's open id>.<fresh nonce>" (the server stand-in
 * turns it into the profile) and the open id; a share answers with success.
 */
public class WXAPIFactory {

    /**
     * The app id is ignored here; the WeChat open SDK uses it to name the app in each request.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new Api(context.getApplicationContext());
    }

    private static class Api implements IWXAPI {
        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            Intent intent = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("wx_type", req.getType());
            intent.putExtra("wx_err_code", BaseResp.ErrCode.ERR_OK);
            intent.putExtra("wx_transaction", req.transaction);
            intent.putExtra("wx_open_id", openId());
            if (req instanceof SendAuth.Req) {
                intent.putExtra("wx_code", openId() + "." + UUID.randomUUID().toString().replace("-", ""));
                intent.putExtra("wx_state", ((SendAuth.Req) req).state);
            }
            context.startActivity(intent);
            // Always true here, with no check of the request; the WeChat open SDK gives false when
            // a request fails its argument check.
            return true;
        }

        /** There is no WeChat app to bring up; says it was opened. */
        @Override
        public boolean openWXApp() {
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra("wx_type")) {
                return false;
            }
            BaseResp resp;
            if (intent.getIntExtra("wx_type", 0) == ConstantsAPI.COMMAND_SENDAUTH) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = intent.getStringExtra("wx_code");
                auth.state = intent.getStringExtra("wx_state");
                resp = auth;
            } else {
                resp = new SendMessageToWX.Resp();
            }
            resp.errCode = intent.getIntExtra("wx_err_code", BaseResp.ErrCode.ERR_OK);
            resp.transaction = intent.getStringExtra("wx_transaction");
            resp.openId = intent.getStringExtra("wx_open_id");
            handler.onResp(resp);
            return true;
        }

        /** The WeChat user of this install: made once, then kept. */
        private String openId() {
            SharedPreferences prefs = context.getSharedPreferences("wechat_stand_in", Context.MODE_PRIVATE);
            String openId = prefs.getString("open_id", null);
            if (openId == null) {
                openId = "o" + UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("open_id", openId).apply();
            }
            return openId;
        }
    }
}
