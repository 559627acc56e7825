/*
 * Wraps the activity_language layout, exposing its ConstraintLayout root, a title bar, two
 * RecyclerViews, a SkeletonView and a ViewStub as final fields. inflate builds the tree and passes
 * it to bind, and bind resolves every child before it calls the private constructor.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.home.R;
import com.torrovo.ui.component.AuTitle;

public final class ActivityLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuTitle mHeaderBar;

  @NonNull
  public final RecyclerView mRecyclerViewList;

  @NonNull
  public final RecyclerView mRecyclerViewSearch;

  @NonNull
  public final SkeletonView mSkeletonView;

  /**
   * Holds the stub itself; after ViewStub.inflate() replaces it in the hierarchy, this field no
   * longer refers to a view in the tree, so keep the view that inflate() returns.
   */
  @NonNull
  public final ViewStub mVsNoData;

  private ActivityLanguageBinding(@NonNull ConstraintLayout rootView, @NonNull AuTitle mHeaderBar,
      @NonNull RecyclerView mRecyclerViewList, @NonNull RecyclerView mRecyclerViewSearch,
      @NonNull SkeletonView mSkeletonView, @NonNull ViewStub mVsNoData) {
    this.rootView = rootView;
    this.mHeaderBar = mHeaderBar;
    this.mRecyclerViewList = mRecyclerViewList;
    this.mRecyclerViewSearch = mRecyclerViewSearch;
    this.mSkeletonView = mSkeletonView;
    this.mVsNoData = mVsNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is detached, and the caller must place it, for example by passing
    // getRoot() to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets LayoutParams come from parent without the inflater adding the
    // view.
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // Lookups run in the listed order, so if both RecyclerViews are absent, only mRecyclerViewList
    // appears in the exception.
    missingId: {
      id = R.id.mHeaderBar;
      AuTitle mHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.mRecyclerViewList;
      RecyclerView mRecyclerViewList = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerViewList == null) {
        break missingId;
      }

      id = R.id.mRecyclerViewSearch;
      RecyclerView mRecyclerViewSearch = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerViewSearch == null) {
        break missingId;
      }

      id = R.id.mSkeletonView;
      SkeletonView mSkeletonView = ViewBindings.findChildViewById(rootView, id);
      if (mSkeletonView == null) {
        break missingId;
      }

      id = R.id.mVsNoData;
      ViewStub mVsNoData = ViewBindings.findChildViewById(rootView, id);
      if (mVsNoData == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new ActivityLanguageBinding((ConstraintLayout) rootView, mHeaderBar, mRecyclerViewList,
          mRecyclerViewSearch, mSkeletonView, mVsNoData);
    }
    // The numeric id is turned back into its resource name so the message names the view, for
    // example ending in id/mSkeletonView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
