/*
 * Tab badge drawable that keeps a TabBadgeConfig in step with its own drawing properties.
 * initAttribute reads each tab_badge_ attribute from the DslTabLayout styleable, falling back to
 * the config's current value. It applies each value to the drawable and writes it back into the
 * config. applyConfig later pushes a whole config onto the drawable. The XML badge text is kept in
 * badgeText rather than drawn directly.
 */
package com.quavalor.vau.base.ui.widget.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.quavalor.vau.common.R;

import unnamed.TabBadgeConfig;

public class TabBadge extends BadgeView {
    public String badgeText;
    /**
     * Supplies the fallback for every attribute missing from XML.
     */
    public final TabBadgeConfig badgeConfig = new TabBadgeConfig(null, 0, 0, 0, 0, 0, 0.0F, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0,
            false, 0, 0, 0x1fffff, null);

    /**
     * Copies only badgeText and leaves the drawing properties as they are; a null argument changes
     * nothing, and the receiver is returned either way.
     */
    public TabBadge copyFrom(TabBadge other) {
        if (other == null) {
            return this;
        } else {
            badgeText = other.badgeText;
            return this;
        }
    }

    /**
     * Overwrites every drawing property, text included, from the config. The minimum sizes reach
     * the drawable only here, because initAttribute stores them in the config alone.
     */
    public final void applyConfig(TabBadgeConfig config) {
        setSolidColor(config.getBadgeSolidColor());
        setStrokeColor(config.getBadgeStrokeColor());
        setStrokeWidth(config.getBadgeStrokeWidth());
        setTextColor(config.getBadgeTextColor());
        setGravity(config.getBadgeGravity());
        setOffsetX(config.getBadgeOffsetX());
        setOffsetY(config.getBadgeOffsetY());
        setCircleOffsetX(config.getBadgeCircleOffsetX());
        setCircleOffsetY(config.getBadgeCircleOffsetY());
        setCircleRadius(config.getBadgeCircleRadius());
        setPaddingLeft(config.getBadgePaddingLeft());
        setPaddingRight(config.getBadgePaddingRight());
        setPaddingTop(config.getBadgePaddingTop());
        setPaddingBottom(config.getBadgePaddingBottom());
        setTextSize2(config.getBadgeTextSize());
        setRadius(config.getBadgeRadius());
        setMinHeight(config.getBadgeMinHeight());
        setMinWidth(config.getBadgeMinWidth());
        setText(config.getBadgeText());
    }

