/*
 * Draws a circular progress gauge. onSizeChanged fixes the centre, radius and a circular clip.
 * onDraw turns value / maxValue into a fraction clamped to 0..1, which sets the rim arc, the water
 * level and the percentage text; wave builds each filled wave shape into one reused Path. Two
 * ValueAnimators started by setup loop from 0 to 1 into darkOffset and lightOffset, and each
 * update calls invalidate so the waves are redrawn moved by that fraction of a wave length. Before
 * setup is called the waves stay still at offset 0; detaching cancels the animators and
 * reattaching restarts them through setup.
 */
package com.symevik.kevenflyair.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.symevik.kevenflyair.R;

/**
 * A round progress view: water rises inside the circle to value / maxValue, with a dark and an
 * optional light wave moving on its surface, a progress arc on the rim, the percentage in the
 * middle and an optional hint above it.
 */
public class WaveProgress extends View {

    /**
     * lightWaveDirect value for left-to-right, for which onDraw negates lightOffset; any other
     * value uses lightOffset as it is.
     */
    private static final int L2R = 0;

    private final Paint circlePaint;
    private final Paint wavePaint;
    private final Paint valuePaint;
    private final Paint hintPaint;
    /**
     * onDraw draws each path that wave returns before the next wave call resets it, so one Path
     * serves both waves.
     */
    private final Path wavePath = new Path();
    /**
     * Circle just inside the rim stroke, rebuilt on every size change; clipping to it keeps the
     * filled wave shapes inside the gauge.
     */
    private final Path clipPath = new Path();

    private final int bgCircleColor;
    private final int circleColor;
    private final float circleWidth;
    private final int darkWaveAnimTime;
    private final int darkWaveColor;
    private final String hint;
    private final int lightWaveAnimTime;
    private final int lightWaveColor;
    private final int lightWaveDirect;
    private final boolean lockWave;
    private final boolean showLightWave;
    private final float waveHeight;
    private final int waveNum;
    /**
     * A maxValue of zero or less makes onDraw show 0%.
     */
    private float maxValue;
    private float value;

    private float centerX;
    private float centerY;
    private float radius;
    /**
     * Phase of each wave in wave lengths, 0..1, written by the animator update listeners and read
     * in onDraw.
     */
    private float darkOffset;
    private float lightOffset;
    private ValueAnimator darkAnimator;
    private ValueAnimator lightAnimator;

    public WaveProgress(Context context) {
        this(context, null);
    }

