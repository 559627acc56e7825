/*
 * Binds the five required children of the activity_analysis layout to final fields beside the root
 * ConstraintLayout: an AuXmlEmptyView, a HeaderBar, a RecyclerView, a SmartRefreshLayout and a
 * SkeletonView. inflate loads the layout and passes its root to bind. bind looks each id up in
 * declaration order and throws on the first one that is absent, so a returned instance never holds
 * a null child.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.trade.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torrovo.ui.component.AuXmlEmptyView;

import unnamed.BindingRoot;
import androidx.viewbinding.ViewBindings;

public final class ActivityAnalysisBinding implements BindingRoot {
  /**
   * Returned by getRoot; the cast in bind fixes its type, so a layout whose root is another view
   * class fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuXmlEmptyView emptyView;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final SkeletonView mSkeletonView;

  /**
   * Only bind calls this constructor, after all five lookups have succeeded.
   */
  private ActivityAnalysisBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuXmlEmptyView emptyView, @NonNull HeaderBar mHeaderBar,
      @NonNull RecyclerView mRecyclerView, @NonNull SmartRefreshLayout mRefreshLayout,
      @NonNull SkeletonView mSkeletonView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.mHeaderBar = mHeaderBar;
    this.mRecyclerView = mRecyclerView;
    this.mRefreshLayout = mRefreshLayout;
    this.mSkeletonView = mSkeletonView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, leaving the caller to add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes parent.addView throw NullPointerException;
    // false with a non-null parent still lets the inflater build layout params from parent without
    // adding the view.
    View root = inflater.inflate(R.layout.activity_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnalysisBinding bind(@NonNull View rootView) {
    // Stops at the first missing child; id then holds the one reported.
    int id;
    missingId: {
      id = R.id.emptyView;
      // Each lookup assigns id before searching so the failure path knows which view was missing;
      // reordering these blocks changes which id is reported when several are absent.
      AuXmlEmptyView emptyView = (AuXmlEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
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

      id = R.id.mRefreshLayout;
      SmartRefreshLayout mRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.mSkeletonView;
      SkeletonView mSkeletonView = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (mSkeletonView == null) {
        break missingId;
      }

      return new ActivityAnalysisBinding((ConstraintLayout) rootView, emptyView, mHeaderBar,
          mRecyclerView, mRefreshLayout, mSkeletonView);
    }
    // getResourceName turns the int id into its full resource name, so a missing mRecyclerView,
    // for example, is reported by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
