/*
 * Supplies a view's visible window display frame by filling the caller's Rect.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public class WindowFrameProvider implements ViewFrameProvider {
    @Override
    public void getVisibleFrame(View view, Rect rect) {
        view.getWindowVisibleDisplayFrame(rect);
    }
}
