/*
 * Binds the fragment_perpetual_funds_history layout: a ConstraintLayout root with a ViewStub, a
 * RecyclerView, a SmartRefreshLayout, a HorizontalScrollView, a SkeletonView and two AuTag views.
 * inflate inflates the layout and then calls bind. bind looks up each view in declaration order
 * and constructs the binding only when all seven are present; otherwise it throws with the
 * resource name of the first missing id.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.wallet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torrovo.ui.component.AuTag;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPerpetualFundsHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the stub itself, not the layout it may later inflate. An inflated ViewStub removes
   * itself from its parent, so after that this reference points at a detached stub.
   */
  @NonNull
  public final ViewStub mErrorView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final HorizontalScrollView mScrollView;

  @NonNull
  public final SkeletonView mSkeletonView;

  /**
   * tagDate and tagType are both AuTag views found under separate ids, and neither is null in an
   * instance.
   */
  @NonNull
  public final AuTag tagDate;

  @NonNull
  public final AuTag tagType;

  /**
   * Private, so instances come only from bind, which supplies every argument non-null.
   */
  private FragmentPerpetualFundsHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub mErrorView, @NonNull RecyclerView mRecyclerView,
      @NonNull SmartRefreshLayout mRefreshLayout, @NonNull HorizontalScrollView mScrollView,
      @NonNull SkeletonView mSkeletonView, @NonNull AuTag tagDate, @NonNull AuTag tagType) {
    this.rootView = rootView;
    this.mErrorView = mErrorView;
    this.mRecyclerView = mRecyclerView;
    this.mRefreshLayout = mRefreshLayout;
    this.mScrollView = mScrollView;
    this.mSkeletonView = mSkeletonView;
    this.tagDate = tagDate;
    this.tagType = tagType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPerpetualFundsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPerpetualFundsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the result is the layout root, which bind needs. The parent
    // is used only for layout params, and the root is attached with addView only when
    // attachToParent asks for it.
    View root = inflater.inflate(R.layout.fragment_perpetual_funds_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPerpetualFundsHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The id name differs from the field name: the stub is found under m_error_view, so a
      // missing-view message names m_error_view, not mErrorView.
      id = R.id.m_error_view;
      ViewStub mErrorView = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (mErrorView == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mRefreshLayout;
      // Each lookup is cast to the declared field type, so a view under this id that is not a
      // SmartRefreshLayout throws ClassCastException instead of reaching the null check.
      SmartRefreshLayout mRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.mScrollView;
      HorizontalScrollView mScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (mScrollView == null) {
        break missingId;
      }

      id = R.id.mSkeletonView;
      SkeletonView mSkeletonView = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (mSkeletonView == null) {
        break missingId;
      }

      id = R.id.tagDate;
      AuTag tagDate = (AuTag) ViewBindings.findChildViewById(rootView, id);
      if (tagDate == null) {
        break missingId;
      }

      id = R.id.tagType;
      AuTag tagType = (AuTag) ViewBindings.findChildViewById(rootView, id);
      if (tagType == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast of the root to ConstraintLayout
      // happens last.
      return new FragmentPerpetualFundsHistoryBinding((ConstraintLayout) rootView, mErrorView,
          mRecyclerView, mRefreshLayout, mScrollView, mSkeletonView, tagDate, tagType);
    }
    // id holds the lookup that broke out, for example R.id.mSkeletonView when only that view is
    // absent, and getResourceName renders it as a full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
