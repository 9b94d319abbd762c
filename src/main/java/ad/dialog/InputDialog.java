/*
 * Shows a feedback form with a text field. setSubmitListener makes the close icon and the cancel
 * area dismiss the dialog, and makes the submit button hand the field's text to a listener. No
 * click handlers exist until setSubmitListener runs, and it needs bindViews to have cached the
 * views first.
 */
package ad.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import base.BaseDialog;
import com.symevik.kevenflyair.R;

public class InputDialog extends BaseDialog {
    private ImageView closeIcon;
    private TextView submitButton;
    private EditText inputField;
    private View cancelArea;


    public InputDialog(Context context) {
        super(context);
    }

    @Override
    protected void bindViews(Bundle savedInstanceState, View parent) {
        this.cancelArea = findViewById(R.id.feedback_view);
        this.closeIcon = findViewById(R.id.feedback_close);
        this.submitButton = findViewById(R.id.feedback_agree);
        this.inputField = findViewById(R.id.feedback_cont);
    }

    public void setSubmitListener(SubmitListener listener) {
        this.closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputDialog.this.dismiss();
            }
        });
        this.cancelArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputDialog.this.dismiss();
            }
        });
        // Submit reads the field when tapped and passes the text through as-is, including an empty
        // string. It does not dismiss, so the listener decides whether to close.
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String input = InputDialog.this.inputField.getText().toString();
                listener.onSubmit(input);
            }
        });
    }

    @Override
    protected int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.dialog_feedback;
    }

    /**
     * Receives the raw typed text on each tap of submit.
     */
    public interface SubmitListener {
        void onSubmit(String input);
    }
}
