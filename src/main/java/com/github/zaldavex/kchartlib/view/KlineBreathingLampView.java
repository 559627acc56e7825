/*
 * Draws a pulsing dot: a fixed-radius core circle over a halo whose radius and radial fade follow
 * an animated scale. setKchartView installs a listener on the chart that writes the price position
 * into centerX/centerY. The animator built by getBreathAnimator writes scale and requests redraws,
 * so onDraw only reads state those two set. Nothing is drawn until enabled is true, a non-zero
 * scale has arrived and a position other than (0,0) has been received.
 */
package com.github.zaldavex.kchartlib.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.github.zaldavex.kchartlib.chart.BaseKChartView;
import com.github.zaldavex.kchartlib.helper.chart.KChartView;

import unnamed.BreathInterpolator;

/**
 * K线呼吸灯
 */
public class KlineBreathingLampView extends View {
    /**
     * Pixel radii derived from dp once in initPaints.
     */
    public int coreRadius;
    public int haloRadius;
    public int radarStartColor = Color.parseColor("#66FFFFFF");
    public int radarEndColor = Color.TRANSPARENT;

    public Paint corePaint;
    public Paint haloPaint;
    public ValueAnimator breathAnimator;
    public float centerX;
    public float centerY;
    public BaseKChartView.CurrentPricePositionListener pricePositionListener;
    /**
     * Defaults to false, so onDraw draws nothing until it is set.
     */
    public boolean enabled ;
    /**
     * Latest animated value, used as the multiplier for the halo radius.
     */
    public float scale;
    /**
     * Time of the last drawing pass. The animator listener reads it to throttle invalidation.
     */
    public long lastDrawTime;

    public KlineBreathingLampView(Context context) {
        this(context, null);
    }

    public KlineBreathingLampView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KlineBreathingLampView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints(context);
    }

    public final void initPaints(Context context) {
        corePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        corePaint.setColor(Color.WHITE);
        corePaint.setStyle(Paint.Style.FILL);
        coreRadius = dpToPx(3);

        haloPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        haloPaint.setStyle(Paint.Style.FILL);
        haloRadius = dpToPx(11);
    }

    public int dpToPx(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. At density 2.75, 3 dp gives
        // 8.25 + 0.5 = 8.75 → 8 px, and 11 dp gives 30.75 → 30 px.
        return (int) (dp * density + 0.5f);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops this view's own reference to the listener created in setKchartView.
        pricePositionListener = null;
    }

    private Animator getBreathAnimator() {
        // Built lazily on first request: 0 to 1 over 2000 ms, repeated without end and shaped by
        // BreathInterpolator.
        if (breathAnimator == null) {
            breathAnimator = ValueAnimator.ofFloat(0f, 1f);
            breathAnimator.setDuration(2000);
            breathAnimator.setRepeatCount(ValueAnimator.INFINITE);
            breathAnimator.setInterpolator(new BreathInterpolator());
            breathAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // scale is stored even when the redraw is skipped, so the next draw still uses
                    // the latest value. With a draw at 1000 ms, an update at 1016 is skipped and
                    // one at 1033 invalidates.
                    scale = (float) animation.getAnimatedValue();
                    // 距上次绘制超过30毫秒才重绘
                    if (System.currentTimeMillis() - lastDrawTime > 30) {
                        invalidate();
                    }
                }
            });
        }
        return breathAnimator;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!enabled){
            return;
        }
        // The halo radius tracks scale, e.g. 30 px at scale 0.5 gives 15 px. Zero returns early
        // because RadialGradient rejects a non-positive radius.
        float currentRadius = haloRadius * scale;
        if (currentRadius == 0){
            return;
        }
        // (0,0) stands for "no position received yet", so a point exactly at the origin is also
        // skipped.
        if (centerX == 0 && centerY == 0){
            return;
        }
        try {
            // Stamped before drawing so the animator's 30 ms throttle measures from this pass.
            lastDrawTime = System.currentTimeMillis();
            // A new gradient is built on each pass because its radius changes with scale. It fades
            // from radarStartColor at the centre to radarEndColor at the edge.
            RadialGradient gradient = new RadialGradient(
                    centerX, centerY, currentRadius,
                    radarStartColor, radarEndColor,
                    Shader.TileMode.CLAMP
            );
            haloPaint.setShader(gradient);
            canvas.drawCircle(centerX, centerY, currentRadius, haloPaint);
            // The core is drawn after the halo so it stays on top.
            canvas.drawCircle(centerX, centerY, coreRadius, corePaint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCircleColor(int color) {
        corePaint.setColor(color);
    }

    public void setRadarStartColor(int color) {
        // Read at the next draw; there is no invalidate here.
        radarStartColor = color;
    }

    public void setRadarEndColor(int color) {
        radarEndColor = color;
    }

    public void setKchartView(KChartView kChartView) {
        pricePositionListener = new BaseKChartView.CurrentPricePositionListener() {
            @Override
            public void onCurrentPricePosition(float x, float y) {
                // Only stores the position; it appears on the next redraw driven by the animator.
                centerX = x;
                centerY = y;
            }
        };
        kChartView.setOnCurrentPricePostionListener(pricePositionListener);
    }
}
