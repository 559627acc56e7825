/*
 * Passes the fragment, and a message that embeds the fragment's toString, to FragmentHostBase for
 * a request for a fragment's retained instance.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.NotNull;

public final class FragmentRetainException extends FragmentHostBase {

  public FragmentRetainException(@NotNull Fragment fragment) {
    super(fragment, "Attempting to get retain instance for fragment " + fragment);
  }

}
