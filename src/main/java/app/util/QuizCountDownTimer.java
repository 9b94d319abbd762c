package app.util;

import android.os.CountDownTimer;

/**
 * A CountDownTimer that hands its ticks and its end to a callback. Callers also call onFinish()
 * themselves after cancel(), which reaches the callback the same way.
 */
public class QuizCountDownTimer extends CountDownTimer {

    public interface TickCallback {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    private final TickCallback callback;

    public QuizCountDownTimer(long millisInFuture, long interval, TickCallback callback) {
        super(millisInFuture, interval);
        this.callback = callback;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        callback.onTick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        callback.onFinish();
    }
}
