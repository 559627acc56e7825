/*
 * Holds an Intent and a ResultHost. Running the action starts that intent on the host for a
 * result.
 */
package unnamed;

import android.content.Intent;

public final class StartActivityAction extends RedirectAction {
  public final Intent intent;

  public final ResultHost activity;

  public StartActivityAction(Intent intent, ResultHost activity, int requestCode) {
    this.intent = intent;
    this.activity = activity;
  }

  @Override
  public final void run() {
    // With a null intent, run does nothing.
    if (intent != null) {
      activity.startActivityForResult(intent, 2);
    }
  }
}
