/*
 * Bar chart view whose renderer draws bars, their backgrounds and highlights with rounded corners.
 * When inflated from layout, the radius comes from a styled attribute in pixels. Each setRadius
 * call installs a fresh RoundedBarRenderer carrying that radius. Both drawing overrides hand bar
 * rectangles to createRoundedRectPath, which rounds only the corner pair chosen by the sign of a
 * value.
 */
package cn.com.torrovo.common.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import cn.com.torrovo.R;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;

import unnamed.eq5;
import unnamed.ez3;
import unnamed.ge5;
import unnamed.h40;
import unnamed.hq;
import unnamed.iq;
import unnamed.iv1;
import unnamed.jq;
import unnamed.kq;
import unnamed.zl5;
import unnamed.zy1;

public class RoundedBarChart extends BarChart {
    /**
     * This constructor sets no radius, so BarChart's own renderer stays in place until setRadius
     * is called.
     */
    public RoundedBarChart(Context context) {
        super(context);
    }

    /**
     * Renderer whose two overrides draw highlights and bars as rounded paths. As a non-static
     * inner class, each instance holds a reference to the enclosing chart.
     */
    public class RoundedBarRenderer extends iq {
        public int radius;
        /**
         * Reused for every background bar in j and overwritten on each pass, so no rectangle is
         * allocated per entry.
         */
        public RectF barRect = new RectF();

        public RoundedBarRenderer(kq chart, h40 animator, eq5 viewPortHandler, int radius) {
            super(chart, animator, viewPortHandler);
            this.radius = radius;
        }

