/*
 * Dialog over the dialog_image_ad layout that only binds a title text view and an image view into
 * its fields in bindViews. It has no method that sets content or listeners, so it shows the layout
 * as declared.
 */
package ad.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.symevik.kevenflyair.R;

import base.BaseDialog;

public class BannerAdDialog extends BaseDialog {
    private TextView titleView;
    private ImageView imageView;
    public BannerAdDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        return R.layout.dialog_image_ad;
    }

    @Override
    protected void bindViews(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState, @Nullable @org.jetbrains.annotations.Nullable View rootView) {
        titleView = findViewById(R.id.reward_tip);
        imageView = findViewById(R.id.dialog_image);
    }
}
