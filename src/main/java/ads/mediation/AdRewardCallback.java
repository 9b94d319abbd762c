package ads.mediation;

/**
 * Callback of AdManager.showRewardVideo / showVerifiedRewardVideo: shown (with the eCPM), closed
 * (with whether the reward was earned), or failed to load or play.
 */
public interface AdRewardCallback {
    /**
     * preEcpm arrives as text, not as a number.
     */
    void onAdShown(String preEcpm);

    void onAdClosed(boolean rewarded);

    void onAdFailed();
}
