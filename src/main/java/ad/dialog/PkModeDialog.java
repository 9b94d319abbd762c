/*
 * Dialog over dialog_pk_choose that offers two options and a close area. setCallback binds
 * confirmView to onConfirm and cancelView to onCancel, each followed by dismiss. It makes
 * closeView dismiss with no callback, so a caller can tell a choice from a plain close.
 */
package ad.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.symevik.kevenflyair.R;

import base.BaseDialog;

public class PkModeDialog extends BaseDialog {
    private TextView confirmView;
    private TextView cancelView;
    private View closeView;
    public PkModeDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        return R.layout.dialog_pk_choose;
    }

    @Override
    protected void bindViews(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState, @Nullable @org.jetbrains.annotations.Nullable View rootView) {
        confirmView = findViewById(R.id.pk_choose_friend);
        cancelView = findViewById(R.id.pk_choose_sys);
        closeView = findViewById(R.id.pk_choose_view);
    }

    /**
     * Must follow bindViews, whose fields it reads. Each listener method is called before dismiss,
     * so callbacks run while the dialog is still showing, and a second call replaces all three
     * click listeners.
     */
    public void setCallback(ConfirmListener listener) {
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirm();
                dismiss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel();
                dismiss();
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface ConfirmListener {
        void onConfirm();
        void onCancel();
    }
}
