package com.quavalor.vau.base.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.quavalor.vau.common.R;

/**
 * Draws one dashed line through the center of the view, either horizontal or vertical. Dash sizes,
 * thickness, color and orientation are read from XML attributes. The constructor builds the Paint
 * once and onDraw reuses it. setBgColor changes the paint color and requests a redraw.
 */
public class DividerView extends View {
    public Paint paint;
    public int orientation;
    public static int ORIENTATION_HORIZONTAL = 0;
    public static int ORIENTATION_VERTICAL = 1;

    public DividerView(Context context) {
        this(context,null);
    }

    public DividerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Load attributes
        final TypedArray barAttrs = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.DividerView, 0, 0);

        // The fallbacks are parsed from strings and passed to getDimensionPixelSize as raw pixel
        // values. So the defaults are 5 px, 5 px and 3 px thick, not dp.
        String gapDashStr = "5";
        String lineDashStr = "5";
        String thicknessStr = "3";
        int lineColor = Color.BLACK;
        try {
            int gapDash = barAttrs.getDimensionPixelSize(R.styleable.DividerView_dashGap, Integer.parseInt(gapDashStr));
            int lineDash = barAttrs.getDimensionPixelSize(R.styleable.DividerView_dashLength,Integer.parseInt(lineDashStr));
            int dashThickness = barAttrs.getDimensionPixelSize(R.styleable.DividerView_dashThickness,Integer.parseInt(thicknessStr));
            lineColor = barAttrs.getColor(R.styleable.DividerView_divider_line_color,lineColor);

            // onDraw draws any value other than ORIENTATION_HORIZONTAL (0) vertically.
            orientation = barAttrs.getInt(R.styleable.DividerView_divider_orientation,ORIENTATION_HORIZONTAL);

                    paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(lineColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dashThickness);
            // A phase of 0 starts the dash pattern exactly at the line's start point.
            paint.setPathEffect(new DashPathEffect(new float[]{gapDash,lineDash},0));

        }finally {
            // Recycling in finally releases the TypedArray even if reading an attribute throws.
            barAttrs.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The horizontal line sits at half the height and spans the full width; for example, a
        // view 10 px tall draws at y = 5. The vertical case uses half the width in the same way.
        if (orientation == ORIENTATION_HORIZONTAL){
            float  midY =  0.5f*getHeight();
            canvas.drawLine(0,midY,getWidth(),midY,paint);
        }else {
            float  endX =  0.5f*getWidth();
            canvas.drawLine(endX,0,endX,getHeight(),paint);
        }

    }

    /**
     * This recolors the dashed line, not the view background. invalidate makes onDraw run again
     * with the new color.
     */
    public void setBgColor(@NonNull int color) {
        paint.setColor(color);
        invalidate();
    }
}
