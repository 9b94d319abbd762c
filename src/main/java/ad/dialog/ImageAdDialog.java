/*
 * Dialog over the same dialog_image_ad layout as BannerAdDialog, binding a title, an image and
 * also an ad container during bindViews. It adds no methods beyond the layout id and the view
 * lookup.
 */
package ad.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.symevik.kevenflyair.R;

import base.BaseDialog;

public class ImageAdDialog extends BaseDialog {
    private TextView titleView;
    private ImageView imageView;

    /**
     * Bound from other_common_ad, the same id that CountdownAdDialog fills with a native ad.
     */
    private FrameLayout adContainer;
    public ImageAdDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        return R.layout.dialog_image_ad;
    }

    @Override
    protected void bindViews(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState, @Nullable @org.jetbrains.annotations.Nullable View rootView) {
        adContainer = findViewById(R.id.other_common_ad);
        titleView = findViewById(R.id.reward_tip);
        imageView = findViewById(R.id.dialog_image);
    }
}
