/*
 * Asks the user to accept terms in a dialog. showTerms makes the content text scrollable and turns
 * two stretches of the protocol text into coloured links. The links open the agreement and privacy
 * URLs through an ACTION_VIEW intent. It also wires accept and cancel to a listener, and both
 * buttons notify the listener first and then dismiss. showTerms needs bindViews to have cached the
 * four views.
 */
package ad.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.crypto.SocialLogin;
import base.BaseDialog;
import listener.ClickListener;
import com.symevik.kevenflyair.R;

public class TermsDialog extends BaseDialog {
    private TextView acceptButton;
    private TextView cancelButton;
    private TextView termsText;
    private TextView contentText;

    public TermsDialog(Context context) {
        super(context);
    }

    @Override
    protected void bindViews(Bundle savedInstanceState, View parent) {
        this.acceptButton = findViewById(R.id.app_permission_agree);
        this.cancelButton = findViewById(R.id.app_permission_close);
        this.termsText = findViewById(R.id.app_permission_tip);
        this.contentText = findViewById(R.id.app_permission_cont);
    }

    public void showTerms(Context context, TermsListener listener) {
        // Lets contentText scroll its text within its own bounds.
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
        String contentStr = context.getString(R.string.app_protocol_tip);
        //初始化特殊文字
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        // The same builder, holding the whole string, is passed to both highlight calls below.
        spanBuilder.append(contentStr);
        SocialLogin.Companion helper = SocialLogin.Companion;
        // Indices 15..21 and 22..28 are character ranges in app_protocol_tip. Editing that
        // string moves the links, so the ranges must be updated with it.
        helper.highlightClickableText(contentStr, 15, 21, "#ffc800", termsText, spanBuilder, new ClickListener() {
            @Override
            public void onClick() {
                String url = SocialLogin.Companion.getUserAgreementUrl();
                // The URL is fetched when the link is tapped and opened with an ACTION_VIEW intent
                // started from the context passed to showTerms.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(intent);
            }
        });
        helper.highlightClickableText(contentStr, 22, 28, "#ffc800", termsText, spanBuilder, new ClickListener() {
            @Override
            public void onClick() {
                // The privacy link follows the same pattern as the agreement link, with its own
                // URL getter.
                String url = SocialLogin.Companion.getPrivacyPolicyUrl();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(intent);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // close() is called before dismiss, so the listener runs while the dialog is still
                // showing.
                listener.close();
                TermsDialog.this.dismiss();
            }
        });
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAccept();
                TermsDialog.this.dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.dialog_app_permission;
    }

    /**
     * onAccept is for the accept button and close is for the cancel button; each is followed by
     * dismiss.
     */
    public interface TermsListener {
        void onAccept();

        void close();
    }
}
