/*
 * Resolves six child views of a layout rooted in a ConstraintLayout and keeps them as final
 * fields, so callers reach them without searching the tree again. inflate turns the layout
 * resource into views and hands the root to bind, and bind can also wrap a root that already
 * exists. bind looks the ids up in a fixed order and either returns a binding with every field set
 * or throws, so no field is null after construction.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.copytrading.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torrovo.ui.component.AuTag;
import com.torrovo.ui.component.AuTitle;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeActivityCopyFundingHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuTitle mHeaderBar;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  @NonNull
  public final SkeletonView skeletonView;

  @NonNull
  public final AuTag tvCopyTimePeriod;

  @NonNull
  public final AuTag tvCopyType;

  /**
   * Only bind calls this, once every lookup has succeeded.
   */
  private TradeActivityCopyFundingHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuTitle mHeaderBar, @NonNull RecyclerView mRecyclerView,
      @NonNull SmartRefreshLayout mSmartRefreshLayout, @NonNull SkeletonView skeletonView,
      @NonNull AuTag tvCopyTimePeriod, @NonNull AuTag tvCopyType) {
    this.rootView = rootView;
    this.mHeaderBar = mHeaderBar;
    this.mRecyclerView = mRecyclerView;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
    this.skeletonView = skeletonView;
    this.tvCopyTimePeriod = tvCopyTimePeriod;
    this.tvCopyType = tvCopyType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeActivityCopyFundingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeActivityCopyFundingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, parent only supplies layout params. The explicit addView then attaches
    // the root, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.trade_activity_copy_funding_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeActivityCopyFundingHistoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each failed lookup breaks out with id still holding the view that was not found. If
    // mHeaderBar and mRecyclerView resolve but mSmartRefreshLayout does not, the message names
    // mSmartRefreshLayout's id.
    missingId: {
      id = R.id.mHeaderBar;
      AuTitle mHeaderBar = (AuTitle) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mSmartRefreshLayout;
      SmartRefreshLayout mSmartRefreshLayout =
          (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (mSmartRefreshLayout == null) {
        break missingId;
      }

      // The field skeletonView is looked up under the id skeleton_view, so the two names differ.
      id = R.id.skeleton_view;
      SkeletonView skeletonView = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (skeletonView == null) {
        break missingId;
      }

      id = R.id.tvCopyTimePeriod;
      AuTag tvCopyTimePeriod = (AuTag) ViewBindings.findChildViewById(rootView, id);
      if (tvCopyTimePeriod == null) {
        break missingId;
      }

      id = R.id.tvCopyType;
      AuTag tvCopyType = (AuTag) ViewBindings.findChildViewById(rootView, id);
      if (tvCopyType == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout comes after all six lookups, so a root of another type
      // passes them and then fails with ClassCastException.
      return new TradeActivityCopyFundingHistoryBinding((ConstraintLayout) rootView, mHeaderBar,
          mRecyclerView, mSmartRefreshLayout, skeletonView, tvCopyTimePeriod, tvCopyType);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
