/*
 * Declares one method that supplies an android.graphics.Rect of bounds.
 */
package unnamed;

import android.graphics.Rect;

public interface BoundsProvider {
   Rect getBounds();
}
