/** Stand-in for the ad mediation SDK (no registry serves it): plain local ads that let the app run. */
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

/** A reward video that is watched to the end at once: shown, verified, completed, closed. It earns nothing (eCPM 0). */
public class GMRewardAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String adUnitId) {
    }

    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        main.post(callback::onRewardVideoAdLoad);
        main.post(callback::onRewardVideoCached);
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void showRewardAd(Activity activity) {
        GMRewardedAdListener l = listener;
        main.post(l::onRewardedAdShow);
        main.post(() -> l.onRewardVerify(new RewardItem()));
        main.post(l::onVideoComplete);
        main.post(l::onRewardedAdClosed);
    }

    public GMAdEcpmInfo getShowEcpm() {
        return new GMAdEcpmInfo("0");
    }

    /** A destroyed ad sends nothing more. */
    public void destroy() {
        main.removeCallbacksAndMessages(null);
    }
}
