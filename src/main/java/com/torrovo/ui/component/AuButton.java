/*
 * A single-line, centred text view whose background is a rectangle drawable coloured through state
 * lists. The variant's theme colours fill six colour fields: normal, pressed and disabled, for
 * both fill and text. The individual setters then overwrite one field each, and every change
 * rebuilds the background and text state lists from all the fields. Setting the variant or
 * hierarchy again resolves the theme colours and drops those overrides. Size sets min height, text
 * size and side padding, while the corner radius follows the laid-out height.
 */
package com.torrovo.ui.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.torrovo.ui.R;

import unnamed.TabularNumUtil;

/**
 * The kit's button: a single text line on a rounded fill. Hierarchy, size and variant pick the
 * colours and metrics from the theme; every colour can then be overridden per state.
 */
public class AuButton extends AppCompatTextView {

    /**
     * How prominent the button is. Fill draws the variant's solid background.
     */
    public enum AuButtonHierarchy {
        /**
         * The only level; the colours applied don't depend on it.
         */
        Fill
    }

    /**
     * Height, text size and horizontal padding, in dp and sp.
     */
    public enum AuButtonSize {
        Small(32f, 12f, 12f),
        Medium(40f, 14f, 16f);

        final float heightDp;
        final float textSizeSp;
        final float paddingDp;

        AuButtonSize(float heightDp, float textSizeSp, float paddingDp) {
            this.heightDp = heightDp;
            this.textSizeSp = textSizeSp;
            this.paddingDp = paddingDp;
        }
    }

    /**
     * Colour set of the button. Each variant names the theme attributes of its normal and pressed
     * fill and text; disabled colours are shared by all variants.
     */
    public enum AuButtonVariant {
        PRIMARY(R.attr.brandFillPrimary, R.attr.brandFillPrimaryPressed, R.attr.contentOnColorLight, R.attr.contentOnColorLight),
        NEUTRAL(R.attr.neutralFillPrimary, R.attr.neutralFillPrimaryPressed, R.attr.neutralFillSecondaryHover, R.attr.neutralFillSecondaryHover),
        NEUTRAL_LIGHTER(R.attr.othersGrayAlphaDefault, R.attr.othersGrayAlphaPressed, R.attr.contentPrimary, R.attr.contentPrimaryPressed),
        LINK_BLACK(R.attr.bgTransparent, R.attr.bgTransparent, R.attr.contentPrimary, R.attr.contentPrimaryPressed),
        BUY(R.attr.updownUpFillPrimary, R.attr.updownUpFillPrimaryPressed, R.attr.contentOnColorLight, R.attr.contentOnColorLight),
        SELL(R.attr.updownDownFillPrimary, R.attr.updownDownFillPrimaryPressed, R.attr.contentOnColorLight, R.attr.contentOnColorLight);

        final int fillAttr;
        final int fillPressedAttr;
        final int textAttr;
        final int textPressedAttr;

        AuButtonVariant(int fillAttr, int fillPressedAttr, int textAttr, int textPressedAttr) {
            this.fillAttr = fillAttr;
            this.fillPressedAttr = fillPressedAttr;
            this.textAttr = textAttr;
            this.textPressedAttr = textPressedAttr;
        }
    }

    /**
     * A negated attribute matches when the state is absent, here when the view is not enabled.
     */
    private static final int[] STATE_DISABLED = new int[]{-android.R.attr.state_enabled};
    private static final int[] STATE_PRESSED = new int[]{android.R.attr.state_pressed};
    /**
     * An empty set matches every state, so it must stay last in the list.
     */
    private static final int[] STATE_NORMAL = new int[]{};

    private AuButtonHierarchy buttonHierarchy = AuButtonHierarchy.Fill;
    private AuButtonSize buttonSize = AuButtonSize.Medium;
    private AuButtonVariant buttonVariant = AuButtonVariant.PRIMARY;

    private int fillColor;
    private int pressFillColor;
    private int disableFillColor;
    private int textColor;
    private int pressTextColor;
    private int disableTextColor;
    // 0 means no border is drawn.
    private int strokeColor;

    /**
     * Kept only for the getter; the setter applies the flag right away.
     */
    private boolean tnumEnabled;
    private int leadingIconRes;
    private int trailingIconRes;

    private final GradientDrawable background = new GradientDrawable();

    public AuButton(Context context) {
        this(context, null);
    }

