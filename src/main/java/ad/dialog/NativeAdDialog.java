/*
 * Shows a native ad in a dialog with a confirm and a close button. showNativeAd posts an ad
 * request onto the container, puts in the rendered express view and clears it when the ad closes.
 * Confirm notifies the listener and dismisses; close only dismisses. showNativeAd relies on
 * bindViews having cached the three views first.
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

public class NativeAdDialog extends BaseDialog {
    private TextView confirmButton;
    private ImageView closeButton;
    private FrameLayout adContainer;


    public NativeAdDialog(Context context) {
        super(context);
    }

    @Override
    protected void bindViews(Bundle savedInstanceState, View parent) {
        this.adContainer = findViewById(R.id.audio_permission_layout);
        this.confirmButton = findViewById(R.id.audio_permission_agree);
        this.closeButton = findViewById(R.id.audio_permission_close);
    }

    public void showNativeAd(Activity activity, AdDialogListener listener) {
        // The 10 ms post moves the ad request and the width read onto the container's message
        // queue, so the ad is sized to the width the container has at that point.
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
                        // Replacing rather than appending keeps a single ad view in the container
                        // if rendering fires again.
                        adContainer.removeAllViews();
                        adContainer.addView(ad.getExpressView());
                    }
                });
            }
        }, 10L);

        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NativeAdDialog.this.dismiss();
            }
        });
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismiss, so it sees the dialog still open.
                listener.onConfirm();
                NativeAdDialog.this.dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.dialog_audio_permission;
    }

    /**
     * Notified only by the confirm button; closing sends no callback.
     */
    public interface AdDialogListener {
        void onConfirm();
    }
}
