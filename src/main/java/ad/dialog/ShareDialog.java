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

public class ShareDialog extends BaseDialog {
    private LinearLayout option1Layout;
    private LinearLayout option2Layout;
    private View cancelArea;

    public ShareDialog(Context context) {
        super(context);
    }

    @Override
    protected void bindViews(Bundle savedInstanceState, View parent) {
        this.option1Layout = findViewById(R.id.login_wx_layout);
        this.option2Layout = findViewById(R.id.login_dy_layout);
        this.cancelArea = findViewById(R.id.login_wx_view);
    }

    /**
     * Needs an Activity because both social flows are launched from it.
     */
    public void setupOptions(Activity activity) {
        this.option1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first option starts WeChat login and the second starts Douyin authorization;
                // each then dismisses the dialog.
                SocialLogin.Companion.loginWithWeChat(activity);
                ShareDialog.this.dismiss();
            }
        });
        this.cancelArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareDialog.this.dismiss();
            }
        });
        this.option2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SocialLogin.Companion.authorizeDouyin(activity);
                ShareDialog.this.dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.dialog_login_wx;
    }
}
