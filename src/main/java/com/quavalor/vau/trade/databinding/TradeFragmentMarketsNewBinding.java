/*
 * Inflates the trade_fragment_markets_new layout and keeps typed references to its
 * ConstraintLayout root and six child views: a refresh layout, a RecyclerView, a skeleton view, an
 * empty view, a sort bar and a placeholder. Both inflate overloads pass the new root to bind,
 * which checks the children one by one and calls the private constructor only when none is
 * missing. A binding's final fields are therefore never null and all come from one view tree.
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

public final class TradeFragmentMarketsNewBinding implements ViewBinding {
  /**
   * Not public; callers reach it through getRoot, which returns it as a ConstraintLayout.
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

  private TradeFragmentMarketsNewBinding(@NonNull ConstraintLayout rootView,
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
   * Delegates with a null parent and no attaching, so the root comes back detached and the caller
   * adds it where needed.
   */
  @NonNull
  public static TradeFragmentMarketsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeFragmentMarketsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is this layout's root and not the parent.
    // The parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.trade_fragment_markets_new, parent, false);
    // attachToParent true with a null parent would fail here at addView, so the two must be given
    // together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeFragmentMarketsNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A missing child breaks out of the block before construction, and id still holds that child's
    // id. Lookups run from bottomTabPlaceholder to sortBar, so when several are absent, the
    // earliest in that order is the one reported.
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

      // Runs only after all six lookups returned views. It throws a ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new TradeFragmentMarketsNewBinding((ConstraintLayout) rootView, bottomTabPlaceholder,
          mEmptyView, mRecyclerView, mRefreshLayout, mSkeletonView, sortBar);
    }
    // Looks up the resource name of the failed id to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
