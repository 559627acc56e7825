/*
 * Hosts one centre-cropped image view that fills the frame, and clips the whole frame to a rounded
 * outline. A transparent rectangle drawn only as a stroke is set as the foreground, so the border
 * sits over the image edge. The corner radius is shared: the outline provider reads the field
 * whenever the outline is rebuilt, and the border drawable gets the same value. XML attributes, or
 * the setters later, set size, image, border and radius, and measuring falls back to the preset
 * size.
 */
package com.torrovo.ui.component;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.torrovo.ui.R;

import java.util.Arrays;

/**
 * A picture clipped to a rounded rectangle (a circle when the radius is half the size), with an
 * optional border drawn over its edge. The image itself is loaded into {@link #getIv()}.
 */
public class AuAvatar extends FrameLayout {

    /**
     * Preset edge lengths in dp. Avatars laid in a row overlap by a quarter of their size.
     */
    public enum AvatarSize {
        Small(24f),
        Medium(32f),
        Large(40f),
        Xlarge(48f);

        private final float sizeDp;

        AvatarSize(float sizeDp) {
            this.sizeDp = sizeDp;
        }

        public float getSizePx() {
            // Uses the system display density; for example, Large is 40 dp, which is 120 px at
            // density 3.
            return sizeDp * Resources.getSystem().getDisplayMetrics().density;
        }

        public float getOverlapWidth() {
            return getSizePx() / 4f;
        }
    }

    // The declared attributes are read without a styleable, so the array is sorted as
    // obtainStyledAttributes requires and each value is looked up by its attribute id.
    private static final int[] AVATAR_ATTRS = sortedAttrs(
            R.attr.auAvatarSize,
            R.attr.auAvatarSrc,
            R.attr.auBorderColor,
            R.attr.auBorderWidth,
            R.attr.auCornerRadius
    );

    private final AppCompatImageView iv;
    private final GradientDrawable border = new GradientDrawable();

    private AvatarSize avatarSize = AvatarSize.Medium;
    private float cornerRadius;
    private int borderColor;
    private float borderWidth;

    public AuAvatar(Context context) {
        this(context, null);
    }

    public AuAvatar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AuAvatar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iv = new AppCompatImageView(context);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(iv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Reads cornerRadius each time the outline is rebuilt, so a radius change only
                // needs invalidateOutline.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
        setClipToOutline(true);
        border.setShape(GradientDrawable.RECTANGLE);
        // A transparent fill keeps the image visible, so only the stroke shows.
        border.setColor(0);
        setForeground(border);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, AVATAR_ATTRS, defStyleAttr, 0);
            // The size attribute is read as the enum's position, with the current preset as
            // default: 0 is Small and 3 is Xlarge.
            int sizeIndex = typedArray.getInt(indexOf(R.attr.auAvatarSize), avatarSize.ordinal());
            // An out-of-range value keeps Medium instead of throwing.
            if (sizeIndex >= 0 && sizeIndex < AvatarSize.values().length) {
                avatarSize = AvatarSize.values()[sizeIndex];
            }
            Drawable src = typedArray.getDrawable(indexOf(R.attr.auAvatarSrc));
            if (src != null) {
                iv.setImageDrawable(src);
            }
            borderColor = typedArray.getColor(indexOf(R.attr.auBorderColor), 0);
            borderWidth = typedArray.getDimension(indexOf(R.attr.auBorderWidth), 0f);
            cornerRadius = typedArray.getDimension(indexOf(R.attr.auCornerRadius), 0f);
            typedArray.recycle();
        }
        // Runs with or without attributes, so the border drawable always gets the current radius,
        // width and colour.
        applyBorder();
    }

    public ImageView getIv() {
        return iv;
    }

    public void setAvatarSize(AvatarSize size) {
        avatarSize = size;
        // Only measurement uses the preset, so a new layout pass is enough; a parent that gives an
        // exact size still wins.
        requestLayout();
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        border.setCornerRadius(radius);
        // The outline is a cached shape, so it must be rebuilt for the clip to follow the new
        // radius.
        invalidateOutline();
    }

    public void setImageResource(int resId) {
        iv.setImageResource(resId);
    }

    public void setImageDrawable(Drawable drawable) {
        iv.setImageDrawable(drawable);
    }

    public void setBorderColor(int color) {
        borderColor = color;
        applyBorder();
    }

    public void setBorderWidth(float width) {
        borderWidth = width;
        applyBorder();
    }

    /**
     * Without an exact size from the parent, the avatar takes its preset size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Medium is 32 dp; at density 2.75 that is 88 px.
        int size = Math.round(avatarSize.getSizePx());
        // An exact spec passes through. Otherwise resolveSize caps the preset by an AT_MOST limit,
        // so 88 px against at most 60 gives 60, and the result is made exact so the match_parent
        // image fills it.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? widthMeasureSpec : MeasureSpec.makeMeasureSpec(resolveSize(size, widthMeasureSpec), MeasureSpec.EXACTLY);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? heightMeasureSpec : MeasureSpec.makeMeasureSpec(resolveSize(size, heightMeasureSpec), MeasureSpec.EXACTLY);
        super.onMeasure(width, height);
    }

    private void applyBorder() {
        border.setCornerRadius(cornerRadius);
        // The stroke width is rounded to whole pixels; a width under half a pixel gives no visible
        // border.
        border.setStroke(Math.round(borderWidth), borderColor);
        invalidate();
    }

    private static int[] sortedAttrs(int... attrs) {
        int[] sorted = attrs.clone();
        Arrays.sort(sorted);
        return sorted;
    }

    private static int indexOf(int attr) {
        return Arrays.binarySearch(AVATAR_ATTRS, attr);
    }
}
