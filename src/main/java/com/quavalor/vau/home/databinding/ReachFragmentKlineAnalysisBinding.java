/*
 * Binds the reach_fragment_kline_analysis layout to one immutable object holding eleven child
 * views plus the ConstraintLayout root. inflate builds the tree from the layout resource and
 * passes the root to bind. bind fetches each child by id in the order the fields are declared and
 * hands them all to the private constructor. Five fields are view stubs, whose content exists only
 * once each stub is inflated; the binding keeps just the stub references. A missing child, or a
 * view whose class differs from its field's type, stops binding with an exception before any
 * object is built.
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

import eightbitlab.com.blurview.BlurTarget;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReachFragmentKlineAnalysisBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlurTarget blurTarget;

  @NonNull
  public final AuXmlEmptyView mErrorView;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final NestedScrollView mScrollView;

  @NonNull
  public final SkeletonView mSkeletonView;

  /**
   * The stub fields are final, so each still refers to the stub after inflation; the inflated
   * content is reached through the view the stub's inflate returns, not through this field.
   */
  @NonNull
  public final ViewStub mVsAiQa;

  @NonNull
  public final ViewStub mVsAiTrade;

  @NonNull
  public final ViewStub mVsDisclaimer;

  @NonNull
  public final ViewStub mVsIndicators;

  @NonNull
  public final ViewStub mVsStrategy;

  /**
   * This field is typed as plain View, so bind accepts whatever view carries this id without a
   * cast, unlike the other fields.
   */
  @NonNull
  public final View viewBottomHolder;

  private ReachFragmentKlineAnalysisBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlurTarget blurTarget, @NonNull AuXmlEmptyView mErrorView,
      @NonNull SmartRefreshLayout mRefreshLayout, @NonNull NestedScrollView mScrollView,
      @NonNull SkeletonView mSkeletonView, @NonNull ViewStub mVsAiQa, @NonNull ViewStub mVsAiTrade,
      @NonNull ViewStub mVsDisclaimer, @NonNull ViewStub mVsIndicators,
      @NonNull ViewStub mVsStrategy, @NonNull View viewBottomHolder) {
    this.rootView = rootView;
    this.blurTarget = blurTarget;
    this.mErrorView = mErrorView;
    this.mRefreshLayout = mRefreshLayout;
    this.mScrollView = mScrollView;
    this.mSkeletonView = mSkeletonView;
    this.mVsAiQa = mVsAiQa;
    this.mVsAiTrade = mVsAiTrade;
    this.mVsDisclaimer = mVsDisclaimer;
    this.mVsIndicators = mVsIndicators;
    this.mVsStrategy = mVsStrategy;
    this.viewBottomHolder = viewBottomHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachFragmentKlineAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachFragmentKlineAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when attaching, so parent only supplies layout parameters
    // here; a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.reach_fragment_kline_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachFragmentKlineAnalysisBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.blurTarget;
      BlurTarget blurTarget = (BlurTarget) ViewBindings.findChildViewById(rootView, id);
      if (blurTarget == null) {
        break missingId;
      }

      id = R.id.mErrorView;
      AuXmlEmptyView mErrorView = (AuXmlEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (mErrorView == null) {
        break missingId;
      }

      id = R.id.mRefreshLayout;
      // Each cast assumes the layout declares the id with the matching class; a different class
      // makes bind throw ClassCastException instead of the missing-view error.
      SmartRefreshLayout mRefreshLayout =
          (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.mScrollView;
      NestedScrollView mScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (mScrollView == null) {
        break missingId;
      }

      id = R.id.mSkeletonView;
      SkeletonView mSkeletonView = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (mSkeletonView == null) {
        break missingId;
      }

      id = R.id.mVsAiQa;
      ViewStub mVsAiQa = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (mVsAiQa == null) {
        break missingId;
      }

      id = R.id.mVsAiTrade;
      ViewStub mVsAiTrade = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (mVsAiTrade == null) {
        break missingId;
      }

      id = R.id.mVsDisclaimer;
      ViewStub mVsDisclaimer = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (mVsDisclaimer == null) {
        break missingId;
      }

      id = R.id.mVsIndicators;
      ViewStub mVsIndicators = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (mVsIndicators == null) {
        break missingId;
      }

      id = R.id.mVsStrategy;
      ViewStub mVsStrategy = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (mVsStrategy == null) {
        break missingId;
      }

      id = R.id.viewBottomHolder;
      View viewBottomHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomHolder == null) {
        break missingId;
      }

      // This point is reached only when all eleven lookups succeed; the root cast also requires
      // the layout's top element to be a ConstraintLayout.
      return new ReachFragmentKlineAnalysisBinding((ConstraintLayout) rootView, blurTarget,
          mErrorView, mRefreshLayout, mScrollView, mSkeletonView, mVsAiQa, mVsAiTrade,
          mVsDisclaimer, mVsIndicators, mVsStrategy, viewBottomHolder);
    }
    // id holds the last lookup attempted. With mVsAiQa and mVsStrategy both absent, the message
    // names only mVsAiQa, because its check runs first and the later ones never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
