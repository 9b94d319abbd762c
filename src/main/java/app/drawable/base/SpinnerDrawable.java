/*
 * Draws a twelve-spoke spinner that turns in 30-degree steps. A linear, repeating ValueAnimator
 * counts from 30 to 3600 over 10 s. Each update snaps the value to a multiple of 30 and redraws.
 * start and stop attach and detach this drawable as the animator's listener.
 */
package app.drawable.base;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;

public class SpinnerDrawable extends ColoredDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {

    protected int lastWidth = 0;
    protected int lastHeight = 0;
    protected ValueAnimator animator;
    protected int rotation = 0;
    protected Path spokePath = new Path();

    public SpinnerDrawable() {
        super();
        // 12步/圈，每步步长30度，总步长3600度，每秒旋转一圈(360度)
        animator = ValueAnimator.ofInt(30, 3600);
        animator.setDuration(10000);
        animator.setInterpolator(null);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(@NonNull final Canvas canvas) {
        final Rect rect = getBounds();
        final int w = rect.width();
        final int h = rect.height();
        // Spoke thickness scales with the width and never drops below 1 px. For w = 220 the radius
        // is 10, so a spoke spans x from 160 to 220.
        final float radius = Math.max(1, w / 22.0f);
        // The path is rebuilt only when the size of the bounds changes.
        if (lastWidth != w || lastHeight != h) {
            // 单根辐条：两端为圆，中间为矩形
            spokePath.reset();
            spokePath.addCircle(w - radius, h / 2.0f, radius, Path.Direction.CW);
            spokePath.addRect(w - 5 * radius, h / 2.0f - radius, w - radius, h / 2.0f + radius, Path.Direction.CW);
            spokePath.addCircle(w - 5 * radius, h / 2.0f, radius, Path.Direction.CW);
            lastWidth = w;
            lastHeight = h;
        }
        canvas.save();
        canvas.rotate(rotation, w / 2.0f, h / 2.0f);
        final int alpha = paint.getAlpha();
        for (int i = 0; i < 12; ++i) {
            // 每根辐条的透明度依次递增
            paint.setAlpha(Math.min(255, (i + 5) * 17) * alpha / 255);
            // Rotations add up inside save/restore, so the twelve spokes end up 30 degrees apart
            // around the centre.
            canvas.rotate(30.0f, w / 2.0f, h / 2.0f);
            canvas.drawPath(spokePath, paint);
        }
        canvas.restore();
        paint.setAlpha(alpha);
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Integer division snaps the angle down, so 95 becomes 90 and the spinner jumps between 12
        // positions.
        rotation = ((int) valueAnimator.getAnimatedValue()) / 30 * 30;
        invalidateSelf();
    }

    @Override
    public void start() {
        if (!animator.isRunning()) {
            // The listener is added here and removed in stop, so a restart after stop still gets
            // updates.
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator.isRunning()) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }
}
