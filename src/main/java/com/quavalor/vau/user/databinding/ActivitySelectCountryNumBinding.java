/*
 * Wraps an inflated activity_select_country_num layout in an object with five final child-view
 * fields: index bar, search bar, header bar and two recycler views. This is the same set of
 * children as the select-country binding, but bound against a different layout resource. Callers
 * obtain an instance from inflate, which delegates to bind, or from bind directly on an existing
 * root. A missing child aborts with an exception that names it.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.user.R;
import com.torrovo.ui.component.AuIndexBar;
import com.torrovo.ui.component.AuSearchBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySelectCountryNumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuIndexBar auIndexBar;

  @NonNull
  public final AuSearchBar mAuSearchBar;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final RecyclerView mSearchRecyclerView;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private ActivitySelectCountryNumBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuIndexBar auIndexBar, @NonNull AuSearchBar mAuSearchBar,
      @NonNull HeaderBar mHeaderBar, @NonNull RecyclerView mRecyclerView,
      @NonNull RecyclerView mSearchRecyclerView) {
    this.rootView = rootView;
    this.auIndexBar = auIndexBar;
    this.mAuSearchBar = mAuSearchBar;
    this.mHeaderBar = mHeaderBar;
    this.mRecyclerView = mRecyclerView;
    this.mSearchRecyclerView = mSearchRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCountryNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCountryNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from returning the parent in place of the layout root. This
    // matters because the root, not the parent, is what bind must receive.
    View root = inflater.inflate(R.layout.activity_select_country_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCountryNumBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in field order, so when several views are missing, the exception names the first
    // in this order, e.g. auIndexBar before mRecyclerView.
    missingId: {
      id = R.id.auIndexBar;
      // ViewBindings.findChildViewById searches beneath the given root by ID and returns null when
      // nothing matches, which is what triggers the break below.
      AuIndexBar auIndexBar = (AuIndexBar) ViewBindings.findChildViewById(rootView, id);
      if (auIndexBar == null) {
        break missingId;
      }

      id = R.id.mAuSearchBar;
      AuSearchBar mAuSearchBar = (AuSearchBar) ViewBindings.findChildViewById(rootView, id);
      if (mAuSearchBar == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mSearchRecyclerView;
      RecyclerView mSearchRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mSearchRecyclerView == null) {
        break missingId;
      }

      return new ActivitySelectCountryNumBinding((ConstraintLayout) rootView, auIndexBar, mAuSearchBar,
          mHeaderBar, mRecyclerView, mSearchRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
