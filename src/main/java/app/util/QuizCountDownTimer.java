package app.util;

import android.os.CountDownTimer;
import android.os.SystemClock;

/**
 * A CountDownTimer that hands its ticks and its end to a callback. Callers also call onFinish()
 * themselves after cancel(), which reaches the callback the same way. When the time runs out by
 * itself the callback gets a last tick at 0 first, since CountDownTimer may end on a tick of a
 * whole interval.
 */
public class QuizCountDownTimer extends CountDownTimer {

    public interface TickCallback {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    private final TickCallback callback;
    /**
     * MAX_VALUE means no tick yet, so an onFinish before any tick sends no 0 tick.
     */
    private long endTime = Long.MAX_VALUE;

    public QuizCountDownTimer(long millisInFuture, long interval, TickCallback callback) {
        super(millisInFuture, interval);
        this.callback = callback;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        endTime = SystemClock.elapsedRealtime() + millisUntilFinished;
        callback.onTick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        // True only once the expected end has passed. An onFinish called after cancel() normally
        // comes earlier and skips the 0 tick.
        if (SystemClock.elapsedRealtime() >= endTime) {
            // Reset so a second onFinish does not repeat the 0 tick.
            endTime = Long.MAX_VALUE;
            callback.onTick(0);
        }
        callback.onFinish();
    }
}
