/*
 * Load callback for the verified reward video. It stores the manager, the activity, the caller's
 * callback and the ad for VerifiedRewardVideoListener. Once the video is cached, it installs that
 * listener and shows the ad in the stored activity. A load failure clears rewardEarned, shows a
 * toast and reports onAdFailed; the plain load event does nothing.
 */
package ads.mediation;

import android.app.Activity;
import android.widget.Toast;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;

class VerifiedRewardVideoLoadCallback implements GMRewardedAdLoadCallback {
    final AdManager manager;
    final Activity activity;
    final AdRewardCallback callback;
    final GMRewardAd rewardAd;

    VerifiedRewardVideoLoadCallback(AdManager manager, Activity ac, AdRewardCallback adRewardCallback, GMRewardAd gmRewardAd) {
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
        // Setting the listener before showRewardAd lets it see the show event that clears
        // rewardEarned, as well as the verification that sets it.
        rewardAd.setRewardAdListener(new VerifiedRewardVideoListener(this));
        rewardAd.showRewardAd(activity);
    }

    @Override
    public void onRewardVideoLoadFail(AdError adError) {
        manager.rewardEarned = false;
        Toast.makeText(activity, "抱歉，广告加载失败，请稍候再试...", Toast.LENGTH_SHORT).show();
        callback.onAdFailed();
    }
}
