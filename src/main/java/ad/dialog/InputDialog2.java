/*
 * Dialog over dialog_shop_statsu_no that collects typed text and hands it to a caller-supplied
 * listener. bindViews finds the background, the close icon, the submit view and the input field.
 * setInputListener then wires them, so it reads those fields and must be called after bindViews.
 */
package ad.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.symevik.kevenflyair.R;

import base.BaseDialog;

public class InputDialog2 extends BaseDialog {
    private TextView submitView;
    private EditText inputField;
    private ImageView closeIcon;
    private View backgroundView;
    public InputDialog2(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        return R.layout.dialog_shop_statsu_no;
    }

    @Override
    protected void bindViews(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState, @Nullable @org.jetbrains.annotations.Nullable View rootView) {
        backgroundView = findViewById(R.id.feedback_view);
        closeIcon = findViewById(R.id.feedback_close);
        submitView = findViewById(R.id.feedback_agree);
        inputField = findViewById(R.id.feedback_cont);
    }

    /**
     * Calling this again replaces all three click listeners with ones bound to the new listener.
     */
    public void setInputListener(InputListener listener){
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Submitting does not dismiss, so the dialog stays open with its text and the listener
        // decides whether to call dismiss. The field's text is passed as typed, empty or not, with
        // no trimming.
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputText = inputField.getText().toString();
                listener.onSubmit(inputText);
            }
        });
    }

    public interface InputListener {
        void onSubmit(String content);
    }
}
