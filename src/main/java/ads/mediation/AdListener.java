package ads.mediation;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;

/**
 * Callback of AdManager.showNativeAd: the ad was closed (or skipped for VIP), shown, or rendered
 * (its express view is ready to be added).
 */
public interface AdListener {
    void onAdClosed();

    void onAdShown(GMNativeAd ad);

    /**
     * PkExitDialog adds getExpressView to its container only on this call.
     */
    void onAdRendered(GMNativeAd ad);
}
