/*
 * Dialog that shows a native ad, a title, a message and a confirm button that, once pressed, stays
 * locked for a minute across showings. The lock is an end time in milliseconds kept in AppPrefs
 * speedADCountTime. showAd compares it with the clock, and startCountdown runs a
 * QuizCountDownTimer that shows the time left on the button. Confirming stores a new end time,
 * restarts the countdown, notifies the listener and dismisses, while closing only notifies and
 * dismisses.
 */
package ad.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.symevik.kevenflyair.App;
import com.symevik.kevenflyair.R;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import app.crypto.AppPrefs;
import ads.mediation.AdListener;
import base.BaseDialog;
import app.util.QuizCountDownTimer;

public class CountdownAdDialog extends BaseDialog {
    private TextView titleView;
    private TextView messageView;
    private TextView confirmButton;
    private ImageView closeButton;

    private FrameLayout adContainer;

    public CountdownAdDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        return R.layout.dialog_common_toast;
    }

    @Override
    protected void bindViews(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState, @Nullable @org.jetbrains.annotations.Nullable View rootView) {
        adContainer = findViewById(R.id.other_common_ad);
        confirmButton = findViewById(R.id.dialog_reward_ad);
        closeButton = findViewById(R.id.dialog_reward_cont_close);
        titleView = findViewById(R.id.reward_tip);
        messageView = findViewById(R.id.dialog_reward_toast);
    }

    /**
     * Holds the running countdown, if any; startCountdown replaces it, so at most one is held.
     */
    QuizCountDownTimer countdownTimer;

    void startCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            // Running the old timer's onFinish after cancel puts the button back to its enabled
            // label before the new timer takes over.
            countdownTimer.onFinish();
            countdownTimer = null;
        }

        // Both callers get here with a future end time: showAd checks that it is positive, and the
        // confirm click stores one 60,000 ms ahead, which gives about 60,000 here.
        long remainingMillis = AppPrefs.INSTANCE.getSpeedADCountTime() - System.currentTimeMillis();

        countdownTimer = new QuizCountDownTimer(remainingMillis, 1000, new QuizCountDownTimer.TickCallback() {
            @Override
            public void onTick(long time) {
                // show the remaining time as mm:ss and keep the button disabled until it reaches zero
                SimpleDateFormat formatter = new SimpleDateFormat("mm:ss", Locale.getDefault());
                // GMT keeps the local offset out, so the millisecond count formats as a plain
                // duration: 65,000 gives 01:05. Only the minutes within an hour are shown, so
                // 3,665,000 also gives 01:05.
                formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                String timeString = formatter.format(time);
                String[] parts = timeString.split(":");
                String minutes = parts[0];
                String seconds = parts[1];
                // Less than a second left, for example 800 ms, formats as 00:00, so the button is
                // re-enabled on that tick before onFinish.
                if (minutes.equals("00") && seconds.equals("00")) {
                    confirmButton.setEnabled(true);
                    confirmButton.setClickable(true);
                    confirmButton.setText("同意");
                } else {
                    confirmButton.setEnabled(false);
                    confirmButton.setClickable(false);
                    confirmButton.setText(timeString);
                }
            }

            @Override
            public void onFinish() {
                confirmButton.setEnabled(true);
                confirmButton.setClickable(true);
                confirmButton.setText("同意");
            }

        });
        countdownTimer.start();

    }



    /**
     * Must be called after bindViews. Parameter buttonText is the button label, used only when no
     * lock is active; while locked, the layout's label stays until a countdown updates it.
     */
    public void showAd(Activity activity, String message, String title, String buttonText, CountdownListener listener) {
        // The 10 ms delay puts the ad request after the container is laid out, so getWidth is not
        // 0.
        adContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                App.Companion.requireInstance().ensureAdManager().showNativeAd(activity, adContainer.getWidth(), new AdListener() {
                    @Override
                    public void onAdClosed() {
                        adContainer.removeAllViews();
                    }

                    @Override
                    public void onAdShown(@NonNull GMNativeAd gmNativeAd) {
                    }

                    @Override
                    public void onAdRendered(@NonNull GMNativeAd gmNativeAd) {
                        adContainer.removeAllViews();
                        adContainer.addView(gmNativeAd.getExpressView());
                    }
                });
            }
        },10);

        titleView.setText(title);
        messageView.setText(message);

        // This decides the label; a still-active lock restarts its countdown, which keeps the
        // button disabled until the stored end time.
        long remainingMillis = AppPrefs.INSTANCE.getSpeedADCountTime() - System.currentTimeMillis();

        // A value of exactly 0 counts as expired, and the two tests together cover every value.
        if (remainingMillis <= 0) {
            confirmButton.setText(buttonText);
        }
        if (remainingMillis > 0) startCountdown();


        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.close();
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // lock the confirm button for one minute from now
                long newCountdownEndTime = System.currentTimeMillis() + 60 * 1000L;
                // This must come before startCountdown, which reads the stored value to size its
                // timer.
                AppPrefs.INSTANCE.setSpeedADCountTime(newCountdownEndTime);
                startCountdown();
                // The listener runs before dismiss. The lock stays stored, so the next showAd
                // within the minute starts a countdown again.
                listener.onConfirm();
                dismiss();
            }
        });


    }


    /**
     * close is called only from the close button, and onConfirm only after the lock is stored;
     * each is followed by dismiss.
     */
    public interface CountdownListener {
        void onConfirm();


        void close();
    }
}
