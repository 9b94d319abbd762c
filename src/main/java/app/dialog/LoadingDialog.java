package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.symevik.kevenflyair.R;

import base.BaseDialog;

/**
 * A spinner with one line of text, shown while a request or an ad is on its way.
 */
public class LoadingDialog extends BaseDialog {
    private TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.dialog_loading;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState, View rootView) {
        // messageView stays null until bindViews runs.
        messageView = findViewById(R.id.text);
    }

    /**
     * Calling this before bindViews has run throws NullPointerException.
     */
    public void setMessage(String message) {
        messageView.setText(message);
    }
}
