/*
 * Dialog over dialog_reward that shows a title, a message, a native ad and, for one type code, a
 * reward button whose label depends on the count stored in AppPrefs.getVideoAdNum. bindViews binds
 * the views and makes the close view dismiss. showRewardAd schedules the ad request for after
 * layout, fills the text and wires the button to the caller's listener. It uses the same layout
 * and view ids as AdDialog and differs in how the button label is chosen.
 */
package ad.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.symevik.kevenflyair.App;
import com.symevik.kevenflyair.R;

import app.crypto.AppPrefs;
import ads.mediation.AdListener;
import base.BaseDialog;

public class RewardAdDialog extends BaseDialog {
    private TextView titleView;
    private TextView messageView;
    private TextView rewardButton;
    private TextView closeView;
    private FrameLayout adContainer;

    public RewardAdDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        return R.layout.dialog_reward;
    }

    @Override
    protected void bindViews(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState, @Nullable @org.jetbrains.annotations.Nullable View rootView) {
        titleView = findViewById(R.id.reward_tip);
        messageView = findViewById(R.id.dialog_reward_toast);
        rewardButton = findViewById(R.id.dialog_reward_ad);
        closeView = findViewById(R.id.dialog_reward_cont_close);
        adContainer = findViewById(R.id.dialog_reward_ad_layout);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public void showRewardAd(Activity activity, String title, String message, int type, int rewardNum, RewardListener listener) {

        // Posted so getWidth is read after layout; a view that has not been laid out reports 0.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                App.Companion.requireInstance().ensureAdManager().showNativeAd(activity, adContainer.getWidth(), new AdListener() {
                    @Override
                    public void onAdClosed() {
                        adContainer.removeAllViews();
                    }

                    @Override
                    public void onAdShown(@NonNull GMNativeAd gmNativeAd) {
                    }

                    @Override
                    public void onAdRendered(@NonNull GMNativeAd gmNativeAd) {
                        // Removing first leaves a single express view if rendering is reported
                        // again.
                        adContainer.removeAllViews();
                        adContainer.addView(gmNativeAd.getExpressView());
                    }
                });
            }
        });

        titleView.setText(title);
        // Types 0 and 1 hide the button. Values other than 0, 1 and 2 leave the message and the
        // button untouched.
        switch (type){
            case 0:
                messageView.setText(message);
                rewardButton.setVisibility(View.GONE);
                break;
            case 1:
                messageView.setText(message);
                rewardButton.setVisibility(View.GONE);
                break;
            case 2:
                messageView.setText(message);
                rewardButton.setVisibility(View.VISIBLE);
                // The count is read twice, once to test it and once to build the label. For
                // example, a count of 3 gives 免广告3个, while 0 or a negative count gives 去观看.
                if (AppPrefs.INSTANCE.getVideoAdNum()>0) {
                    rewardButton.setText("免广告" + AppPrefs.INSTANCE.getVideoAdNum()+"个");
                }else {
                    rewardButton.setText("去观看");
                }
                rewardButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks do not dismiss the dialog; the listener decides what happens
                        // next.
                        listener.onReward();
                    }
                });
                break;
        }
    }

    public interface RewardListener {
        void onReward();
    }
}
