/*
 * Static helper that returns a new SurfaceControl.Builder on each call.
 */
package unnamed;

import android.view.SurfaceControl;

public abstract class SurfaceControlBuilders {

  public static SurfaceControl.Builder newBuilder() {
    return new SurfaceControl.Builder();
  }
}
