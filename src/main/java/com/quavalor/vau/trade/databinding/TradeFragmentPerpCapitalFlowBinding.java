/*
 * Binds the trade_fragment_perp_capital_flow layout: a ConstraintLayout root and five required
 * children, a filter chip bar, an empty view, a SmartRefreshLayout, a RecyclerView and a
 * SkeletonView. The inflate overloads create the view tree and hand its root to bind, which
 * resolves the children by id in declaration order and constructs the binding only when every one
 * is present, so each public field is non-null for the life of the instance. A missing child makes
 * bind throw instead of returning a partial binding.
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

public final class TradeFragmentPerpCapitalFlowBinding implements ViewBinding {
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

  private TradeFragmentPerpCapitalFlowBinding(@NonNull ConstraintLayout rootView,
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
  public static TradeFragmentPerpCapitalFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent, leaving the caller to attach getRoot()
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeFragmentPerpCapitalFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; parent, when given, only lends its layout params,
    // and attaching happens on the next line, which needs parent non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.trade_fragment_perp_capital_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeFragmentPerpCapitalFlowBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child that is missing.
    int id;
    missingId: {
      id = R.id.filterChipBar;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when none carries the id.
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

      // Casting assumes the layout's root is a ConstraintLayout; a different root type throws
      // ClassCastException here.
      return new TradeFragmentPerpCapitalFlowBinding((ConstraintLayout) rootView, filterChipBar,
          mEmptyView, mSmartRefreshLayout, recyclerView, skeletonView);
    }
    // Reports the id left in id by the last check, e.g. with both recyclerView and skeletonView
    // absent the message names recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
