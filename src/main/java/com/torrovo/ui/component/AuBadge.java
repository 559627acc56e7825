/*
 * A single-line text view, ellipsized at the end, whose background is a rounded rectangle. The
 * style resolves two theme attributes: the fill goes to the background drawable, and the content
 * colour goes to the text and to the tint of the check icon. The size type sets min height, text
 * size, side padding and corner radius. The icon is sized from the text size, so every size change
 * re-runs the icon step. The typeface is loaded into a static field and shared.
 */
package com.torrovo.ui.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.torrovo.ui.R;

/**
 * A short status label on a tinted rounded background, with an optional check icon before the
 * text. The style picks the background and the text and icon colour from the theme.
 */
public class AuBadge extends AppCompatTextView {

    /**
     * Colour pair of the badge: a secondary (soft) fill under the matching content colour.
     */
    public enum BadgeStyle {
        BRAND(R.attr.brandFillSecondary, R.attr.brandContent),
        SUCCESS(R.attr.functionSuccessFillSecondary, R.attr.functionSuccessContent),
        WARNING(R.attr.functionWarningFillSecondary, R.attr.functionWarningContent),
        ERROR(R.attr.functionErrorFillSecondary, R.attr.functionErrorContent),
        INFO(R.attr.functionGrayFillSecondary, R.attr.functionGrayContent),
        INFO_BLUE(R.attr.functionInfoFillSecondary, R.attr.functionInfoContent),
        DISABLED(R.attr.othersGrayAlphaDisabled, R.attr.contentContentDisabled),
        UPDOWN_UP(R.attr.updownUpFillSecondary, R.attr.updownUpContentPrimary),
        UPDOWN_DOWN(R.attr.updownDownFillSecondary, R.attr.updownDownContentPrimary);

        /**
         * Theme attribute ids, resolved against the view's theme each time the style is applied.
         */
        final int fillAttr;
        final int contentAttr;

        BadgeStyle(int fillAttr, int contentAttr) {
            this.fillAttr = fillAttr;
            this.contentAttr = contentAttr;
        }
    }

    /**
     * Height, text size, horizontal padding and corner radius, in dp and sp.
     */
    public enum SizeType {
        Medium(20f, 12f, 6f, 4f);

        final float heightDp;
        final float textSizeSp;
        final float paddingDp;
        final float radiusDp;

        SizeType(float heightDp, float textSizeSp, float paddingDp, float radiusDp) {
            this.heightDp = heightDp;
            this.textSizeSp = textSizeSp;
            this.paddingDp = paddingDp;
            this.radiusDp = radiusDp;
        }
    }

    // Loaded once and shared by every badge; a failed load is retried by the next badge.
    private static volatile Typeface cachedTypeface;

    private BadgeStyle style = BadgeStyle.BRAND;
    private SizeType sizeType = SizeType.Medium;
    private int badgeBackgroundColor;
    private boolean iconVisible = true;

    private final GradientDrawable background = new GradientDrawable();

    public AuBadge(Context context) {
        this(context, null);
    }

    public AuBadge(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AuBadge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER_VERTICAL);
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
        setIncludeFontPadding(false);
        setCompoundDrawablePadding(dp(2f));
        // If the font can't be loaded, the platform default typeface stays.
        Typeface typeface = loadTypeface(context);
        if (typeface != null) {
            setTypeface(typeface);
        }
        background.setShape(GradientDrawable.RECTANGLE);
        setBackground(background);
        // Size comes before style because the style step builds the icon, whose bounds come from
        // the text size set here.
        applySizeType();
        setStyle(style);
    }

    public BadgeStyle getStyle() {
        return style;
    }

    /**
     * Applies the style's background, text and icon colours; an earlier background colour override
     * is replaced.
     */
    public void setStyle(BadgeStyle style) {
        this.style = style;
        int contentColor = resolveColor(style.contentAttr);
        setTextColor(contentColor);
        // The icon takes the same colour as the text.
        setCompoundDrawableTintList(ColorStateList.valueOf(contentColor));
        // Goes through the public setter so the stored colour and the drawable stay in step.
        setBadgeBackgroundColor(resolveColor(style.fillAttr));
        applyIcon();
    }

    public SizeType getSizeType() {
        return sizeType;
    }

    public void setSizeType(SizeType sizeType) {
        this.sizeType = sizeType;
        applySizeType();
        // The icon is sized from the text size, so it must be rebuilt after the size type changes
        // that size.
        applyIcon();
    }

    public int getBadgeBackgroundColor() {
        return badgeBackgroundColor;
    }

    public void setBadgeBackgroundColor(int color) {
        badgeBackgroundColor = color;
        background.setColor(color);
    }

    public void showIcon() {
        iconVisible = true;
        applyIcon();
    }

    public void hideIcon() {
        iconVisible = false;
        applyIcon();
    }

    private void applySizeType() {
        setMinHeight(dp(sizeType.heightDp));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeType.textSizeSp);
        int padding = dp(sizeType.paddingDp);
        setPadding(padding, 0, padding, 0);
        // Medium's 4 dp radius is 12 px at density 3.
        background.setCornerRadius(dp(sizeType.radiusDp));
    }

    /**
     * The icon is drawn as tall as the text, before it.
     */
    private void applyIcon() {
        Drawable icon = null;
        if (iconVisible) {
            icon = ContextCompat.getDrawable(getContext(), R.drawable.au_badge_check_icon);
            if (icon != null) {
                // Medium's 12 sp text at density 2 with font scale 1 is 24 px, so the icon is 24
                // by 24 px.
                int size = Math.round(getTextSize());
                // mutate() gives this badge its own drawable state, so changes to it don't reach
                // other drawables loaded from the same resource.
                icon = icon.mutate();
                icon.setBounds(0, 0, size, size);
            }
        }
        // The relative variant uses the bounds set above rather than intrinsic ones and puts the
        // icon on the start side in either layout direction; a null icon removes it.
        setCompoundDrawablesRelative(icon, null, null, null);
    }

    private int resolveColor(int attr) {
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(new int[]{attr});
        // An attribute the theme doesn't define yields 0, a fully transparent colour.
        int color = typedArray.getColor(0, 0);
        typedArray.recycle();
        return color;
    }

    private int dp(float value) {
        // Rounds to whole pixels; for example, 2 dp at density 1.5 is 3 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    private static Typeface loadTypeface(Context context) {
        // A volatile read without the lock serves every badge after the first successful load.
        Typeface cached = cachedTypeface;
        if (cached != null) {
            return cached;
        }
        synchronized (AuBadge.class) {
            // Checked again under the lock, so badges constructed on two threads at once load the
            // font only once.
            if (cachedTypeface == null) {
                cachedTypeface = ResourcesCompat.getFont(context, R.font.intertight_font_family);
            }
            return cachedTypeface;
        }
    }
}
