/*
 * Dialog over the dialog_serch_redp layout whose only work is binding the GIF view into gifView
 * during bindViews. It adds no listeners and no show method of its own.
 */
package ad.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.symevik.kevenflyair.R;

import pl.droidsonroids.gif.GifImageView;
import base.BaseDialog;

public class GifDialog extends BaseDialog {
    private GifImageView gifView;
    public GifDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        return R.layout.dialog_serch_redp;
    }

    @Override
    protected void bindViews(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState, @Nullable @org.jetbrains.annotations.Nullable View rootView) {
        gifView = findViewById(R.id.serch_redp_cont);
    }
}
