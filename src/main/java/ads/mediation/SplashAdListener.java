package ads.mediation;

/**
 * Callback of AdManager.showSplashAd: the ad did not load in time, was dismissed, or was skipped.
 */
public interface SplashAdListener {
    /**
     * There are three separate outcomes, and a caller leaving the splash handles each one.
     */
    void onTimeout();

    void onAdDismiss();

    void onAdSkip();
}
