/*
 * Binds the reach_fragment_live layout to typed fields for an empty-state view, a recycler view, a
 * refresh layout and a skeleton view. Its root is a RefreshSlideLayout rather than a
 * ConstraintLayout. inflate produces the tree from the layout resource and delegates to bind,
 * which looks up each child by id and either returns the immutable binding or throws naming the
 * absent id.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.base.ui.widget.RefreshSlideLayout;
import com.quavalor.vau.home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torrovo.ui.component.AuXmlEmptyView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReachFragmentLiveBinding implements ViewBinding {
  @NonNull
  private final RefreshSlideLayout rootView;

  @NonNull
  public final AuXmlEmptyView mEmptyView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final SkeletonView mSkeletonView;

  private ReachFragmentLiveBinding(@NonNull RefreshSlideLayout rootView,
      @NonNull AuXmlEmptyView mEmptyView, @NonNull RecyclerView mRecyclerView,
      @NonNull SmartRefreshLayout mRefreshLayout, @NonNull SkeletonView mSkeletonView) {
    this.rootView = rootView;
    this.mEmptyView = mEmptyView;
    this.mRecyclerView = mRecyclerView;
    this.mRefreshLayout = mRefreshLayout;
    this.mSkeletonView = mSkeletonView;
  }

  /**
   * The return type is narrowed from the ViewBinding declaration to RefreshSlideLayout, so callers
   * get the root's own class without casting.
   */
  @Override
  @NonNull
  public RefreshSlideLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachFragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachFragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so the layout's root comes back instead of parent;
    // parent still shapes its layout parameters, and a true attachToParent needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.reach_fragment_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachFragmentLiveBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.mEmptyView;
      AuXmlEmptyView mEmptyView = (AuXmlEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (mEmptyView == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mRefreshLayout;
      SmartRefreshLayout mRefreshLayout =
          (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.mSkeletonView;
      SkeletonView mSkeletonView = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (mSkeletonView == null) {
        break missingId;
      }

      // Casting the root here throws ClassCastException if bind is given a view of another class,
      // even when all four children are found.
      return new ReachFragmentLiveBinding((RefreshSlideLayout) rootView, mEmptyView, mRecyclerView,
          mRefreshLayout, mSkeletonView);
    }
    // If mEmptyView is present but mRecyclerView is not, id is left at R.id.mRecyclerView, and the
    // message ends with the full resource name ending in id/mRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
