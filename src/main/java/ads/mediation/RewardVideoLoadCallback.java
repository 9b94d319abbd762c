/*
 * Load callback for the unverified reward video. It stores the manager, the activity, the caller's
 * callback and the ad for RewardVideoListener to use. Once the video is cached, it installs that
 * listener and shows the ad in the stored activity. A load failure clears rewardEarned, shows a
 * toast and reports onAdFailed; the plain load event does nothing.
 */
package ads.mediation;

import android.app.Activity;
import android.widget.Toast;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;

class RewardVideoLoadCallback implements GMRewardedAdLoadCallback {
    final AdManager manager;
    final Activity activity;
    final AdRewardCallback callback;
    final GMRewardAd rewardAd;

    RewardVideoLoadCallback(AdManager manager, Activity ac, AdRewardCallback adRewardCallback, GMRewardAd gmRewardAd) {
        this.manager = manager;
        activity = ac;
        callback = adRewardCallback;
        rewardAd = gmRewardAd;
    }

    @Override
    public void onRewardVideoAdLoad() {
    }

    @Override
    public void onRewardVideoCached() {
        // The listener is set before showRewardAd so that the show events, including the one that
        // resets rewardEarned, reach it.
        rewardAd.setRewardAdListener(new RewardVideoListener(this));
        rewardAd.showRewardAd(activity);
    }

    @Override
    public void onRewardVideoLoadFail(AdError adError) {
        manager.rewardEarned = false;
        Toast.makeText(activity, "抱歉，广告加载失败，请稍候再试...", Toast.LENGTH_SHORT).show();
        callback.onAdFailed();
    }
}
