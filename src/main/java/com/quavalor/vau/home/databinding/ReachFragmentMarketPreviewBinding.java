/*
 * Binds the reach_fragment_market_preview layout to a single immutable object with nine child
 * views, four of them view stubs, plus the ConstraintLayout root, which is also exposed as main.
 * inflate builds the tree from the layout resource and passes the root to bind. bind resolves the
 * children by id in declaration order, throws on the first one absent, and only then calls the
 * private constructor. The fields are public and final, so the binding never re-resolves views and
 * does not follow a stub's replacement after it is inflated.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torrovo.ui.component.AuXmlEmptyView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReachFragmentMarketPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is typed as plain View, so any view with this id is accepted without a cast.
   */
  @NonNull
  public final View bottomHolderView;

  @NonNull
  public final AuXmlEmptyView mEmptyView;

  @NonNull
  public final NestedScrollView mNestedScrollView;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final SkeletonView mSkeletonView;

  @NonNull
  public final ViewStub mVsLongPosition;

  @NonNull
  public final ViewStub mVsOpportunity;

  @NonNull
  public final ViewStub mVsShortPosition;

  @NonNull
  public final ViewStub mVsSummery;

  /**
   * main is the same object as rootView; bind fills it from the root rather than from a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  private ReachFragmentMarketPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomHolderView, @NonNull AuXmlEmptyView mEmptyView,
      @NonNull NestedScrollView mNestedScrollView, @NonNull SmartRefreshLayout mRefreshLayout,
      @NonNull SkeletonView mSkeletonView, @NonNull ViewStub mVsLongPosition,
      @NonNull ViewStub mVsOpportunity, @NonNull ViewStub mVsShortPosition,
      @NonNull ViewStub mVsSummery, @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.bottomHolderView = bottomHolderView;
    this.mEmptyView = mEmptyView;
    this.mNestedScrollView = mNestedScrollView;
    this.mRefreshLayout = mRefreshLayout;
    this.mSkeletonView = mSkeletonView;
    this.mVsLongPosition = mVsLongPosition;
    this.mVsOpportunity = mVsOpportunity;
    this.mVsShortPosition = mVsShortPosition;
    this.mVsSummery = mVsSummery;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachFragmentMarketPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachFragmentMarketPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters during inflation; attaching happens afterward
    // through addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.reach_fragment_market_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachFragmentMarketPreviewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.bottomHolderView;
      View bottomHolderView = ViewBindings.findChildViewById(rootView, id);
      if (bottomHolderView == null) {
        break missingId;
      }

      id = R.id.mEmptyView;
      AuXmlEmptyView mEmptyView = (AuXmlEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (mEmptyView == null) {
        break missingId;
      }

      id = R.id.mNestedScrollView;
      // The casts on these lookups throw ClassCastException when the view under an id has another
      // class, and that happens before the remaining ids are checked.
      NestedScrollView mNestedScrollView =
          (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (mNestedScrollView == null) {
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

      id = R.id.mVsLongPosition;
      ViewStub mVsLongPosition = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (mVsLongPosition == null) {
        break missingId;
      }

      id = R.id.mVsOpportunity;
      ViewStub mVsOpportunity = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (mVsOpportunity == null) {
        break missingId;
      }

      id = R.id.mVsShortPosition;
      ViewStub mVsShortPosition = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (mVsShortPosition == null) {
        break missingId;
      }

      id = R.id.mVsSummery;
      ViewStub mVsSummery = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (mVsSummery == null) {
        break missingId;
      }

      // The root is not among the views findChildViewById searches, so main comes from the root
      // cast; a root of any other class fails here with ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ReachFragmentMarketPreviewBinding((ConstraintLayout) rootView, bottomHolderView,
          mEmptyView, mNestedScrollView, mRefreshLayout, mSkeletonView, mVsLongPosition,
          mVsOpportunity, mVsShortPosition, mVsSummery, main);
    }
    // This is reached only through a break. For example, if bottomHolderView exists but mEmptyView
    // does not, id is R.id.mEmptyView, the message ends with its full resource name, and the stubs
    // are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
