/*
 * Show-time listener for the verified reward flow, installed by VerifiedRewardVideoLoadCallback
 * and reaching shared state through its fields. rewardEarned is cleared when the video shows and
 * becomes true on reward verification or full completion. It is passed to the caller when the ad
 * closes, after which the ad is destroyed. Errors and show failures clear the flag, destroy the ad
 * and report onAdFailed without a toast.
 */
package ads.mediation;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;

class VerifiedRewardVideoListener implements GMRewardedAdListener {
    final VerifiedRewardVideoLoadCallback loadCallback;

    VerifiedRewardVideoListener(VerifiedRewardVideoLoadCallback callback) {
        loadCallback = callback;
    }

    @Override
    public void onRewardedAdShow() {
        loadCallback.manager.rewardEarned = false;
        GMAdEcpmInfo ecpm = loadCallback.rewardAd.getShowEcpm();
        loadCallback.callback.onAdShown(ecpm.getPreEcpm());
    }
    @Override
    public void onRewardClick() {
        //ignore
    }
    @Override
    public void onRewardedAdClosed() {
        // Reads the flag at close time: show, verify, close reports true; show, skip, close
        // reports false, because onSkippedVideo leaves the flag as it was.
        loadCallback.callback.onAdClosed(loadCallback.manager.rewardEarned);
        loadCallback.rewardAd.destroy();
    }
    @Override
    public void onVideoError() {
        loadCallback.manager.rewardEarned = false;
        //加载广告视频出现错误
        loadCallback.rewardAd.destroy();
        loadCallback.callback.onAdFailed();
    }
    @Override
    public void onRewardVerify(@NonNull RewardItem rewardItem) {
        // Verification alone grants the reward, and a later skip does not clear it.
        loadCallback.manager.rewardEarned = true;
    }

    @Override
    public void onSkippedVideo() {
        if (!loadCallback.manager.rewardEarned) {
            loadCallback.manager.rewardEarned = false;
        }
    }
    @Override
    public void onVideoComplete() {
        loadCallback.manager.rewardEarned = true;
    }

    @Override
    public void onRewardedAdShowFail(@NonNull AdError adError) {
        loadCallback.manager.rewardEarned = false;
        loadCallback.rewardAd.destroy();
        loadCallback.callback.onAdFailed();
    }
}
