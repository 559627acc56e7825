/*
 * Sets a view's four margins only when at least one differs, returning whether setMargins was
 * called.
 */
package unnamed;

import android.view.ViewGroup;

public abstract class MarginUtils {
  public static final boolean setMarginsIfChanged(
      ViewGroup.MarginLayoutParams $this$setMarginsIfChanged,
      int left, int top, int right, int bottom) {
    if (left == $this$setMarginsIfChanged.leftMargin &&
        top == $this$setMarginsIfChanged.topMargin &&
        right == $this$setMarginsIfChanged.rightMargin &&
        bottom == $this$setMarginsIfChanged.bottomMargin) {
      // Equal margins leave the params untouched.
      return false;
    }
    $this$setMarginsIfChanged.setMargins(left, top, right, bottom);
    return true;
  }
}
