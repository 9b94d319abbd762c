/*
 * Shows a dialog with a title, a message, an optional action button and a native ad sized to its
 * container's width. bindViews looks up the views from dialog_reward and makes the close view
 * dismiss the dialog. showAd then requests the ad through the app's ad manager and fills the text
 * and button according to a type code. showAd reads fields set by bindViews, so it must run after
 * them.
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

import base.BaseDialog;

public class AdDialog extends BaseDialog {
    private TextView titleView;
    private TextView messageView;
    private TextView actionButton;
    private TextView closeView;
    private FrameLayout adContainer;

    public AdDialog(Context context) {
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
        actionButton = findViewById(R.id.dialog_reward_ad);
        closeView = findViewById(R.id.dialog_reward_cont_close);
        adContainer = findViewById(R.id.dialog_reward_ad_layout);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public void showAd(Activity activity, String title, String message, int type, String text, AdListener listener) {

        // Posting defers the request so that adContainer.getWidth() is read after the queued
        // layout pass; before layout the width is 0.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                App.Companion.requireInstance().ensureAdManager().showNativeAd(activity, adContainer.getWidth(), new ads.mediation.AdListener() {
                    @Override
                    public void onAdClosed() {
                        // When the ad closes, the container is emptied so no stale ad view stays
                        // in the dialog.
                        adContainer.removeAllViews();
                    }

                    @Override
                    public void onAdShown(@NonNull GMNativeAd gmNativeAd) {
                    }

                    @Override
                    public void onAdRendered(@NonNull GMNativeAd gmNativeAd) {
                        // Clearing first keeps at most one express view in the container if
                        // rendering is reported more than once.
                        adContainer.removeAllViews();
                        adContainer.addView(gmNativeAd.getExpressView());
                    }
                });
            }
        });

        titleView.setText(title);
        // Types 0 and 1 both show the message and hide the button. Type 2 also shows the button
        // labelled with text and routes its clicks to listener. Any other type sets neither the
        // message nor the button, so the layout's own state stays.
        switch (type){
            case 0:
                messageView.setText(message);
                actionButton.setVisibility(View.GONE);
                break;
            case 1:
                messageView.setText(message);
                actionButton.setVisibility(View.GONE);
                break;
            case 2:
                messageView.setText(message);
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText(text);
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking does not dismiss the dialog; the listener decides what happens
                        // next.
                        listener.onAction();
                    }
                });
                break;
        }
    }

    public interface AdListener {
        void onAction();
    }
}
