/*
 * An image view whose measured size follows a "width:height" ratio, set by the siv_scale attribute
 * or by setScale. The siv_scale_mode attribute chooses which side keeps its measured size.
 */
package cn.com.torrovo.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import cn.com.torrovo.R;

import unnamed.NumberUtil;

public class ScaleImageView extends AppCompatImageView {
    public int scaleMode;
    public String scaleRatio = "1:1";

    public ScaleImageView(Context context) {
        this(context, null);
    }

    public final void initAttributes(Context context, AttributeSet attributeSet) {
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.ScaleImageView);
        if (typedArrayObtainStyledAttributes == null) {
            return;
        }
        this.scaleMode = typedArrayObtainStyledAttributes.getInt(R.styleable.ScaleImageView_siv_scale_mode, 0);
        // A missing attribute yields null, which onMeasure treats like an empty ratio, so the size
        // comes out as 1:1.
        this.scaleRatio = typedArrayObtainStyledAttributes.getString(R.styleable.ScaleImageView_siv_scale);
        typedArrayObtainStyledAttributes.recycle();
    }

    // Mode 0 keeps the measured width and derives the height from the "width:height" ratio; other modes do the reverse.
    @Override
    public void onMeasure(int i, int i2) {
        int size;
        super.onMeasure(i, i2);
        int i3 = 1;
        int i4 = 0;
        if (!TextUtils.isEmpty(this.scaleRatio) && this.scaleRatio.contains(":")) {
            String[] strArrSplit = this.scaleRatio.split(":");
            i4 = NumberUtil.toInt(strArrSplit[0], 0);
            i3 = NumberUtil.toInt(strArrSplit[1], 0);
        }
        // A side of 0 becomes 1, so the division below never divides by zero.
        int i5 = i4 == 0 ? 1 : i4;
        int i6 = i3 == 0 ? 1 : i3;
        if (this.scaleMode == 0) {
            size = MeasureSpec.getSize(i);
            // The division comes before the multiplication, so it truncates: a width of 320 at
            // 16:9 gives 180, but a width of 100 gives 6 * 9 = 54.
            i2 = (size / i5) * i6;
        } else {
            int size2 = MeasureSpec.getSize(i2);
            // In any mode other than 0, a height of 180 at 16:9 gives a width of (180 / 9) * 16 =
            // 320.
            size = (size2 / i6) * i5;
            i2 = size2;
        }
        setMeasuredDimension(size, i2);
    }

    public void setScale(String str) {
        this.scaleRatio = str;
        // requestLayout makes onMeasure run again with the new ratio.
        requestLayout();
    }

    public ScaleImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ScaleImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initAttributes(context, attributeSet);
    }
}