    @Override
    public void initAttribute(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DslTabLayout);
        // Each read-apply-store pair keeps the config equal to what the drawable now uses, so a
        // later applyConfig with this config reproduces the XML state.
        setSolidColor(ta.getColor(R.styleable.DslTabLayout_tab_badge_solid_color, badgeConfig.getBadgeSolidColor()));
        badgeConfig.setBadgeSolidColor(getSolidColor());
        setTextColor(ta.getColor(R.styleable.DslTabLayout_tab_badge_text_color, badgeConfig.getBadgeTextColor()));
        badgeConfig.setBadgeTextColor(getTextColor());
        setStrokeColor(ta.getColor(R.styleable.DslTabLayout_tab_badge_stroke_color, badgeConfig.getBadgeStrokeColor()));
        badgeConfig.setBadgeStrokeColor(getStrokeColor());
        setStrokeWidth(ta.getDimensionPixelOffset(R.styleable.DslTabLayout_tab_badge_stroke_width, badgeConfig.getBadgeStrokeWidth()));
        badgeConfig.setBadgeStrokeWidth(getStrokeWidth());
        setGravity(ta.getInt(R.styleable.DslTabLayout_tab_badge_gravity, badgeConfig.getBadgeGravity()));
        badgeConfig.setBadgeGravity(getGravity());
        setOffsetX(ta.getDimensionPixelOffset(R.styleable.DslTabLayout_tab_badge_offset_x, badgeConfig.getBadgeOffsetX()));
        badgeConfig.setBadgeOffsetX(getOffsetX());
        setOffsetY(ta.getDimensionPixelOffset(R.styleable.DslTabLayout_tab_badge_offset_y, badgeConfig.getBadgeOffsetY()));
        badgeConfig.setBadgeOffsetY(getOffsetY());
        setCircleOffsetX(ta.getDimensionPixelOffset(R.styleable.DslTabLayout_tab_badge_circle_offset_x, badgeConfig.getBadgeOffsetX()));
        badgeConfig.setBadgeCircleOffsetX(getCircleOffsetX());
        setCircleOffsetY(ta.getDimensionPixelOffset(R.styleable.DslTabLayout_tab_badge_circle_offset_y, badgeConfig.getBadgeOffsetY()));
        badgeConfig.setBadgeCircleOffsetY(getCircleOffsetY());
        setCircleRadius(ta.getDimensionPixelOffset(R.styleable.DslTabLayout_tab_badge_circle_radius, badgeConfig.getBadgeCircleRadius()));
        badgeConfig.setBadgeCircleRadius(getCircleRadius());
        // getDimensionPixelOffset truncates to whole pixels.
        int radius = ta.getDimensionPixelOffset(R.styleable.DslTabLayout_tab_badge_radius, badgeConfig.getBadgeRadius());
        setRadius(radius);
        badgeConfig.setBadgeRadius(radius);
        setPaddingLeft(ta.getDimensionPixelOffset(R.styleable.DslTabLayout_tab_badge_padding_left, badgeConfig.getBadgePaddingLeft()));
        badgeConfig.setBadgePaddingLeft(getPaddingLeft());
        setPaddingRight(ta.getDimensionPixelOffset(R.styleable.DslTabLayout_tab_badge_padding_right, badgeConfig.getBadgePaddingRight()));
        badgeConfig.setBadgePaddingRight(getPaddingRight());
        setPaddingTop(ta.getDimensionPixelOffset(R.styleable.DslTabLayout_tab_badge_padding_top, badgeConfig.getBadgePaddingTop()));
        badgeConfig.setBadgePaddingTop(getPaddingTop());
        setPaddingBottom(ta.getDimensionPixelOffset(R.styleable.DslTabLayout_tab_badge_padding_bottom, badgeConfig.getBadgePaddingBottom()));
        badgeConfig.setBadgePaddingBottom(getPaddingBottom());
        // Kept only in badgeText; setText is not called, so the drawn text does not change here.
        this.badgeText = ta.getString(R.styleable.DslTabLayout_tab_badge_text);
        // The size passes through int in both directions, so a fractional config size loses its
        // fraction.
        setTextSize2(ta.getDimensionPixelOffset(R.styleable.DslTabLayout_tab_badge_text_size, (int) badgeConfig.getBadgeTextSize()));
        badgeConfig.setBadgeTextSize(getTextSize());
        // The anchor index, ignore-padding flag and minimum sizes go into the config only, not
        // onto the drawable.
        badgeConfig.setBadgeAnchorChildIndex(ta.getInteger(R.styleable.DslTabLayout_tab_badge_anchor_child_index, badgeConfig.getBadgeAnchorChildIndex()));
        badgeConfig.setBadgeIgnoreChildPadding(ta.getBoolean(R.styleable.DslTabLayout_tab_badge_ignore_child_padding, badgeConfig.getBadgeIgnoreChildPadding()));
        // getLayoutDimension also accepts match_parent and wrap_content, which give -1 and -2;
        // BadgeView treats -1 as "at least as wide as high" and ignores -2.
        badgeConfig.setBadgeMinWidth(ta.getLayoutDimension(R.styleable.DslTabLayout_tab_badge_min_width, badgeConfig.getBadgeMinWidth()));
        badgeConfig.setBadgeMinHeight(ta.getLayoutDimension(R.styleable.DslTabLayout_tab_badge_min_height, badgeConfig.getBadgeMinHeight()));
        // The array is recycled before the superclass reads its own attributes; BadgeView's
        // override then calls updateDrawable.
        ta.recycle();
        super.initAttribute(context, attrs);
    }

    public final TabBadgeConfig getBadgeConfig() {
        return this.badgeConfig;
    }

    public final String getBadgeText() {
        return this.badgeText;
    }
}
