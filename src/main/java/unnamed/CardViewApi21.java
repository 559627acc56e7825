/*
 * Renders a card with a RoundRectDrawable background that holds the radius, color and maximum
 * elevation, while the view's own elevation and outline clipping supply the shadow and the rounded
 * clip. Every read or write of radius, color and max elevation goes through getCardBackground, so
 * initialize must run first to install that drawable. Shadow padding is derived from the
 * drawable's max elevation and radius whenever the max elevation is set, which is why both the
 * compat-padding and the corner-overlap callbacks set the current value again.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

public class CardViewApi21 implements CardViewImpl {

    @Override
    public void initialize(CardViewDelegate cardView, Context context, ColorStateList backgroundColor, float radius, float elevation, float maxElevation) {
        final RoundRectDrawable bg = new RoundRectDrawable(backgroundColor, radius);
        cardView.setCardBackground(bg);
        View view = cardView.getCardView();
        view.setClipToOutline(true);
        view.setElevation(elevation);
        // This call must come after setCardBackground because it reads the drawable back, and it
        // also computes the first shadow padding.
        setMaxElevation(cardView, maxElevation);
    }

    @Override
    public void onCompatPaddingChanged(CardViewDelegate cardView) {
        // Setting the unchanged max elevation again pushes the new compat-padding flag into the
        // drawable and recomputes the padding.
        setMaxElevation(cardView, getMaxElevation(cardView));
    }

    @Override
    public void onPreventCornerOverlapChanged(CardViewDelegate cardView) {
        setMaxElevation(cardView, getMaxElevation(cardView));
    }

    @Override
    public void setMaxElevation(CardViewDelegate cardView, float maxElevation) {
        getCardBackground(cardView).setMaxElevation(maxElevation, cardView.getUseCompatPadding(), cardView.getPreventCornerOverlap());
        updatePadding(cardView);
    }

    @Override
    public float getMinWidth(CardViewDelegate cardView) {
        // Two radii give the smallest size that fits both rounded corners, so a radius of 8 gives
        // 16.
        return getRadius(cardView) * 2;
    }

    @Override
    public float getMinHeight(CardViewDelegate cardView) {
        return getRadius(cardView) * 2;
    }

    @Override
    public float getRadius(CardViewDelegate cardView) {
        return getCardBackground(cardView).getRadius();
    }

    @Override
    public void setRadius(CardViewDelegate cardView, float radius) {
        getCardBackground(cardView).setRadius(radius);
    }

    @Override
    public void updatePadding(CardViewDelegate cardView) {
        if (!cardView.getUseCompatPadding()) {
            cardView.setShadowPadding(0, 0, 0, 0);
            return;
        }
        float elevation = getMaxElevation(cardView);
        float radius = getRadius(cardView);
        // Rounding up keeps the padding at or above the computed value, so a helper result of 4.2
        // becomes 5.
        int hPadding = (int) Math.ceil(RoundRectHelper.calculateHorizontalPadding(elevation, radius, cardView.getPreventCornerOverlap()));
        int vPadding = (int) Math.ceil(RoundRectHelper.calculateVerticalPadding(elevation, radius, cardView.getPreventCornerOverlap()));
        cardView.setShadowPadding(hPadding, vPadding, hPadding, vPadding);
    }

    @Override
    public void setBackgroundColor(CardViewDelegate cardView, ColorStateList color) {
        getCardBackground(cardView).setColor(color);
    }

    @Override
    public ColorStateList getBackgroundColor(CardViewDelegate cardView) {
        return getCardBackground(cardView).getColor();
    }

    @Override
    public void setElevation(CardViewDelegate cardView, float elevation) {
        cardView.getCardView().setElevation(elevation);
    }

    @Override
    public float getElevation(CardViewDelegate cardView) {
        return cardView.getCardView().getElevation();
    }

    @Override
    public float getMaxElevation(CardViewDelegate cardView) {
        return getCardBackground(cardView).getMaxElevation();
    }

    @Override
    public void initStatic() {
        // NO OP
    }

    public final RoundRectDrawable getCardBackground(CardViewDelegate cardView) {
        // The cast assumes the background is still the RoundRectDrawable installed by initialize.
        return ((RoundRectDrawable) cardView.getCardBackground());
    }
}
