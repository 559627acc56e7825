/*
 * Inflates the trade_fragment_markets_hot layout and holds typed references to its
 * ConstraintLayout root and six child views, including a RecyclerView, a SmartRefreshLayout, an
 * empty view and a sort bar. Control runs from either inflate overload into bind, and from bind
 * into the private constructor. The constructor is reached only when all six lookups succeed, so
 * every public field of an instance is non-null and belongs to the same inflated tree.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.TradeSortBarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torrovo.ui.component.AuXmlEmptyView;

public final class TradeFragmentMarketsHotBinding implements ViewBinding {
  /**
   * Private, with getRoot as its only accessor, so the root is always handed out as a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomTabPlaceholder;

  @NonNull
  public final AuXmlEmptyView mEmptyView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final SkeletonView mSkeletonView;

  @NonNull
  public final TradeSortBarView sortBar;

  private TradeFragmentMarketsHotBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomTabPlaceholder, @NonNull AuXmlEmptyView mEmptyView,
      @NonNull RecyclerView mRecyclerView, @NonNull SmartRefreshLayout mRefreshLayout,
      @NonNull SkeletonView mSkeletonView, @NonNull TradeSortBarView sortBar) {
    this.rootView = rootView;
    this.bottomTabPlaceholder = bottomTabPlaceholder;
    this.mEmptyView = mEmptyView;
    this.mRecyclerView = mRecyclerView;
    this.mRefreshLayout = mRefreshLayout;
    this.mSkeletonView = mSkeletonView;
    this.sortBar = sortBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, leaving the caller to put the returned root
   * into a container.
   */
  @NonNull
  public static TradeFragmentMarketsHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeFragmentMarketsHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns this layout's root instead of the parent. A given parent is
    // used only for layout params, and adding is done separately below.
    View root = inflater.inflate(R.layout.trade_fragment_markets_hot, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeFragmentMarketsHotBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each null result breaks out here, so construction is skipped and id keeps the value of the
    // failed lookup. For example, if mRecyclerView and sortBar are both absent, mRecyclerView is
    // reported because it comes first in the order.
    missingId: {
      id = R.id.bottomTabPlaceholder;
      View bottomTabPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (bottomTabPlaceholder == null) {
        break missingId;
      }

      id = R.id.mEmptyView;
      AuXmlEmptyView mEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (mEmptyView == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mRefreshLayout;
      SmartRefreshLayout mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.mSkeletonView;
      SkeletonView mSkeletonView = ViewBindings.findChildViewById(rootView, id);
      if (mSkeletonView == null) {
        break missingId;
      }

      id = R.id.sortBar;
      TradeSortBarView sortBar = ViewBindings.findChildViewById(rootView, id);
      if (sortBar == null) {
        break missingId;
      }

      // The cast succeeds only if the layout root is a ConstraintLayout, and it is reached only
      // after every child was found.
      return new TradeFragmentMarketsHotBinding((ConstraintLayout) rootView, bottomTabPlaceholder,
          mEmptyView, mRecyclerView, mRefreshLayout, mSkeletonView, sortBar);
    }
    // Turns the int id into its full resource name, so the message says which view is absent
    // rather than showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
