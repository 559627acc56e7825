/*
 * Badge drawable that sizes and paints itself from text, paddings, a circle radius and minimum
 * sizes, using the paint, colours and background drawable that BaseShapeDrawable supplies. The
 * intrinsic size methods report how big the badge wants to be. draw recomputes a width and height
 * and hands them, with the gravity and offsets, to a GravityHelper. The helper's callback then
 * runs drawBadge at the point it worked out. An empty string gives a plain dot, one character with
 * autoSize gives a filled circle, and longer text gets the background drawable behind it.
 */
package com.quavalor.vau.base.ui.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import kotlin.Unit;

import unnamed.DimensionUtil;
import unnamed.GravityHelper;
import unnamed.GravityUtils;

/**
 * Draws a badge within its bounds: a circle when the text is empty, otherwise the text over a background.
 */
abstract public class BadgeView extends BaseShapeDrawable {
    public String text;
    public int offsetX;
    public int offsetY;
    public int circleOffsetX;
    public int circleOffsetY;
    public int circleRadius;
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    public int paddingBottom;
    public int gravity;
    public int textOffsetX;
    public int textOffsetY;

    /**
     * Reused on every draw call; draw resets its gravity, bounds and offsets before each layout.
     */
    public final GravityHelper layoutHelper = new GravityHelper();

    private static final int TEXT_COLOR = Color.WHITE;
    public int minHeight;
    public int minWidth;

    public int textColor;
    public float textSize;
    public boolean autoSize;


    {
        // Minimum sizes of -2 sit below any real size, so Math.max in the intrinsic sizes ignores
        // them and the "> 0" checks in draw skip them.
        gravity = Gravity.CENTER;
        textColor = TEXT_COLOR;
        textSize =  DimensionUtil.getDp() * 12;
        autoSize = true;
        circleRadius = DimensionUtil.getDpInt() * 4;
        minWidth = minHeight = -2;
    }

    public final int getCircleOffsetX() {
        return circleOffsetX;
    }

    public final int getCircleOffsetY() {
        return circleOffsetY;
    }

    public final int getCircleRadius() {
        return circleRadius;
    }

    public final int getGravity() {
        return gravity;
    }

    public final int getOffsetX() {
        return offsetX;
    }

    public final int getOffsetY() {
        return offsetY;
    }

    public final int getPaddingBottom() {
        return paddingBottom;
    }

    public final int getPaddingLeft() {
        return paddingLeft;
    }

    public final int getPaddingRight() {
        return paddingRight;
    }

    public final int getPaddingTop() {
        return paddingTop;
    }

    public final int getTextColor() {
        return textColor;
    }

    public final float getTextSize() {
        return textSize;
    }

    /**
     * The taller of the text and the background's minimum height, plus top and bottom padding;
     * with no background only the text counts.
     */
    public final int getTotalHeight() {
        Drawable d = getBackgroundDrawable();
        return (Math.max((int)getTextHeight(),  d == null ? 0 : d.getMinimumHeight()) + paddingTop + paddingBottom);
    }

    public final int getTotalWidth() {
        Drawable d = getBackgroundDrawable();
        return ((Math.max((int)getTextWidth(), d == null ? 0 : d.getMinimumWidth()) + paddingLeft + paddingRight));
    }

    /**
     * Both measurements read the current paint, so they follow the size last set through
     * setTextSize2.
     */
    public final float getTextHeight() {
        return DimensionUtil.textHeight(getPaint());
    }

    public final float getTextWidth() {
        return DimensionUtil.textWidth(getPaint(), this.text);
    }

    /**
     * Empty text gives a dot of diameter 2 * circleRadius, so radius 8 gives 16. One character
     * with autoSize takes the larger of total width and height, so it can be drawn as a circle.
     * minHeight only wins when it is larger.
     */
    public int getIntrinsicHeight() {
        int height = isTextEmpty() ? circleRadius * 2 : (autoSize && this.text != null && text.length() == 1 ? Math.max(getTotalWidth(), getTotalHeight()) : getTotalHeight());
        return Math.max(minHeight,height);
    }

    /**
     * Mirrors getIntrinsicHeight on the width axis, so dots and one-character badges stay square.
     */
    public int getIntrinsicWidth() {
        int width = isTextEmpty() ? circleRadius * 2 : (autoSize && this.text != null && text.length() == 1 ? Math.max(getTotalWidth(), getTotalHeight()) : getTotalWidth());
        return Math.max(minWidth, width);
    }

    public final boolean isTextEmpty() {
        return TextUtils.isEmpty(text);
    }

    public final void setCircleOffsetX(int value) {
        circleOffsetX = value;
    }

    public final void setCircleOffsetY(int value) {
        circleOffsetY = value;
    }

    public final void setCircleRadius(int value) {
        circleRadius = value;
    }

    @Override
    public void initAttribute(Context context, AttributeSet attrs) {
        super.initAttribute(context, attrs);
        updateDrawable();
    }

    public final void setGravity(int value) {
        gravity = value;
    }

    public final void setMinHeight(int value) {
        minHeight = value;
    }

    public final void setMinWidth(int value) {
        minWidth = value;
    }

    public final void setOffsetX(int value) {
        offsetX = value;
    }

    public final void setOffsetY(int value) {
        offsetY = value;
    }

    public final void setPaddingBottom(int value) {
        paddingBottom = value;
    }

    public final void setPaddingLeft(int value) {
        paddingLeft = value;
    }

    public final void setPaddingRight(int value) {
        paddingRight = value;
    }

    public final void setPaddingTop(int value) {
        paddingTop = value;
    }

    public final void setText(String value) {
        this.text = value;
    }

    public final void setTextColor(int value) {
        textColor = value;
    }

