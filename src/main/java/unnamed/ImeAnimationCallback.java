/*
 * Keeps a view visually in place while the on-screen keyboard animates, using translationY. c
 * records the view's screen Y in startY. e measures the Y again, stores the difference in
 * lastOffset and translates the view by it. For the first running animation whose type mask
 * includes the IME, d recomputes the translation with ou.c from lastOffset, 0 and the animation's
 * c() value. b resets the translation to 0.
 */
package unnamed;

import android.view.View;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;

public class ImeAnimationCallback extends WindowInsetsAnimationCompat.Callback {

  public int startY;
  public int lastOffset;

  /**
   * Reused for every measurement; index 1 holds the Y coordinate written by getLocationOnScreen.
   */
  public final int[] locationBuffer = new int[2];

  public final View view;

  public ImeAnimationCallback(View view) {
    super(DISPATCH_MODE_STOP);
    this.view = view;
  }

  @Override
  public void b(WindowInsetsAnimationCompat animation) {
    view.setTranslationY(0);
  }

  @Override
  public void c(WindowInsetsAnimationCompat animation) {
    view.getLocationOnScreen(this.locationBuffer);
    this.startY = locationBuffer[1];
  }

  @Override
  public WindowInsetsCompat d(WindowInsetsCompat insets,
      List<WindowInsetsAnimationCompat> runningAnimations) {
    for (WindowInsetsAnimationCompat animation : runningAnimations) {
      if ((animation.getTypeMask() & WindowInsetsCompat.Type.ime()) != 0) {
        float offset = ou.c(lastOffset, 0, animation.c());
        view.setTranslationY(offset);
        break;
      }
    }

    return insets;
  }

  @Override
  public WindowInsetsAnimationCompat.BoundsCompat e(WindowInsetsAnimationCompat animation,
      WindowInsetsAnimationCompat.BoundsCompat bounds) {

    this.view.getLocationOnScreen(this.locationBuffer);
    // Example: a startY of 1200 and a new Y of 900 give a lastOffset of 300, so the view is
    // translated 300 pixels down, back to 1200; this depends on c having recorded startY first.
    this.lastOffset = startY - this.locationBuffer[1];
    this.view.setTranslationY(this.lastOffset);

    return bounds;
  }
}
