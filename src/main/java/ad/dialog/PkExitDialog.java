/*
 * Dialog over dialog_pk_exit that shows a native ad above two controls. showNativeAd does all the
 * work: it schedules the ad request through the app's ad manager, then makes the close icon
 * dismiss and makes the action view notify the caller and dismiss. It reads fields set in
 * bindViews, so it must run after them.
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

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.symevik.kevenflyair.App;
import com.symevik.kevenflyair.R;

import ads.mediation.AdListener;
import base.BaseDialog;

public class PkExitDialog extends BaseDialog {
    private FrameLayout adContainer;
    private TextView actionView;
    private ImageView closeIcon;

    public PkExitDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        return R.layout.dialog_pk_exit;
    }

    @Override
    protected void bindViews(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState, @Nullable @org.jetbrains.annotations.Nullable View rootView) {
        adContainer = findViewById(R.id.pk_exit_layout);
        actionView = findViewById(R.id.pk_exit_agree);
        closeIcon = findViewById(R.id.pk_exit_close);
    }

    public void showNativeAd(Activity activity, ActionListener listener) {
        // The 10 ms delay defers the request to the message queue, so getWidth is read once the
        // container has been laid out rather than returning 0.
        adContainer.postDelayed(new Runnable() {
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
                        // Clearing before adding keeps a single express view even if rendering is
                        // reported again, and onAdClosed empties the container.
                        adContainer.removeAllViews();
                        adContainer.addView(gmNativeAd.getExpressView());
                    }
                });
            }
        },10);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The listener runs before dismiss, so it sees the dialog still showing; the close icon
        // dismisses without calling it.
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAction();
                dismiss();
            }
        });
    }


    public interface ActionListener {
        void onAction();
    }
}
