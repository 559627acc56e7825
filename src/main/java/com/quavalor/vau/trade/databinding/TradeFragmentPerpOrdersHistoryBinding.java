/*
 * Holds typed references into the trade_fragment_perp_orders_history layout: a ConstraintLayout
 * root with a filter chip bar, an empty view, a SmartRefreshLayout, a RecyclerView and a
 * SkeletonView. Callers either inflate through one of the two inflate methods or pass an existing
 * root to bind; in every path bind is what checks the five children and builds the object, so a
 * binding exists only for a tree that has all of them.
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

public final class TradeFragmentPerpOrdersHistoryBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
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

  private TradeFragmentPerpOrdersHistoryBinding(@NonNull ConstraintLayout rootView,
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
  public static TradeFragmentPerpOrdersHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false); the returned root has no parent and no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeFragmentPerpOrdersHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToParent false so it only shapes layout params; adding to parent
    // is done explicitly next, which fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.trade_fragment_perp_orders_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeFragmentPerpOrdersHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child that is missing.
    int id;
    // All five ids are checked in field order and the first missing one stops the search, so a
    // layout missing several children reports only one.
    missingId: {
      id = R.id.filterChipBar;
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

      // The root cast succeeds only if the layout's top element is a ConstraintLayout.
      return new TradeFragmentPerpOrdersHistoryBinding((ConstraintLayout) rootView, filterChipBar,
          mEmptyView, mSmartRefreshLayout, recyclerView, skeletonView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
