/*
 * Offers two sign-in choices in a dialog. Tapping either option layout hands the activity to the
 * matching SocialLogin call and then dismisses; tapping the cancel area only dismisses.
 * setupOptions must run after bindViews, and until it runs the views have no click handlers.
 */
package ad.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.crypto.SocialLogin;
import base.BaseDialog;
import com.symevik.kevenflyair.R;

public class LoginDialog extends BaseDialog {
    private LinearLayout weChatLayout;
    private LinearLayout douyinLayout;
    private View cancelArea;

    public LoginDialog(Context context) {
        super(context);
    }

    @Override
    protected void bindViews(Bundle savedInstanceState, View parent) {
        this.weChatLayout = findViewById(R.id.login_wx_layout);
        this.douyinLayout = findViewById(R.id.login_dy_layout);
        this.cancelArea = findViewById(R.id.login_wx_view);
    }

    /**
     * The handlers keep the activity and use it only when an option is tapped. Each login call
     * runs before dismiss, so the dialog is still showing while the login starts.
     */
    public void setupOptions(Activity activity) {
        this.weChatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SocialLogin.Companion.loginWithWeChat(activity);
                LoginDialog.this.dismiss();
            }
        });
        this.cancelArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginDialog.this.dismiss();
            }
        });
        this.douyinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SocialLogin.Companion.authorizeDouyin(activity);
                LoginDialog.this.dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.dialog_login_wx;
    }
}