    /**
     * Unlike the other setters it also updates the paint, which text measurement and drawing read.
     */
    public final void setTextSize2(float value) {
        textSize = value;
        getPaint().setTextSize(value);
    }

    public void draw(Canvas canvas) {
        final String text;
        // Null text draws nothing, while an empty string still draws the dot.
        if ((text = this.text) == null) {
            return;
        }

        // mirror horizontal gravity for right-to-left layouts
        int gravity;
        if(isRtl()) {
            gravity = this.gravity;
            if (gravity == Gravity.LEFT) {
                gravity = Gravity.RIGHT;
            } else if (gravity == Gravity.RIGHT) {
                gravity = Gravity.LEFT;
            }
        } else {
            gravity = this.gravity;
        }

        layoutHelper.setGravity(gravity);
        layoutHelper.setBounds(getBounds());
        // The dot and the text badge use separate offset pairs.
        if (isTextEmpty()) {
            layoutHelper.setOffsetX(circleOffsetX);
            layoutHelper.setOffsetY(circleOffsetY);
        } else {
            layoutHelper.setOffsetX(offsetX);
            layoutHelper.setOffsetY(offsetY);
        }

        float textWidth = DimensionUtil.textWidth(getPaint(), text);
        float textHeight = DimensionUtil.textHeight(getPaint());
        // For the dot the helper gets circleRadius as the size. For text, vertical padding is
        // added and a positive minHeight is honoured.
        float height = isTextEmpty() ? circleRadius : (minHeight > 0 ? Math.max(paddingTop + textHeight + paddingBottom, minHeight) : paddingTop + textHeight + paddingBottom);
        // a minimum width of -1 makes the badge at least as wide as it is high
        float width = isTextEmpty() ? circleRadius :
                (minWidth == -1
                        ? Math.max(paddingLeft + textWidth + paddingRight, height)
                        : (minWidth > 0 ? Math.max(paddingLeft + textWidth + paddingRight, minWidth)
                                : paddingLeft + textWidth + paddingRight));
        // With paddings 4 and 4, text width 10 and height 20, a minWidth of -1 gives a width of
        // max(18, 20) = 20. The helper's x and y arrive here cast to int.
        layoutHelper.layout(width , height, (x, y) -> drawBadge(BadgeView.this, layoutHelper, canvas, textWidth, textHeight, width, height, (int) x, (int) y));
    }

    /**
     * Static so the layout lambda can pass in everything already computed; it returns Unit to fit
     * the Kotlin callback type. l and t act as the badge centre: text starts half its width to the
     * left and half its height below them.
     */
    public static final Unit drawBadge(BadgeView _this, GravityHelper badgeLayoutHelper, Canvas canvas, float textWidth, float textHeight, float width, float height, int l, int t) {
        if (_this.isTextEmpty()) {
            _this.getPaint().setColor(_this.getSolidColor());
            float cX, cY;
            // With centred gravity the given point is the dot centre; otherwise the helper's
            // centre offsets are added to reach it.
            if (GravityUtils.isCenter(badgeLayoutHelper.getGravity())) {
                cX = l;
                cY = t;
            } else {
                cX = l + badgeLayoutHelper.getCenterOffsetX();
                cY = t + badgeLayoutHelper.getCenterOffsetY();
            }

            _this.getPaint().setColor(_this.getSolidColor());
            canvas.drawCircle(cX, cY, _this.circleRadius, _this.getPaint());

            // The outline is drawn only with a positive width and a non-transparent stroke colour.
            // The paint's width and style are saved and restored so later fills are not drawn as
            // strokes.
            if (_this.getStrokeWidth() > 0 && _this.getStrokeColor() != Color.TRANSPARENT) {
                float w = _this.getPaint().getStrokeWidth();
                Paint.Style s = _this.getPaint().getStyle();
                _this.getPaint().setColor(_this.getStrokeColor());
                _this.getPaint().setStrokeWidth(_this.getStrokeWidth());
                _this.getPaint().setStyle(Paint.Style.STROKE);
                canvas.drawCircle(cX, cY, _this.circleRadius, _this.getPaint());
                _this.getPaint().setStrokeWidth(w);
                _this.getPaint().setStyle(s);
            }
        } else {
            _this.getPaint().setColor(_this.textColor);

            float tW = l - textWidth / 2;
            float tH = t + textHeight / 2;
            int bL = badgeLayoutHelper.getLeft();
            int bT = badgeLayoutHelper.getTop();
            // A one-character autoSize badge is a filled circle with diameter equal to the larger
            // of total width and height. It is drawn only when the solid colour isn't transparent,
            // and the background drawable is skipped.
            if (_this.autoSize && _this.text != null && _this.text.length() == 1) {
                if (_this.getSolidColor() != Color.TRANSPARENT) {
                    _this.getPaint().setColor(_this.getSolidColor());
                    canvas.drawCircle(l, t, Math.max(_this.getTotalWidth(), _this.getTotalHeight()) / 2f, _this.getPaint());
                }
            } else {
                // Longer text gets the background from the helper's left and top, stretched to the
                // width and height computed in draw.
                Drawable b = _this.getBackgroundDrawable();
                if (b != null) {
                    b.setBounds(bL, bT, (int) (bL + width), (int) (bT + height));
                    b.draw(canvas);
                }
            }

            // Set back to the text colour because the fill above switched the paint to the solid
            // colour.
            _this.getPaint().setColor(_this.textColor);

            if (_this.text != null) {
                // The baseline sits half the text height below the centre, raised by the descent,
                // then shifted by textOffsetX and textOffsetY.
                canvas.drawText(_this.text, tW + _this.textOffsetX, tH - _this.getPaint().descent() + _this.textOffsetY, _this.getPaint());
            }
        }
        return Unit.INSTANCE;
    }
}
