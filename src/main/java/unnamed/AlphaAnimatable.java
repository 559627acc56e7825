/*
 * Adds an alpha-state getter and a per-view alpha setter to Density.
 */
package unnamed;

import androidx.compose.ui.unit.Density;

public interface AlphaAnimatable extends Density {
    public AlphaState getAlphaHolder();
    public void setAlpha(AnimatableView view, float alpha);
}
