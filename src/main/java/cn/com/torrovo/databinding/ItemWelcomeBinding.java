/*
 * Wraps the item_welcome layout, whose root is a RelativeLayout, in a holder with goHome and an
 * ImageView. Both inflate overloads end in bind, which checks each id in turn and builds the
 * holder only if both views are found. Otherwise it throws a NullPointerException carrying the
 * resource name of the first missing id.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ItemWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so the bound child may be any widget. Callers must cast it to use
   * anything beyond View's methods.
   */
  @NonNull
  public final View goHome;

  @NonNull
  public final ImageView image;

  private ItemWelcomeBinding(@NonNull RelativeLayout rootView, @NonNull View goHome,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.goHome = goHome;
    this.image = image;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root get layout params sized for that container, even when it is not
    // attached.
    View root = inflater.inflate(R.layout.item_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWelcomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.go_home;
      View goHome = ViewBindings.findChildViewById(rootView, id);
      if (goHome == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast ties this holder to a RelativeLayout root. Any other root type throws
      // ClassCastException after both lookups have already succeeded.
      return new ItemWelcomeBinding((RelativeLayout) rootView, goHome, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
