/*
 * Maps the trade_fragment_perp_position_history layout onto final fields: a ConstraintLayout root
 * plus a filter chip bar, an empty view, a SmartRefreshLayout, a RecyclerView and a SkeletonView.
 * inflate builds the view tree and passes it to bind, which finds each child by id, stops at the
 * first absent one and throws, and otherwise returns a binding whose fields all point into that
 * one tree.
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

import com.quavalor.vau.perp.widget.PerpSheetFilterChipBar;
import com.quavalor.vau.trade.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torrovo.ui.component.AuXmlEmptyView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeFragmentPerpPositionHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PerpSheetFilterChipBar filterChipBar;

  @NonNull
  public final AuXmlEmptyView mEmptyView;

  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SkeletonView skeletonView;

  private TradeFragmentPerpPositionHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull PerpSheetFilterChipBar filterChipBar, @NonNull AuXmlEmptyView mEmptyView,
      @NonNull SmartRefreshLayout mSmartRefreshLayout, @NonNull RecyclerView recyclerView,
      @NonNull SkeletonView skeletonView) {
    this.rootView = rootView;
    this.filterChipBar = filterChipBar;
    this.mEmptyView = mEmptyView;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
    this.recyclerView = recyclerView;
    this.skeletonView = skeletonView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeFragmentPerpPositionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned detached and its layout_ attributes are
    // not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeFragmentPerpPositionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; addView below does the attaching, and
    // needs a non-null parent when it is true.
    View root = inflater.inflate(R.layout.trade_fragment_perp_position_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeFragmentPerpPositionHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child that is missing.
    int id;
    missingId: {
      id = R.id.filterChipBar;
      // findChildViewById looks only below rootView and yields null both when the id is absent and
      // when rootView is not a ViewGroup.
      PerpSheetFilterChipBar filterChipBar = ViewBindings.findChildViewById(rootView, id);
      if (filterChipBar == null) {
        break missingId;
      }

      id = R.id.mEmptyView;
      AuXmlEmptyView mEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (mEmptyView == null) {
        break missingId;
      }

      id = R.id.mSmartRefreshLayout;
      SmartRefreshLayout mSmartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSmartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.skeletonView;
      SkeletonView skeletonView = ViewBindings.findChildViewById(rootView, id);
      if (skeletonView == null) {
        break missingId;
      }

      // Reaching this line means all five lookups succeeded; the cast then requires a
      // ConstraintLayout root.
      return new TradeFragmentPerpPositionHistoryBinding((ConstraintLayout) rootView, filterChipBar,
          mEmptyView, mSmartRefreshLayout, recyclerView, skeletonView);
    }
    // Worked case: with only mEmptyView missing, filterChipBar passes, id is set to
    // R.id.mEmptyView, the block is left, and the message names mEmptyView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
