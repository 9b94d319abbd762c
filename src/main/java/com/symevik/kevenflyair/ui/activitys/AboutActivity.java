/*
 * About screen for the app. initData does all the setup: it inflates the binding, sizes a spacer
 * to the status bar and creates three dialogs that the click handlers reuse. Logout, account
 * cancellation and feedback each begin by checking for a signed-in user and show the login prompt
 * when there is none. Logout and cancellation both confirm through the same dialog, which shows a
 * random tip from an asset file. They then reset the same set of AppPrefs values, remove the local
 * user, post WxLoginEvent(1) and close the screen; cancellation first unlinks the sign-in's auth
 * data on the server. Feedback is saved as a server-side Feedback record linked to the current
 * user.
 */
package com.symevik.kevenflyair.ui.activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.crypto.AppPrefs;
import app.crypto.SocialLogin;

import app.binding.AboutBinding;

import app.util.AssetReader;
import app.util.DisplayUtils;
import app.util.ImageLoader;

import ad.dialog.AdDialog;
import ad.dialog.InputDialog;
import ad.dialog.LoginDialog;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;
import cn.bmob.v3.util.BmobContentProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.symevik.kevenflyair.R;
import com.symevik.kevenflyair.base.base.YXBaseActivity;
import com.symevik.kevenflyair.bean.Feedback;
import com.symevik.kevenflyair.bean.RewardTipBean;
import com.symevik.kevenflyair.bean.User;

import org.greenrobot.eventbus.EventBus;

import app.event.WxLoginEvent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Random;

