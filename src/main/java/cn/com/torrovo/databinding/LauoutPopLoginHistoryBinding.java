/*
 * Wraps the lauout_pop_login_history layout in a holder with the root ConstraintLayout and one
 * RecyclerView. inflate builds the tree and can add it to a parent, then hands it to bind. bind
 * reuses the root as clPopRoot and requires rcyLoginHistory to be present. Without that view it
 * throws a NullPointerException carrying the id's resource name.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class LauoutPopLoginHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root itself, so clPopRoot and getRoot() return the same view.
   */
  @NonNull
  public final ConstraintLayout clPopRoot;

  @NonNull
  public final RecyclerView rcyLoginHistory;

  private LauoutPopLoginHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPopRoot, @NonNull RecyclerView rcyLoginHistory) {
    this.rootView = rootView;
    this.clPopRoot = clPopRoot;
    this.rcyLoginHistory = rcyLoginHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LauoutPopLoginHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LauoutPopLoginHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.lauout_pop_login_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LauoutPopLoginHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Taken by cast, not by lookup, so only rcyLoginHistory can trigger the missing-view error
      // below.
      ConstraintLayout clPopRoot = (ConstraintLayout) rootView;

      id = R.id.rcyLoginHistory;
      RecyclerView rcyLoginHistory = ViewBindings.findChildViewById(rootView, id);
      if (rcyLoginHistory == null) {
        break missingId;
      }

      // The root is cast twice, once into clPopRoot and once as rootView. Both casts name the same
      // object, so the two fields always match.
      return new LauoutPopLoginHistoryBinding((ConstraintLayout) rootView, clPopRoot,
          rcyLoginHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
