/*
 * Show-time listener for the unverified reward video, installed by RewardVideoLoadCallback once
 * the video is cached; it reaches the manager, the ad and the caller through that callback's
 * fields. It resets rewardEarned when the video shows and sets it on completion or skip. It
 * destroys the ad on close or failure, and failures also show a toast.
 */
package ads.mediation;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;

class RewardVideoListener implements GMRewardedAdListener {
    final RewardVideoLoadCallback loadCallback;

    RewardVideoListener(RewardVideoLoadCallback callback) {
        loadCallback = callback;
    }

    @Override
    public void onRewardedAdShow() {
        loadCallback.manager.rewardEarned = false;
        GMAdEcpmInfo ecpm = loadCallback.rewardAd.getShowEcpm();
        // Passes the value from getPreEcpm on the shown ad's eCPM info to the caller.
        loadCallback.callback.onAdShown(ecpm.getPreEcpm());
    }
    @Override
    public void onRewardClick() {
        //ignore
    }
    @Override
    public void onRewardedAdClosed() {
        // Reports true whatever rewardEarned holds.
        loadCallback.callback.onAdClosed(true);
        loadCallback.rewardAd.destroy();
    }
    @Override
    public void onVideoError() {
        loadCallback.manager.rewardEarned = false;
        //加载广告视频出现错误
        loadCallback.rewardAd.destroy();
        loadCallback.callback.onAdFailed();
        Toast.makeText(loadCallback.activity, "抱歉，广告加载失败，请稍候再试...", Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onRewardVerify(@NonNull RewardItem rewardItem) {
        //ignore
    }

    @Override
    public void onSkippedVideo() {
        // A skip counts the same as a full view in this flow.
        loadCallback.manager.rewardEarned = true;
    }
    @Override
    public void onVideoComplete() {
        loadCallback.manager.rewardEarned = true;
    }

    @Override
    public void onRewardedAdShowFail(@NonNull AdError adError) {
        //广告自身设置播放失败
        loadCallback.manager.rewardEarned = false;
        loadCallback.rewardAd.destroy();
        loadCallback.callback.onAdFailed();
        Toast.makeText(loadCallback.activity, "抱歉，广告展示失败，请稍候再试...", Toast.LENGTH_SHORT).show();
    }
}
