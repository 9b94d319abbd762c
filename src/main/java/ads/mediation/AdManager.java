/*
 * Wraps the ad mediation SDK behind one shared AdManager. init builds the SDK configuration from
 * the privacy switches and an optional local JSON asset. Each show method builds a slot for a
 * splash, native or reward-video ad and loads it at once when the SDK reports its configuration
 * loaded; otherwise it registers a config callback that runs the same load later. Splash and
 * native loads are handled by inline callbacks that toggle the container and forward events to the
 * caller's listener. Reward videos are handed to the load-callback classes, which share the
 * rewardEarned flag with their show listeners.
 */
package ads.mediation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.UIUtils;
import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.GMLocation;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.symevik.kevenflyair.App;

import app.crypto.AppPrefs;
import app.crypto.SocialLogin;
import app.util.DisplayUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AdManager {
    private final String logTag = "CSJAdMHolder-TT_AD_SDK:";
    /**
     * Reset, set and read by the reward-video callbacks and listeners through their manager field;
     * it is one field on the single shared manager, so every reward video in flight reads and
     * writes the same value.
     */
    boolean rewardEarned = false;

    /**
     * The JVM initialises this holder, and so constructs the one AdManager, only when getInstance
     * first touches it, and class initialisation runs once even with concurrent callers.
     */
    private static class SingletonHolder {
        @SuppressLint("StaticFieldLeak")
        private static AdManager instance = new AdManager();

        public static AdManager getInstance() {
            return instance;
        }
    }

    /**
     * The privacy callbacks defer to SocialLogin for location, phone state and external storage,
     * report no location objects and always refuse MAC address use.
     */
    private GMAdConfig buildAdConfig(Context con) {
        GMPrivacyConfig privacyConfig = new GMPrivacyConfig() {
            public boolean isCanUseLocation() {
                return SocialLogin.Companion.canUseLocation();
            }
            public Location getLocation() { return null; }
            public boolean isCanUsePhoneState() {
                return SocialLogin.Companion.canUsePhoneState();
            }
            public boolean isCanUseWriteExternal() {
                return SocialLogin.Companion.canUseWriteExternal();
            }
            public GMLocation getTTLocation() { return null; }
            public boolean isCanUseMacAddress() { return false; }
        };
        // localConf stays null when the asset text is not valid JSON, because the JSONException is
        // only printed; the builder then receives null as the custom local config.
        JSONObject localConf = null;
        try {
            String data = readAssetAsString("androidlocalconfig.json", con);
            localConf = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GMAdConfig config = new GMAdConfig.Builder()
                .setAppId("YOUR_APP_ID")
                .setAppName("V鸣")
                .setDebug(false)
                .setPrivacyConfig(privacyConfig)
                .setCustomLocalConfig(localConf)
                .build();
        return config;
    }

    private void initSdk(Context context) {
        GMAdConfig config = buildAdConfig(context);
        GMMediationAdSdk.initialize(context, config);
    }

    public static AdManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Lines are appended without separators, so a file holding '{"a":1' and '}' on two lines
     * yields '{"a":1}'; for JSON that only drops whitespace. An IOException is printed and
     * whatever was read so far is returned instead of an exception.
     */
    public static String readAssetAsString(String fileName, Context ctx) {
        StringBuilder returnString = new StringBuilder();
        InputStream fIn = null;
        BufferedReader input = null;
        try {
            fIn = ctx.getAssets().open(fileName);
            input = new BufferedReader(new InputStreamReader(fIn));
            String line;
            while ((line = input.readLine()) != null)
                returnString.append(line);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return returnString.toString();
    }

    /**
     * Starts the splash load and wires both callback sets. Load outcomes decide whether the
     * container is shown, and show events hide it again before forwarding to the caller. Timeout
     * and load failure both reach the listener as onTimeout, so the caller cannot tell them apart.
     */
    private void loadSplashAd(FrameLayout container, GMSplashAd splashAd, GMAdSlotSplash adSlotSplash, SplashAdListener listener) {
        splashAd.loadAd(adSlotSplash, null, new GMSplashAdLoadCallback() {
            @Override
            public void onAdLoadTimeout() {
                Log.i("KFAGMA", "Splash-ad::onAdLoadTimeout:");
                container.setVisibility(View.GONE);
                listener.onTimeout();
            }
            @Override
            public void onSplashAdLoadFail(AdError adError) {
                Log.i("KFAGMA", "Splash-ad::AdLoadFail:" + adError.message + " :::" + adError.code);
                container.setVisibility(View.GONE);
                listener.onTimeout();
            }

            @Override
            public void onSplashAdLoadSuccess() {
                Log.i("KFAGMA", "Splash-ad::onSplashAdLoadSuccess:");
                // The container becomes visible only on a successful load, right before showAd
                // draws into it.
                container.setVisibility(View.VISIBLE);
                splashAd.showAd(container);
            }
        });
        splashAd.setAdSplashListener(new GMSplashAdListener() {
            @Override
            public void onAdShow() {
            }
            @Override
            public void onAdShowFail(@NonNull AdError adError) {
                // A show failure is reported as onAdDismiss, the same event as a normal close, so
                // the caller carries on either way.
                Log.i("KFAGMA", "Splash-ad::onAdShowFail:" + adError.message + " :::" + adError.code);
                container.setVisibility(View.GONE);
                listener.onAdDismiss();
            }

            @Override
            public void onAdDismiss() {
                container.setVisibility(View.GONE);
                listener.onAdDismiss();
            }
            @Override
            public void onAdSkip() {
                // A skip hides the container like a dismiss but reaches the caller as its own
                // onAdSkip event.
                container.setVisibility(View.GONE);
                listener.onAdSkip();
            }
            @Override
            public void onAdClicked() {

            }
        });
    }
    /**
     * Initialises the mediation SDK with the config from buildAdConfig; the show methods then load
     * as soon as the SDK reports its configuration loaded.
     */
    public void init(Context cxt) {
        initSdk(cxt);
    }

    /**
     * On success, the first returned ad gets dislike handling, a listener and a render call. The
     * caller hears only through onAdShown, onAdRendered and, after a dislike choice, onAdClosed.
     */
    void loadNativeAd(Activity ac, GMUnifiedNativeAd nativeAD, GMAdSlotNative adSlot, AdListener adListener) {
        nativeAD.loadAd(adSlot, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> ads) {
                // A null or empty result is logged and dropped, so adListener gets no callback at
                // all in that case.
                if (ads != null && !ads.isEmpty()) {
                    Log.i(logTag, "on FeedAdLoaded:::" + ads.size());
                } else {
                    Log.e(logTag, "on FeedAdLoaded: ad is null!");
                    return;
                }
                // Only the first ad is used; the slot built in showNativeAd asks for a count of 1.
                GMNativeAd nativeAd = ads.get(0);
                if (nativeAd.hasDislike()) {
                    nativeAd.getDislikeDialog(ac);
                    nativeAd.setDislikeCallback(ac, new GMDislikeCallback() {
                        @Override
                        public void onShow() {

                        }

                        @Override
                        public void onSelected(int position, String value) {
                            adListener.onAdClosed();
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onRefuse() {

                        }
                    });
                }
                nativeAd.setNativeAdListener(new GMNativeExpressAdListener() {
                    @Override
                    public void onAdShow() {
                        Log.i(logTag, "on onAdShow:::");
                        adListener.onAdShown(nativeAd);
                    }

                    @Override
                    public void onAdClick() {
                    }

                    @Override
                    public void onRenderSuccess(float width, float height) {
                        Log.i(logTag, "on onRenderSuccess:::");
                        adListener.onAdRendered(nativeAd);
                    }

                    @Override
                    public void onRenderFail(View views, String msg, int code) {
                        // A render failure is only logged; adListener is not told.
                        Log.i(logTag, "on onRenderFail:::" + msg);
                    }
                });
                // Rendering starts after the listener above is set, so its onRenderSuccess can
                // reach adListener.
                nativeAd.render();
            }

            // A load failure is ignored as well, leaving the caller without any callback.
            @Override
            public void onAdLoadedFail(AdError adError) {

            }
        });
    }

    /**
     * RewardVideoLoadCallback shows the video once it is cached; this plain flow reports the
     * reward as earned on every close.
     */
    void loadRewardVideo(Activity ac, GMRewardAd rewardVideoAd, GMAdSlotRewardVideo adSlot, AdRewardCallback adRewardCallback) {
        rewardVideoAd.loadAd(adSlot, new RewardVideoLoadCallback(this, ac, adRewardCallback, rewardVideoAd));
    }
    /**
     * Same as loadRewardVideo but with the verified callbacks, whose close report carries the
     * rewardEarned flag instead of a fixed true.
     */
    void loadVerifiedRewardVideo(Activity ac, GMRewardAd rewardVideoAd, GMAdSlotRewardVideo adSlot, AdRewardCallback adRewardCallback) {
        rewardVideoAd.loadAd(adSlot, new VerifiedRewardVideoLoadCallback(this, ac, adRewardCallback, rewardVideoAd));
    }
    /**
     * viewWidth is in pixels and is converted to dp for the slot's image width.
     */
    public void showNativeAd(Activity ac, int viewWidth, AdListener adListener) {
        long currT = System.currentTimeMillis();
        // A VIP expiry time in the future skips the ad. With an expiry of 10,000 ms and a current
        // time of 9,000 ms, the listener gets onAdClosed at once and nothing loads; at 11,000 ms,
        // or with an expiry of 0, the ad loads.
        if (AppPrefs.INSTANCE.getMineVipTime() > 0 && currT <= AppPrefs.INSTANCE.getMineVipTime()) {
            adListener.onAdClosed();
            return;
        }
        final GMUnifiedNativeAd nativeAD = new GMUnifiedNativeAd(ac, "YOUR_NATIVE_AD_UNIT_ID");
        GMAdSlotNative.Builder builder = new GMAdSlotNative.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions())
                .setAdStyleType(1);
        // Requests a single ad whose image width is the view width in dp, with 0 passed as the
        // height.
        GMAdSlotNative adSlot = builder.setImageAdSize(DisplayUtils.ClipboardHelper.pxToDp(App.Companion.getInstance(), viewWidth), 0).setAdCount(1).build();
        Log.i(logTag, "on onRenderFail:w:" + viewWidth);
        Log.i(logTag, "on onRenderFail:px2dip:" + DisplayUtils.ClipboardHelper.pxToDp(App.Companion.getInstance(), viewWidth));

        GMSettingConfigCallback callback = new GMSettingConfigCallback() {
            @Override
            public void configLoad() {
                loadNativeAd(ac, nativeAD, adSlot, adListener);
            }
        };
        // The callback is created before this check but registered only while the SDK
        // configuration is not yet loaded; otherwise the load runs on this call.
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadNativeAd(ac, nativeAD, adSlot, adListener);
        } else {
            GMMediationAdSdk.registerConfigCallback(callback);
        }
    }

    /**
     * Unlike the native and splash paths, there is no VIP check here, so the reward video loads
     * for every caller. The slot names one unit of the reward.
     */
    public void showRewardVideo(Activity ac, AdRewardCallback adRewardCallback) {
        final GMRewardAd rewardVideoAd = new GMRewardAd(ac, "YOUR_REWARD_AD_UNIT_ID");
        GMAdSlotRewardVideo adSlot =
                new GMAdSlotRewardVideo.Builder()
                        .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                        .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                        .setRewardName("金币") //奖励的名称
                        .setRewardAmount(1)  //奖励的数量
                        .setOrientation(1)//期望视频的播放方向
                        .build();
        GMSettingConfigCallback callback = new GMSettingConfigCallback() {
            @Override
            public void configLoad() {
                loadRewardVideo(ac, rewardVideoAd, adSlot, adRewardCallback);
            }
        };
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadRewardVideo(ac, rewardVideoAd, adSlot, adRewardCallback);
        } else {
            GMMediationAdSdk.registerConfigCallback(callback);
        }
    }

    //验证RewardVideo
    public void showVerifiedRewardVideo(Activity ac, AdRewardCallback adRewardCallback) {
        // The slot matches showRewardVideo's; only the load callback differs, so the caller's
        // onAdClosed flag comes from rewardEarned.
        final GMRewardAd rewardVideoAd = new GMRewardAd(ac, "YOUR_REWARD_AD_UNIT_ID");
        GMAdSlotRewardVideo adSlot =
                new GMAdSlotRewardVideo.Builder()
                        .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                        .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                        .setRewardName("金币") //奖励的名称
                        .setRewardAmount(1)  //奖励的数量
                        .setOrientation(1)//期望视频的播放方向
                        .build();
        GMSettingConfigCallback callback = new GMSettingConfigCallback() {
            @Override
            public void configLoad() {
                loadVerifiedRewardVideo(ac, rewardVideoAd, adSlot, adRewardCallback);
            }
        };
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadVerifiedRewardVideo(ac, rewardVideoAd, adSlot, adRewardCallback);
        } else {
            GMMediationAdSdk.registerConfigCallback(callback);
        }
    }

    public void showSplashAd(FrameLayout container, Activity activity, SplashAdListener adListener) {
        long currT = System.currentTimeMillis();
        // Same VIP check as showNativeAd, but the skip is reported as onAdDismiss, the event the
        // splash listener also uses for normal closes.
        if (AppPrefs.INSTANCE.getMineVipTime() > 0 && currT <= AppPrefs.INSTANCE.getMineVipTime()) {
            adListener.onAdDismiss();
            return;
        }
        GMSplashAd splashAD = new GMSplashAd(activity,  "YOUR_SPLASH_AD_UNIT_ID");
        // Full-screen image size taken from the activity's screen width and height, with
        // preloading on and a 5000 ms load timeout.
        GMAdSlotSplash adSlotSplash = new GMAdSlotSplash.Builder()
                .setImageAdSize(UIUtils.getScreenWidth(activity), UIUtils.getScreenHeight(activity))
                .setSplashPreLoad(true)
                .setMuted(false)
                .setVolume(0f)
                .setTimeOut(5000) //超时（单位：毫秒）
                .build();
        GMSettingConfigCallback callback = new GMSettingConfigCallback() {
            @Override
            public void configLoad() {
                loadSplashAd(container, splashAD, adSlotSplash, adListener);
            }
        };
        // The same config gate as the other show methods: load now when configured, otherwise wait
        // for configLoad.
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadSplashAd(container, splashAD, adSlotSplash, adListener);
        } else {
            GMMediationAdSdk.registerConfigCallback(callback);
        }
    }

}
