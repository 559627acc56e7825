/*
 * Binds the build config info screen, a LinearLayout root holding a HeaderBar and a RecyclerView,
 * to typed fields. Callers can inflate the layout through either inflate overload, and both lead
 * into bind. Callers can also pass an already inflated root straight to bind. bind resolves each
 * child by id and either returns a fully populated binding or throws, naming the first id it could
 * not find.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.torrovo.R;

import com.quavalor.vau.base.ui.widget.HeaderBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AuActivityBuildConfigInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final RecyclerView recyclerView;

  private AuActivityBuildConfigInfoBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderBar mHeaderBar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.mHeaderBar = mHeaderBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuActivityBuildConfigInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent inflates the root without layout params from any container and leaves
    // it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuActivityBuildConfigInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done below instead. So
    // attachToParent true needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.au_activity_build_config_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuActivityBuildConfigInfoBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new AuActivityBuildConfigInfoBinding((LinearLayout) rootView, mHeaderBar,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
