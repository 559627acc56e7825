/*
 * Fluent setters for color, enabled state, visibility, icon and elevation, each returning the
 * builder for chaining.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface ViewStyleBuilder {

    ViewStyleBuilder setColor(int color);

    ViewStyleBuilder setEnabled(boolean enabled);

    ViewStyleBuilder setVisible(boolean visible);

    ViewStyleBuilder setIcon(Drawable icon);

    ViewStyleBuilder setElevation(float elevation);
}
