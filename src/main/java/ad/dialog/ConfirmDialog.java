/*
 * Presents a prompt dialog in three variants, each with a native ad loaded through the app's ad
 * manager. bindViews caches the title, message, confirm, close and ad-container views from the
 * dialog_common_toast layout. Each show method then fills in text, wires the two buttons to a
 * listener and posts the ad request onto the ad container. The variants differ in which texts they
 * set and whether confirm also dismisses. They must be called after bindViews, because they use
 * the cached views directly.
 */
package ad.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.crypto.AppPrefs;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.symevik.kevenflyair.App;
import com.symevik.kevenflyair.R;
import ads.mediation.AdListener;
import base.BaseDialog;

public class ConfirmDialog extends BaseDialog {
    private TextView confirmButton;
    private ImageView closeButton;
    private TextView messageView;
    private TextView titleView;
    /**
     * Receives the ad's express view; onAdRendered clears it before each add, so at most one
     * rendered ad sits in it.
     */
    private FrameLayout adContainer;

    public ConfirmDialog(Context context) {
        super(context);
    }

    @Override
    protected void bindViews(Bundle savedInstanceState, View parent) {
        this.adContainer = findViewById(R.id.other_common_ad);
        this.confirmButton = findViewById(R.id.dialog_reward_ad);
        this.closeButton = findViewById(R.id.dialog_reward_cont_close);
        this.messageView = findViewById(R.id.dialog_reward_toast);
        this.titleView = findViewById(R.id.reward_tip);
    }

    /**
     * Shows only a message: the title argument goes into the message view, not the title view.
     * Tapping confirm fires the listener and then dismisses; tapping close only dismisses.
     */
    public void showSimple(Activity activity, String title, ConfirmListener listener) {
        // The width is read inside the posted runnable, so the ad is sized to the container as
        // measured when the runnable runs about 10 ms later, not at call time.
        adContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                App.Companion.requireInstance().ensureAdManager().showNativeAd(activity, adContainer.getWidth(), new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Drops the ad view when the ad reports it was closed, leaving the
                        // container empty.
                        adContainer.removeAllViews();
                    }

                    @Override
                    public void onAdShown(@NonNull GMNativeAd ad) {

                    }

                    @Override
                    public void onAdRendered(@NonNull GMNativeAd ad) {
                        // Clears any earlier ad before adding the new express view, so repeated
                        // renders don't stack views.
                        adContainer.removeAllViews();
                        adContainer.addView(ad.getExpressView());
                    }
                });
            }
        }, 10L);
        messageView.setText(title);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConfirmDialog.this.dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAction();
                ConfirmDialog.this.dismiss();
            }
        });

    }

    /**
     * Sets the title, message and button text. Confirm calls the listener but does not dismiss, so
     * the dialog stays up until the caller or the close button dismisses it.
     */
    public void showConfirm(Activity activity, String title, String tips, String btnText,ConfirmListener listener) {
        adContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                App.Companion.requireInstance().ensureAdManager().showNativeAd(activity, adContainer.getWidth(), new AdListener() {
                    @Override
                    public void onAdClosed() {
                        adContainer.removeAllViews();
                    }

                    @Override
                    public void onAdShown(@NonNull GMNativeAd ad) {

                    }

                    @Override
                    public void onAdRendered(@NonNull GMNativeAd ad) {
                        adContainer.removeAllViews();
                        adContainer.addView(ad.getExpressView());
                    }
                });
            }
        }, 10L);
        messageView.setText(tips);
        titleView.setText(title);
        confirmButton.setText(btnText);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConfirmDialog.this.dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAction();
            }
        });

    }

    /**
     * Like showConfirm, but the listener is notified from both buttons, and the dialog is
     * dismissed after either one.
     */
    public void showTimed(Activity activity, String title, String tips, String btnText,TimedConfirmListener listener) {
        adContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                App.Companion.requireInstance().ensureAdManager().showNativeAd(activity, adContainer.getWidth(), new AdListener() {
                    @Override
                    public void onAdClosed() {
                        adContainer.removeAllViews();
                    }

                    @Override
                    public void onAdShown(@NonNull GMNativeAd ad) {

                    }

                    @Override
                    public void onAdRendered(@NonNull GMNativeAd ad) {
                        adContainer.removeAllViews();
                        adContainer.addView(ad.getExpressView());
                    }
                });
            }
        }, 10L);
        messageView.setText(tips);
        titleView.setText(title);
        // The button text is replaced only once the stored time is at or before now. A stored
        // value 500 ms in the past gives -500, so btnText is shown; one 500 ms ahead gives 500,
        // and the layout's own text stays.
        if (AppPrefs.INSTANCE.getSpeedADCountTime() - System.currentTimeMillis() <= 0L) {
            confirmButton.setText(btnText);
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // close() runs before dismiss, so the listener runs while the dialog is still
                // showing.
                listener.close();
                ConfirmDialog.this.dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAction();
                ConfirmDialog.this.dismiss();
            }
        });

    }

    @Override
    protected int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.dialog_common_toast;
    }

    /**
     * Callback for the confirm button of showSimple and showConfirm.
     */
    public interface ConfirmListener {
        void onAction();
    }

    /**
     * Callback for showTimed: onAction is for the confirm button and close is for the close
     * button.
     */
    public interface TimedConfirmListener {
        void onAction();
        void close();
    }

}
