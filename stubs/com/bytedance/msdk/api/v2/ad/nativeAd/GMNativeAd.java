/** Stand-in for the ad mediation SDK (no registry serves it): plain local ads that let the app run. */
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

/** An express ad whose view is a plain "广告" label. It offers no dislike and earns nothing (eCPM 0). */
public class GMNativeAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final GMAdSlotNative slot;
    private final TextView view;
    private GMNativeExpressAdListener listener;

    GMNativeAd(Activity activity, GMAdSlotNative slot) {
        this.slot = slot;
        view = new TextView(activity);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        // The ad counts as shown once its view is on screen.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                main.post(listener::onAdShow);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public boolean hasDislike() {
        return false;
    }

    public Dialog getDislikeDialog(Activity activity) {
        return null;
    }

    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public void render() {
        main.post(() -> listener.onRenderSuccess(slot.width, slot.height));
    }

    public View getExpressView() {
        return view;
    }

    public GMAdEcpmInfo getShowEcpm() {
        return new GMAdEcpmInfo("0");
    }
}
