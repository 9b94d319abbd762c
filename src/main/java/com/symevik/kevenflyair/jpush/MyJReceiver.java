/*
 * Logs every push broadcast that reaches it, for debugging. onReceive first renders the whole
 * extras bundle with formatExtras, then branches on the intent action to log the item that action
 * carries: registration id, custom message text, notification id, an "opened" event or the
 * connection flag. Any exception thrown while doing so is caught and dropped. No state is kept
 * between broadcasts.
 */
package com.symevik.kevenflyair.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyJReceiver extends BroadcastReceiver {

    /**
     * Builds one "\nkey:..., value:..." line per bundle entry, so an empty bundle yields "". Three
     * keys are read with typed getters because their values are an int, a boolean and a JSON
     * string; every other key is printed through the untyped get().
     */
    private static String formatExtras(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or absent extra adds no line at all and only logs a notice.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i("JIGUANG-MYExample", "This message has no Extra data");
                    continue;
                }

                try {
                    // The extra is a JSON object expanded into one line per field, e.g.
                    // {"a":"1","b":"2"} gives "[a - 1]" and "[b - 2]", both labelled with the
                    // extra key. Text that is not valid JSON throws here, before anything is
                    // appended, so that entry adds nothing.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.i("JIGUANG-MYExample", "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            Log.i("JIGUANG-MYExample", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + formatExtras(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.i("JIGUANG-MYExample", "[MyReceiver] 接收Registration Id : " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.i("JIGUANG-MYExample", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.i("JIGUANG-MYExample", "[MyReceiver] 接收到推送下来的通知");
                // getInt gives 0 when the bundle has no notification id.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.i("JIGUANG-MYExample", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.i("JIGUANG-MYExample", "[MyReceiver] 用户点击打开了通知");
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // The flag is read from the intent's own extras and defaults to false when absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.i("JIGUANG-MYExample", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.i("JIGUANG-MYExample", "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
        }
    }
}
