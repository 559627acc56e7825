/*
 * Binds a pop-up layout whose root ConstraintLayout also serves as a container field and which
 * holds one list view. inflate creates the tree and calls bind. bind takes the root as-is and
 * looks up only the list, so the list is the only view whose absence can make it throw.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LauoutPopLoginHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clPopRoot refers to the same object that getRoot returns.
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
    // The root is created unattached and is added to parent below only on request.
    View root = inflater.inflate(R.layout.lauout_pop_login_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LauoutPopLoginHistoryBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned only before the list lookup, because the root needs no search and cannot be
    // missing.
    missingId: {
      // The root layout itself is the clPopRoot view.
      ConstraintLayout clPopRoot = (ConstraintLayout) rootView;

      id = R.id.rcyLoginHistory;
      // findChildViewById looks beneath the root, which is why the root is taken from rootView
      // directly rather than searched for.
      RecyclerView rcyLoginHistory = ViewBindings.findChildViewById(rootView, id);
      if (rcyLoginHistory == null) {
        break missingId;
      }

      // rootView is cast twice, once for clPopRoot and once here. A root that is not a
      // ConstraintLayout fails with ClassCastException.
      return new LauoutPopLoginHistoryBinding((ConstraintLayout) rootView, clPopRoot,
          rcyLoginHistory);
    }
    // Reached only when rcyLoginHistory is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