    public WaveProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WaveProgress, defStyleAttr, 0);
        boolean antiAlias = a.getBoolean(R.styleable.WaveProgress_antiAlias, true);
        bgCircleColor = a.getColor(R.styleable.WaveProgress_bgCircleColor, Color.parseColor("#EEEEEE"));
        circleColor = a.getColor(R.styleable.WaveProgress_circleColor, Color.parseColor("#25B910"));
        // The defaults are converted from dp and sp with the current display metrics, so they
        // scale with screen density.
        circleWidth = a.getDimension(R.styleable.WaveProgress_circleWidth, dp(3));
        darkWaveAnimTime = a.getInt(R.styleable.WaveProgress_darkWaveAnimTime, 1000);
        darkWaveColor = a.getColor(R.styleable.WaveProgress_darkWaveColor, Color.parseColor("#8025B910"));
        hint = a.getString(R.styleable.WaveProgress_hint);
        int hintColor = a.getColor(R.styleable.WaveProgress_hintColor, Color.GRAY);
        float hintSize = a.getDimension(R.styleable.WaveProgress_hintSize, sp(12));
        lightWaveAnimTime = a.getInt(R.styleable.WaveProgress_lightWaveAnimTime, 2000);
        lightWaveColor = a.getColor(R.styleable.WaveProgress_lightWaveColor, Color.parseColor("#4025B910"));
        lightWaveDirect = a.getInt(R.styleable.WaveProgress_lightWaveDirect, L2R);
        lockWave = a.getBoolean(R.styleable.WaveProgress_lockWave, false);
        maxValue = a.getFloat(R.styleable.WaveProgress_maxValue, 100f);
        showLightWave = a.getBoolean(R.styleable.WaveProgress_showLightWave, true);
        value = a.getFloat(R.styleable.WaveProgress_value, 0f);
        int valueColor = a.getColor(R.styleable.WaveProgress_valueColor, Color.BLACK);
        float valueSize = a.getDimension(R.styleable.WaveProgress_valueSize, sp(16));
        waveHeight = a.getDimension(R.styleable.WaveProgress_waveHeight, dp(6));
        waveNum = a.getInt(R.styleable.WaveProgress_waveNum, 1);
        a.recycle();

        // Each paint gets the anti-alias flag only when antiAlias is true; 0 means no flags.
        circlePaint = new Paint(antiAlias ? Paint.ANTI_ALIAS_FLAG : 0);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(circleWidth);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);
        wavePaint = new Paint(antiAlias ? Paint.ANTI_ALIAS_FLAG : 0);
        wavePaint.setStyle(Paint.Style.FILL);
        valuePaint = new Paint(antiAlias ? Paint.ANTI_ALIAS_FLAG : 0);
        valuePaint.setColor(valueColor);
        valuePaint.setTextSize(valueSize);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        hintPaint = new Paint(antiAlias ? Paint.ANTI_ALIAS_FLAG : 0);
        hintPaint.setColor(hintColor);
        hintPaint.setTextSize(hintSize);
        hintPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Starts the waves moving, restarting them if they already run. */
    public void setup() {
        // Cancelling first keeps repeated setup calls from leaving older infinite animators
        // running beside the new ones.
        stopWaves();
        darkAnimator = waveAnimator(darkWaveAnimTime, true);
        // Without the light wave, lightAnimator keeps its previous value: null, or an animator
        // that stopWaves has just cancelled.
        if (showLightWave) {
            lightAnimator = waveAnimator(lightWaveAnimTime, false);
        }
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    private ValueAnimator waveAnimator(int duration, boolean dark) {
        // Linear and repeating forever, so the offset sweeps one wave length per duration ms and
        // jumps from 1 back to 0. The sine hides the jump because a phase of 1 equals a phase of 0
        // plus a full turn.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(anim -> {
            // dark is fixed for each animator, so each animator writes only its own offset.
            if (dark) {
                darkOffset = (float) anim.getAnimatedValue();
            } else {
                lightOffset = (float) anim.getAnimatedValue();
            }
            invalidate();
        });
        animator.start();
        return animator;
    }

    private void stopWaves() {
        if (darkAnimator != null) {
            darkAnimator.cancel();
        }
        if (lightAnimator != null) {
            lightAnimator.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only waves that setup had started and detachment then cancelled; on a view
        // where setup was never called the waves stay still.
        if (darkAnimator != null && !darkAnimator.isStarted()) {
            setup();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Infinite animators keep invalidating the view, so they are cancelled when it leaves the
        // window.
        stopWaves();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 150dp is the wanted size. resolveSize keeps it under AT_MOST when it fits, takes the
        // given size under EXACTLY and keeps it under UNSPECIFIED; e.g. an exact width of 400 px
        // gives 400.
        int size = (int) dp(150);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2f;
        centerY = h / 2f;
        // The stroke is centred on the circle, so pulling the radius in by circleWidth keeps it
        // inside the view; e.g. 300 x 300 px with a 9 px stroke gives radius 141.
        radius = Math.min(w, h) / 2f - circleWidth;
        clipPath.reset();
        // The clip ends at the inner edge of the stroke, radius - circleWidth / 2, so the water
        // never covers the rim.
        clipPath.addCircle(centerX, centerY, radius - circleWidth / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // value 30 with maxValue 120 gives 0.25. Values above the maximum show full, negative
        // values show empty, and a maxValue of zero or less shows 0 without dividing.
        float percent = maxValue > 0 ? Math.max(0f, Math.min(1f, value / maxValue)) : 0f;

        circlePaint.setColor(bgCircleColor);
        canvas.drawCircle(centerX, centerY, radius, circlePaint);
        circlePaint.setColor(circleColor);
        // Starts at -90 degrees, the top, and sweeps clockwise; 0.25 sweeps 90 degrees.
        canvas.drawArc(centerX - radius, centerY - radius, centerX + radius, centerY + radius,
                -90f, 360f * percent, false, circlePaint);

        // save and restore confine the clip to the waves, so the text drawn afterwards is not
        // clipped.
        canvas.save();
        canvas.clipPath(clipPath);
        // The level runs from the bottom of the circle at 0 to its top at 1. With centerY 150 and
        // radius 141, 0.25 gives 150 + 141 - 70.5 = 220.5.
        float level = centerY + radius - 2 * radius * percent;
        // Unless lockWave is set, the waves flatten as the water rises and are flat at 100%; at
        // 0.5 they are half of waveHeight.
        float amplitude = lockWave ? waveHeight : waveHeight * (1 - percent);
        // The light wave is drawn first, so the dark wave lies over it.
        if (showLightWave) {
            wavePaint.setColor(lightWaveColor);
            canvas.drawPath(wave(level, amplitude, lightWaveDirect == L2R ? -lightOffset : lightOffset), wavePaint);
        }
        wavePaint.setColor(darkWaveColor);
        canvas.drawPath(wave(level, amplitude, darkOffset), wavePaint);
        canvas.restore();

        // Math.round on a float gives an int, so 0.125 shows 13%.
        String text = Math.round(percent * 100) + "%";
        // ascent is negative, so subtracting half of ascent plus descent lowers the baseline until
        // the digits are centred vertically on centerY.
        float valueY = centerY - (valuePaint.descent() + valuePaint.ascent()) / 2f;
        canvas.drawText(text, centerX, valueY, valuePaint);
        if (hint != null) {
            // Sets the hint's baseline one hint descent above the top of the value text, so the
            // hint sits just over the percentage.
            canvas.drawText(hint, centerX, valueY + valuePaint.ascent() - hintPaint.descent(), hintPaint);
        }
    }

    /** The water under a sine surface at the given level, shifted by offset wave lengths. */
    private Path wave(float level, float amplitude, float offset) {
        float left = centerX - radius;
        float width = 2 * radius;
        float bottom = centerY + radius;
        wavePath.reset();
        // Starting at the bottom left lets close() fill everything under the surface, and the clip
        // then cuts that shape to the circle.
        wavePath.moveTo(left, bottom);
        // Samples the surface every 4 px from the left edge; with a width of 282 the last sample
        // is at x 280.
        for (float x = 0; x <= width; x += 4) {
            // waveNum full waves span the width, and offset shifts the phase; an offset of 0.25
            // moves the crests a quarter of a wave length.
            double angle = 2 * Math.PI * (waveNum * x / width + offset);
            wavePath.lineTo(left + x, level + amplitude * (float) Math.sin(angle));
        }
        wavePath.lineTo(left + width, bottom);
        wavePath.close();
        return wavePath;
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private float sp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, getResources().getDisplayMetrics());
    }
}