    public AuButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AuButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
        setIncludeFontPadding(false);
        setCompoundDrawablePadding(dp(4f));
        background.setShape(GradientDrawable.RECTANGLE);
        setBackground(background);
        applySize();
        applyVariantColors();
    }

    public AuButtonHierarchy getButtonHierarchy() {
        return buttonHierarchy;
    }

    public void setButtonHierarchy(AuButtonHierarchy hierarchy) {
        buttonHierarchy = hierarchy;
        // Resolves the variant's colours again, which clears any per-state overrides and the
        // stroke.
        applyVariantColors();
    }

    public AuButtonSize getButtonSize() {
        return buttonSize;
    }

    public void setButtonSize(AuButtonSize size) {
        buttonSize = size;
        // Only min height, text size and padding change; the radius is updated when the new height
        // is laid out.
        applySize();
    }

    public AuButtonVariant getButtonVariant() {
        return buttonVariant;
    }

    /**
     * Resets every state colour to the variant's theme colours, dropping earlier overrides.
     */
    public void setButtonVariant(AuButtonVariant variant) {
        buttonVariant = variant;
        applyVariantColors();
    }

    public CharSequence getButtonText() {
        return getText();
    }

    public void setButtonText(CharSequence text) {
        setText(text);
    }

    public CharSequence getTitle() {
        return getText();
    }

    public void setTitle(CharSequence title) {
        setText(title);
    }

    public boolean getTnumEnabled() {
        return tnumEnabled;
    }

    public void setTnumEnabled(boolean enabled) {
        tnumEnabled = enabled;
        TabularNumUtil.INSTANCE.applyTabularNumbers(this, enabled, false);
    }

    /**
     * More than one line lets long text wrap instead of ending in an ellipsis.
     */
    public void setButtonMaxLines(int maxLines) {
        setMaxLines(maxLines);
        // One line ellipsizes at the end; any other count, including 0, turns ellipsizing off.
        setEllipsize(maxLines == 1 ? TextUtils.TruncateAt.END : null);
    }

    /**
     * Turns text autosizing on (uniform) or off with the platform's default bounds.
     */
    public void setAutoSizeTextType(int autoSizeTextType) {
        setAutoSizeTextTypeWithDefaults(autoSizeTextType);
    }

    /**
     * Shows the icon before the text when state is true and removes it otherwise.
     */
    public void setLeadingIcon(int icon, boolean state) {
        // applyIcons reads 0 as no icon, so passing false removes the leading icon whatever icon
        // is given.
        leadingIconRes = state ? icon : 0;
        applyIcons();
    }

    public void setTrailingIcon(int icon) {
        trailingIconRes = icon;
        // A resource id of 0 removes the trailing icon.
        applyIcons();
    }

    public void setButtonFillColor(int color) {
        fillColor = color;
        // Every colour setter rebuilds both full state lists, so the order in which the setters
        // are called doesn't matter.
        applyColors();
    }

    public void setNormalFillColor(int color) {
        setButtonFillColor(color);
    }

    public void setPressFillColor(int color) {
        pressFillColor = color;
        applyColors();
    }

    public void setDisableFillColor(int color) {
        disableFillColor = color;
        applyColors();
    }

    public void setButtonStrokeColor(int color) {
        strokeColor = color;
        // Any non-zero colour draws a 1 dp border; 0 removes it.
        applyColors();
    }

    public void setButtonTextColor(int color) {
        textColor = color;
        applyColors();
    }

    public void setPressTextColor(int color) {
        pressTextColor = color;
        applyColors();
    }

    public void setDisableTextColor(int color) {
        disableTextColor = color;
        applyColors();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Fully rounded ends at any height.
        background.setCornerRadius(h / 2f);
    }

    private void applySize() {
        // Both TextView's and View's minimum heights are set, because the two are stored
        // separately and both take part in measuring.
        setMinHeight(dp(buttonSize.heightDp));
        setMinimumHeight(dp(buttonSize.heightDp));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, buttonSize.textSizeSp);
        int padding = dp(buttonSize.paddingDp);
        // Top and bottom padding are 0, and with centre gravity the text sits in the middle of the
        // min height; for example, Medium is 40 dp, which is 80 px at density 2.
        setPadding(padding, 0, padding, 0);
    }

    private void applyVariantColors() {
        fillColor = resolveColor(buttonVariant.fillAttr);
        pressFillColor = resolveColor(buttonVariant.fillPressedAttr);
        disableFillColor = resolveColor(R.attr.othersGrayAlphaDisabled);
        textColor = resolveColor(buttonVariant.textAttr);
        pressTextColor = resolveColor(buttonVariant.textPressedAttr);
        disableTextColor = resolveColor(R.attr.contentContentDisabled);
        // Variants have no border, so any earlier stroke override is dropped.
        strokeColor = 0;
        applyColors();
    }

    private void applyColors() {
        // A state list returns the first matching entry, so disabled wins over pressed: a disabled
        // button that is held down still shows the disabled colours.
        int[][] states = new int[][]{STATE_DISABLED, STATE_PRESSED, STATE_NORMAL};
        background.setColor(new ColorStateList(states, new int[]{disableFillColor, pressFillColor, fillColor}));
        if (strokeColor != 0) {
            // 1 dp is 3 px at density 3.
            background.setStroke(dp(1f), strokeColor);
        } else {
            // A width of 0 clears a border left by an earlier stroke colour.
            background.setStroke(0, 0);
        }
        ColorStateList textColors = new ColorStateList(states, new int[]{disableTextColor, pressTextColor, textColor});
        setTextColor(textColors);
        // Icons are tinted with the same state list, so they follow the text through pressed and
        // disabled states.
        setCompoundDrawableTintList(textColors);
    }

    private void applyIcons() {
        // Drawables are fetched again from their ids on each call, so changing one icon reloads
        // both.
        Drawable leading = leadingIconRes != 0 ? ContextCompat.getDrawable(getContext(), leadingIconRes) : null;
        Drawable trailing = trailingIconRes != 0 ? ContextCompat.getDrawable(getContext(), trailingIconRes) : null;
        // Intrinsic bounds give each icon its drawable's own size, with no scaling to the text.
        setCompoundDrawablesRelativeWithIntrinsicBounds(leading, null, trailing, null);
    }

    private int resolveColor(int attr) {
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(new int[]{attr});
        // An attribute the theme doesn't define yields 0. As a fill or text colour that is fully
        // transparent, and as a stroke colour it means no border.
        int color = typedArray.getColor(0, 0);
        typedArray.recycle();
        return color;
    }

    private int dp(float value) {
        // Rounds to whole pixels; for example, 12 dp at density 2.625 is 31.5, which rounds to 32
        // px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }
}
