/*
 * Image view whose measured size keeps a width-to-height ratio taken from a "w:h" string. The
 * constructor reads the ratio and mode from XML; setScale changes the ratio and asks for a new
 * layout.
 */
package com.quavalor.vau.base.ui.widget.system;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.quavalor.vau.common.R;

import unnamed.ValueUtilsKt;

public class ScaleImageView extends AppCompatImageView {


    /**
     * A missing siv_scale attribute makes getString return null, replacing the "1:1" default;
     * onMeasure then falls back to a 1:1 ratio. The mode defaults to 0.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScaleImageView);
        if (typedArray == null) return;
        scaleMode = typedArray.getInt(R.styleable.ScaleImageView_siv_scale_mode, 0);
        this.scale = typedArray.getString(R.styleable.ScaleImageView_siv_scale);
        typedArray.recycle();
    }

    // scale is "width:height"; mode 0 derives the height from the width, any other mode the width from the height
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int scaleX = 1;
        int scaleY = 1;
        if (!TextUtils.isEmpty(this.scale) && this.scale.contains(":")) {
            String[] scales = this.scale.split(":");
            // A part that doesn't parse becomes 0 and is then raised to 1 below, which also keeps
            // the divisions from dividing by zero.
            scaleX = ValueUtilsKt.parseIntOrDefault(scales[0], 0);
            scaleY = ValueUtilsKt.parseIntOrDefault(scales[1], 0);
        }

        if (scaleX == 0) {
            scaleX = 1;
        }

        if (scaleY == 0) {
            scaleY = 1;
        }

        int measureWidth;
        int measureHeight;
        if (this.scaleMode == 0) {
            // The size is read from the spec whatever its mode.
            measureWidth = MeasureSpec.getSize(widthMeasureSpec);
            // Division runs before multiplication, so it truncates first: width 100 with "16:9"
            // gives 100 / 16 = 6, then 6 * 9 = 54 rather than 56.
            measureHeight = measureWidth / scaleX * scaleY;
        } else {
            measureHeight = MeasureSpec.getSize(heightMeasureSpec);
            measureWidth = measureHeight / scaleY * scaleX;
        }

        this.setMeasuredDimension(measureWidth, measureHeight);
    }

    public void setScale(String scale) {
        this.scale = scale;
        requestLayout();
    }

    public int scaleMode;
    public String scale;

    public ScaleImageView(Context context) {
        this(context, null);
    }

    public ScaleImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scale = "1:1";
        readAttributes(context, attrs);
    }
}
