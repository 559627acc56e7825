/*
 * Gives typed access to the views of the trade_fragment_perp_watchlist layout so callers can skip
 * repeated id lookups. Either inflate overload builds the view tree and passes its root to bind.
 * bind finds the four required children by id in a fixed order and wraps them, together with the
 * root, in an immutable instance. If a child is absent, binding stops with a NullPointerException
 * that names that id, so any binding that is returned has every field set.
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

public final class TradeFragmentPerpWatchlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final SkeletonView skeletonView;

  @NonNull
  public final TradeSortBarView sortBar;

  private TradeFragmentPerpWatchlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mRecyclerView, @NonNull SmartRefreshLayout mRefreshLayout,
      @NonNull SkeletonView skeletonView, @NonNull TradeSortBarView sortBar) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
    this.mRefreshLayout = mRefreshLayout;
    this.skeletonView = skeletonView;
    this.sortBar = sortBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeFragmentPerpWatchlistBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is neither measured against a container nor attached, so the
    // caller must add it to a view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeFragmentPerpWatchlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so the returned view is the layout's
    // own root and not the parent; parent only supplies layout params. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.trade_fragment_perp_watchlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeFragmentPerpWatchlistBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup. Breaking out of this labelled block at the first null
    // therefore leaves the failing id in place, and only the first missing view in this order is
    // reported.
    missingId: {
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

      id = R.id.skeletonView;
      SkeletonView skeletonView = ViewBindings.findChildViewById(rootView, id);
      if (skeletonView == null) {
        break missingId;
      }

      id = R.id.sortBar;
      TradeSortBarView sortBar = ViewBindings.findChildViewById(rootView, id);
      if (sortBar == null) {
        break missingId;
      }

      // bind accepts any View, but this cast needs the root to be a ConstraintLayout; any other
      // root type throws ClassCastException here.
      return new TradeFragmentPerpWatchlistBinding((ConstraintLayout) rootView, mRecyclerView,
          mRefreshLayout, skeletonView, sortBar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