        /**
         * The whole highlight loop sits in one try, so an exception on any highlight is printed
         * and ends drawing of the highlights after it in this call.
         */
        @Override
        public void d(Canvas canvas, iv1[] highlights) {
            jq barData = this.h.getBarData();
            try {
                for (iv1 highlight : highlights) {
                    zy1 dataSet = (zy1) barData.e(highlight.d());
                    if (dataSet != null && dataSet.f0()) {
                        BarEntry entry = (BarEntry) dataSet.k(highlight.h(), highlight.j());
                        if (h(entry, dataSet)) {
                            ge5 transformer = this.h.b(dataSet.Z());
                            this.d.setColor(dataSet.X());
                            this.d.setAlpha(dataSet.R());
                            float y1;
                            float y2;
                            if (highlight.g() >= 0 && entry.o()) {
                                if (!this.h.e()) {
                                    ez3 range = entry.m()[highlight.g()];
                                    throw null;
                                }
                                y1 = entry.k();
                                y2 = -entry.j();
                            } else {
                                y1 = entry.f();
                                y2 = 0.0F;
                            }
                            l(entry.i(), y1, y2, barData.v() / 2.0F, transformer);
                            m(highlight, this.i);
                            RectF rect = this.i;
                            // positive highlights round the top corners, the rest the bottom ones
                            if (highlight.j() > 0.0F) {
                                canvas.drawPath(RoundedBarChart.createRoundedRectPath(rect.left, rect.top, rect.right, rect.bottom, this.radius, this.radius, true, true, false, false), this.d);
                            } else {
                                canvas.drawPath(RoundedBarChart.createRoundedRectPath(rect.left, rect.top, rect.right, rect.bottom, this.radius, this.radius, false, false, true, true), this.d);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Draws one data set in a fixed order: optional full-height backgrounds first, then the
         * filled bars, each followed by its optional border.
         */
        @Override
        public void j(Canvas canvas, zy1 dataSet, int index) {
            ge5 transformer = this.h.b(dataSet.Z());
            this.l.setColor(dataSet.i());
            this.l.setStrokeWidth(zl5.e(dataSet.p()));
            // A border is drawn only when p() is above zero; the same p() value, passed through
            // zl5.e, sets the border stroke width.
            boolean drawBorder = dataSet.p() > 0.0F;
            float phaseX = this.b.a();
            float phaseY = this.b.b();
            if (this.h.c()) {
                this.k.setColor(dataSet.I());
                float halfBarWidth = this.h.getBarData().v() / 2.0F;
                // Only the leading share of entries given by phaseX gets a background, capped at
                // b0(). With 10 entries and phaseX 0.35, ceil(3.5) gives 4 backgrounds; at phaseX
                // 1, all 10 get one.
                int min = Math.min((int) Math.ceil(dataSet.b0() * phaseX), dataSet.b0());
                for (int entryIndex = 0; entryIndex < min; entryIndex++) {
                    float x = ((BarEntry) dataSet.B(entryIndex)).i();
                    RectF rectF = this.barRect;
                    rectF.left = x - halfBarWidth;
                    rectF.right = x + halfBarWidth;
                    transformer.m(rectF);
                    // Entries that fail y(right) are skipped; the first one that passes y but
                    // fails z ends the loop, so no later entry gets a background.
                    if (this.a_4.y(this.barRect.right)) {
                        if (!this.a_4.z(this.barRect.left)) {
                            break;
                        }
                        // A background's top and bottom come from this.a_4 and not from the entry,
                        // so every background spans the same vertical range, with all four corners
                        // rounded.
                        this.barRect.top = this.a_4.j();
                        this.barRect.bottom = this.a_4.f();
                        canvas.drawRoundRect(this.barRect, this.radius, this.radius, this.k);
                    }
                }
            }
            hq buffer = this.j[index];
            buffer.b(phaseX, phaseY);
            buffer.g(index);
            buffer.h(this.h.a(dataSet.Z()));
            buffer.f(this.h.getBarData().v());
            buffer.e(dataSet);
            transformer.h(buffer.b);
            // With exactly one colour in N(), the fill colour is set once before the loop;
            // otherwise each bar sets its own from G(i / 4).
            boolean singleColor = dataSet.N().size() == 1;
            if (singleColor) {
                this.c.setColor(dataSet.d0());
            }
            // buffer.b holds four floats per bar, passed as left, top, right and bottom, so i / 4
            // is the bar index: i = 8 is bar 2. The method returns at the first bar that passes y
            // on its right edge but fails z on its left.
            for (int i = 0; i < buffer.c(); i += 4) {
                if (this.a_4.y(buffer.b[i + 2])) {
                    if (!this.a_4.z(buffer.b[i])) {
                        return;
                    }
                    if (!singleColor) {
                        this.c.setColor(dataSet.G(i / 4));
                    }
                    dataSet.u();
                    if (dataSet.S() != null) {
                        float[] points = buffer.b;
                        float left = points[i];
                        float bottom = points[i + 3];
                        float top = points[i + 1];
                        dataSet.i0(i / 4);
                        throw null;
                    }
                    float[] points = buffer.b;
                    // The rounding side is chosen from the first entry's f() for every bar in the
                    // set: above zero rounds the top two corners, and zero or below rounds the
                    // bottom two, whatever each bar's own value.
                    if (((BarEntry) dataSet.B(0)).f() > 0.0F) {
                        canvas.drawPath(RoundedBarChart.createRoundedRectPath(points[i], points[i + 1], points[i + 2], points[i + 3], this.radius, this.radius, true, true, false, false), this.c);
                    } else {
                        canvas.drawPath(RoundedBarChart.createRoundedRectPath(points[i], points[i + 1], points[i + 2], points[i + 3], this.radius, this.radius, false, false, true, true), this.c);
                    }
                    if (drawBorder) {
                        // The border uses drawRoundRect, so all four of its corners are rounded
                        // even where the fill left two square.
                        canvas.drawRoundRect(points[i], points[i + 1], points[i + 2], points[i + 3], this.radius, this.radius, this.l);
                    }
                }
            }
        }
    }

    public RoundedBarChart(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAttributes(context, attributeSet);
    }

    /** Builds a rectangle path whose corners are rounded only where the matching flag is set. */
    public static Path createRoundedRectPath(float left, float top, float right, float bottom, float radiusX, float radiusY, boolean roundTopLeft, boolean roundTopRight, boolean roundBottomRight, boolean roundBottomLeft) {
        Path path = new Path();
        // Clamping keeps each radius between 0 and half its side. With left 0, top 0, right 40,
        // bottom 100 and radius 30, radiusX becomes 20 and radiusY stays 30, so innerWidth is 0
        // and innerHeight is 40.
        if (radiusX < 0.0F) {
            radiusX = 0.0F;
        }
        if (radiusY < 0.0F) {
            radiusY = 0.0F;
        }
        float width = right - left;
        float height = bottom - top;
        if (radiusX > width / 2.0F) {
            radiusX = width / 2.0F;
        }
        if (radiusY > height / 2.0F) {
            radiusY = height / 2.0F;
        }
        float innerWidth = width - (2.0f * radiusX);
        float innerHeight = height - (2.0f * radiusY);
        // The outline starts on the right edge, radiusY below the top, and moves only by relative
        // steps. As seen on screen it goes up, across the top to the left, down, across the
        // bottom, and back up.
        path.moveTo(right, top + radiusY);
        if (roundTopRight) {
            // A rounded corner is a quadratic curve whose control point is the square corner
            // itself; an unrounded one walks the two straight legs through that corner, so both
            // end at the same point.
            path.rQuadTo(0.0F, -radiusY, -radiusX, -radiusY);
        } else {
            path.rLineTo(0.0F, -radiusY);
            path.rLineTo(-radiusX, 0.0F);
        }
        path.rLineTo(-innerWidth, 0.0F);
        if (roundTopLeft) {
            path.rQuadTo(-radiusX, 0.0F, -radiusX, radiusY);
        } else {
            path.rLineTo(-radiusX, 0.0F);
            path.rLineTo(0.0F, radiusY);
        }
        path.rLineTo(0.0F, innerHeight);
        if (roundBottomLeft) {
            path.rQuadTo(0.0F, radiusY, radiusX, radiusY);
        } else {
            path.rLineTo(0.0F, radiusY);
            path.rLineTo(radiusX, 0.0F);
        }
        path.rLineTo(innerWidth, 0.0F);
        if (roundBottomRight) {
            path.rQuadTo(radiusX, 0.0F, radiusX, -radiusY);
        } else {
            path.rLineTo(radiusX, 0.0F);
            path.rLineTo(0.0F, -radiusY);
        }
        path.rLineTo(0.0F, -innerHeight);
        path.close();
        return path;
    }

    /**
     * Reads the radius attribute as whole pixels, 0 when absent. recycle sits in finally, so the
     * TypedArray is released even if setRadius throws.
     */
    public final void initAttributes(Context context, AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.RoundedBarChart, 0, 0);
        try {
            setRadius(obtainStyledAttributes.getDimensionPixelSize(R.styleable.RoundedBarChart_radius, 0));
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    /**
     * Builds a new renderer with the given radius and installs it; the radius is kept only in that
     * renderer, not on the chart.
     */
    public void setRadius(int radius) {
        setRenderer(new RoundedBarRenderer(this, getAnimator(), getViewPortHandler(), radius));
    }

    public RoundedBarChart(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initAttributes(context, attributeSet);
    }
}
