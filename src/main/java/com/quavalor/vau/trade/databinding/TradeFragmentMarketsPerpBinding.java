/*
 * Inflates the trade_fragment_markets_perp layout and holds typed references to its
 * ConstraintLayout root and six child views. The skeleton view is bound from the id skeletonView,
 * not mSkeletonView, so code shared with similar bindings cannot use one field name for it here.
 * Both inflate overloads hand the new root to bind, and bind builds an instance only when every
 * child lookup returns a view.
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

public final class TradeFragmentMarketsPerpBinding implements ViewBinding {
  /**
   * Private; getRoot returns it already typed as ConstraintLayout.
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

  /**
   * Named skeletonView to match its layout id, unlike the mSkeletonView field in the other market
   * bindings.
   */
  @NonNull
  public final SkeletonView skeletonView;

  @NonNull
  public final TradeSortBarView sortBar;

  private TradeFragmentMarketsPerpBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomTabPlaceholder, @NonNull AuXmlEmptyView mEmptyView,
      @NonNull RecyclerView mRecyclerView, @NonNull SmartRefreshLayout mRefreshLayout,
      @NonNull SkeletonView skeletonView, @NonNull TradeSortBarView sortBar) {
    this.rootView = rootView;
    this.bottomTabPlaceholder = bottomTabPlaceholder;
    this.mEmptyView = mEmptyView;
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

  /**
   * Inflates with no parent, leaving the caller to attach the returned root.
   */
  @NonNull
  public static TradeFragmentMarketsPerpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeFragmentMarketsPerpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return this layout's root instead of the parent. A non-null
    // parent still supplies layout params, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.trade_fragment_markets_perp, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeFragmentMarketsPerpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any null lookup breaks out here, skipping construction, with id left at the missing view.
    // For example, if mEmptyView and skeletonView are both absent, mEmptyView is reported because
    // it is checked earlier.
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

      // Looks up R.id.skeletonView, so a layout that only declares an mSkeletonView id fails at
      // this step.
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

      // The cast requires the layout root to be a ConstraintLayout, and it is reached only when
      // all six children were found.
      return new TradeFragmentMarketsPerpBinding((ConstraintLayout) rootView, bottomTabPlaceholder,
          mEmptyView, mRecyclerView, mRefreshLayout, skeletonView, sortBar);
    }
    // Converts the int id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
