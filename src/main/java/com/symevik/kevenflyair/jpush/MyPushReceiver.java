/*
 * Handles callbacks from the push SDK's message service. The only data handed on to the app is a
 * custom message's extra payload, posted as a CustomMessageEvent on the default EventBus. The four
 * tag, alias and mobile-number result callbacks are forwarded to the PushCallbackManager singleton
 * and then to the superclass. Notification-button clicks are told apart by the extra string
 * attached to each button. The remaining callbacks only write to the log.
 */
package com.symevik.kevenflyair.jpush;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageService;

import app.push.PushCallbackManager;

import org.greenrobot.eventbus.EventBus;

import app.event.CustomMessageEvent;

public class MyPushReceiver extends JPushMessageService {

    /**
     * Only customMessage.extra travels in the event; the title and message body are left out. Each
     * subscriber on the default bus gets the event on the thread its own thread mode picks.
     */
    private void postCustomMessage(Context context, CustomMessage customMessage) {
        CustomMessageEvent event = new CustomMessageEvent(customMessage.extra);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.i("JIGUANG-PMReceiver", "[onMultiActionClicked] 用户点击了通知栏按钮");
        // Each notification button carries its own extra value, and that value is the only thing
        // used to tell the buttons apart.
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            Log.i("JIGUANG-PMReceiver", "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        // Three values are recognised; any other string falls through to the "undefined" log line.
        if (nActionExtra.equals("my_extra1")) {
            Log.i("JIGUANG-PMReceiver", "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            Log.i("JIGUANG-PMReceiver", "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            Log.i("JIGUANG-PMReceiver", "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Log.i("JIGUANG-PMReceiver", "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.i("JIGUANG-PMReceiver", "[onMessage] " + customMessage);

        // Logging runs first, so the message is logged even when no subscriber is registered.
        postCustomMessage(context, customMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Log.i("JIGUANG-PMReceiver", "[onNotifyMessageOpened] " + notificationMessage);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        Log.i("JIGUANG-PMReceiver", "[onRegister] " + registrationId);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        Log.i("JIGUANG-PMReceiver", "[onConnected] " + isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.i("JIGUANG-PMReceiver", "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        Log.i("JIGUANG-PMReceiver", "[onNotifyMessageDismiss] " + notificationMessage);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        Log.i("JIGUANG-PMReceiver", "[onNotifyMessageArrived] " + notificationMessage);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        // The superclass runs its own handling first; the override adds only an error-level log of
        // the state and its source.
        super.onNotificationSettingsCheck(context, isOn, source);
        Log.e("JIGUANG-PMReceiver", "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // The app's manager sees the result before the superclass's default handling runs. The
        // three methods below keep the same order.
        PushCallbackManager.getInstance().onTagOperatorResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        PushCallbackManager.getInstance().onCheckTagOperatorResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        PushCallbackManager.getInstance().onAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        PushCallbackManager.getInstance().onMobileNumberOperatorResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }
}