public class AboutActivity extends YXBaseActivity {
    /**
     * Confirmation dialog shared by the logout and cancellation handlers.
     */
    AdDialog confirmDialog;
    /**
     * Feedback input dialog. It gets a new submit listener on every feedback click before it is
     * shown.
     */
    InputDialog feedbackDialog;
    /**
     * Login prompt, shown by any action that needs a user when none is signed in.
     */
    LoginDialog loginPromptDialog;
    /**
     * Layout binding, set at the start of initData; every view reference below depends on it.
     */
    protected AboutBinding binding;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        binding = AboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Asks for dark status bar icons on a light background. The call replaces every system UI
        // flag set earlier on the decor view.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        );
        // Full-width spacer whose height is then set to the status bar height, so content starts
        // just below the bar; the WRAP_CONTENT height given here is overwritten.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        linearParams.height = DisplayUtils.ClipboardHelper.getStatusBarHeight(this);
        binding.statusBarView.setLayoutParams(linearParams);
        confirmDialog = new AdDialog(this);
        feedbackDialog = new InputDialog(this);
        loginPromptDialog = new LoginDialog(this);
        this.binding.versionText.setText("V鸣答题:" + SocialLogin.Companion.getVersion());
        ImageLoader.INSTANCE.load(binding.aboutImage, R.drawable.about_logo, 0, 360);
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.recordLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://beian.miit.gov.cn/"));
                startActivity(intent);
            }
        });
        binding.logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null current user means no one is signed in, so the login prompt is shown
                // instead of the confirmation.
                User user = BmobUser.getCurrentUser(User.class);
                if (user == null) {
                    loginPromptDialog.setupOptions(AboutActivity.this);
                    loginPromptDialog.show();
                } else {
                    // The tip list is parsed again from the asset on each click.
                    String json = AssetReader.readAsset("rewardTips.json");
                    Type type = new TypeToken<ArrayList<RewardTipBean>>() {
                    }.getType();
                    ArrayList<RewardTipBean> data = new Gson().fromJson(json, type);
                    Random random = new Random();
                    // nextInt(30) returns 0 to 29, so the tip is one of the first 30 entries, and
                    // the asset needs at least 30 of them or get throws. For example, num 7 shows
                    // the eighth tip as the dialog title.
                    int num = random.nextInt(30);
                    confirmDialog.showAd(AboutActivity.this, data.get(num).getRewardTipsName(), "是否要退出登录？", 2, "退出", new AdDialog.AdListener() {
                        @Override
                        public void onAction() {
                            // Confirming closes the dialog first, then resets the per-user
                            // counters to zero so the next sign-in starts clean. The cancellation
                            // handler resets the same list, so any new counter must be added in
                            // both places.
                            confirmDialog.dismiss();
                            AppPrefs.INSTANCE.setMineSignCreateTime(0);
                            AppPrefs.INSTANCE.setMineSignUpdateTime(0);
                            AppPrefs.INSTANCE.setMineSignShareCount(0);
                            AppPrefs.INSTANCE.setMineSignTodayTime(0);
                            AppPrefs.INSTANCE.setSignImportFlag(false);
                            AppPrefs.INSTANCE.setMineSignTagTime(0);
                            AppPrefs.INSTANCE.setMineSignAdCount(0);
                            AppPrefs.INSTANCE.setVideoAdNum(0);
                            AppPrefs.INSTANCE.setVideoCoinNum(0);
                            AppPrefs.INSTANCE.setCurSpeedTime(0);
                            AppPrefs.INSTANCE.setCurSpeedCount(0);
                            AppPrefs.INSTANCE.setMineVipTime(0);
                            // With the local user gone and the event posted, listeners can refresh
                            // their signed-in state before this screen finishes.
                            BmobContentProvider.removeLocalUser();
                            EventBus.getDefault().post(new WxLoginEvent(1));
                            finish();
                        }
                    });
                    confirmDialog.show();
                }
            }
        });
        binding.userAgreementButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = SocialLogin.Companion.getUserAgreementUrl();
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                startActivity(intent);
            }
        });
        binding.privacyPolicyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = SocialLogin.Companion.getPrivacyPolicyUrl();
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                startActivity(intent);
            }
        });
        binding.cancelAccountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                User user = BmobUser.getCurrentUser(User.class);
                if (user == null) {
                    loginPromptDialog.setupOptions(AboutActivity.this);
                    loginPromptDialog.show();
                } else {
                    String json = AssetReader.readAsset("rewardTips.json");
                    Type type = new TypeToken<ArrayList<RewardTipBean>>() {
                    }.getType();
                    ArrayList<RewardTipBean> data = new Gson().fromJson(json, type);
                    Random random = new Random();
                    int num = random.nextInt(30);
                    confirmDialog.showAd(AboutActivity.this, data.get(num).getRewardTipsName(), "是否要注销账号？", 2, "注销", new AdDialog.AdListener() {
                        @Override
                        public void onAction() {
                            // The user is looked up again here, at confirm time, rather than taken
                            // from the click handler.
                            User user = BmobUser.getCurrentUser(User.class);
                            // Cancellation unlinks the sign-in's auth data on the server. Local state
                            // is cleared only when that call reports no error.
                            BmobUser.dissociateAuthData(user.getSnsType(), new UpdateListener() {
                                @Override
                                public void done(BmobException e) {
                                    // The dialog closes whether the server call worked or not.
                                    confirmDialog.dismiss();
                                    if (e == null) {
                                        AppPrefs.INSTANCE.setMineSignCreateTime(0);
                                        AppPrefs.INSTANCE.setMineSignUpdateTime(0);
                                        AppPrefs.INSTANCE.setMineSignShareCount(0);
                                        AppPrefs.INSTANCE.setMineSignTodayTime(0);
                                        AppPrefs.INSTANCE.setSignImportFlag(false);
                                        AppPrefs.INSTANCE.setMineSignTagTime(0);
                                        AppPrefs.INSTANCE.setMineSignAdCount(0);
                                        AppPrefs.INSTANCE.setVideoAdNum(0);
                                        AppPrefs.INSTANCE.setVideoCoinNum(0);
                                        AppPrefs.INSTANCE.setCurSpeedTime(0);
                                        AppPrefs.INSTANCE.setCurSpeedCount(0);
                                        AppPrefs.INSTANCE.setMineVipTime(0);
                                        BmobContentProvider.removeLocalUser();
                                        EventBus.getDefault().post(new WxLoginEvent(1));
                                        finish();
                                    } else if (e.getErrorCode() == 208) {
                                        Toast.makeText(AboutActivity.this, "您还没有账号，请进行注册登录", Toast.LENGTH_LONG).show();
                                    }
                                }
                            });
                        }
                    });
                    confirmDialog.show();
                }
            }
        });
        binding.feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                User user = BmobUser.getCurrentUser(User.class);
                if (user == null) {
                    loginPromptDialog.setupOptions(AboutActivity.this);
                    loginPromptDialog.show();
                } else {
                    // The listener is set before the dialog is shown, so every submit uses this
                    // handler.
                    feedbackDialog.setSubmitListener(new InputDialog.SubmitListener() {
                        @Override
                        public void onSubmit(String feedback) {
                            Feedback feedbackData = new Feedback();
                            feedbackData.setFeedbackCont(feedback);
                            // The feedback is linked to whichever user is signed in at submit
                            // time.
                            feedbackData.setUser(BmobUser.getCurrentUser(User.class));
                            feedbackData.save(new SaveListener<String>() {
                                @Override
                                public void done(String s, BmobException e) {
                                    if (e != null) {
                                        // Not saved: the dialog stays open with the text, so it can be sent again.
                                        Toast.makeText(AboutActivity.this, "反馈提交失败，请稍后重试~", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // The dialog is closed only after a successful save.
                                    feedbackDialog.dismiss();
                                    Toast.makeText(AboutActivity.this, "反馈提交成功~", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
                    // 显示输入弹窗
                    feedbackDialog.show();
                }
            }
        });
    }

    /**
     * Left empty; all view setup happens in initData.
     */
    @Override
    public void initView() {
    }
}
