/*
 * Wraps the lauout_pop_live_active layout in a holder with its root ConstraintLayout, a
 * RecyclerView and a title TextView. inflate creates and optionally attaches the tree, then calls
 * bind. bind takes clPopRoot straight from the root and looks up the list and the title by id.
 * Either lookup failing throws a NullPointerException naming that id, so callers never get a
 * holder with null children.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class LauoutPopLiveActiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the value getRoot returns, set from the root by cast and not found by
   * lookup.
   */
  @NonNull
  public final ConstraintLayout clPopRoot;

  @NonNull
  public final RecyclerView rvLiveActive;

  @NonNull
  public final TextView tvTitle;

  private LauoutPopLiveActiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPopRoot, @NonNull RecyclerView rvLiveActive,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clPopRoot = clPopRoot;
    this.rvLiveActive = rvLiveActive;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LauoutPopLiveActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LauoutPopLiveActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only after inflation, so bind always receives the layout root rather than
    // the parent.
    View root = inflater.inflate(R.layout.lauout_pop_live_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LauoutPopLiveActiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before id is first assigned. A root of the wrong type therefore fails with
      // ClassCastException, and the error path that reads id is never reached.
      ConstraintLayout clPopRoot = (ConstraintLayout) rootView;

      id = R.id.rvLiveActive;
      RecyclerView rvLiveActive = ViewBindings.findChildViewById(rootView, id);
      if (rvLiveActive == null) {
        break missingId;
      }

      // Checked only after rvLiveActive is found, so a layout missing both views reports
      // rvLiveActive.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LauoutPopLiveActiveBinding((ConstraintLayout) rootView, clPopRoot, rvLiveActive,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
