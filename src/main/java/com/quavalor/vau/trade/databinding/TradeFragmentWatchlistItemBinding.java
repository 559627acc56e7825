/*
 * Binds the trade_fragment_watchlist_item layout: a MyRecyclerView list, a SmartRefreshLayout and
 * a TradeSortBarView under a ConstraintLayout root. inflate creates the tree, and bind looks up
 * the three children by id in that order. It builds the immutable binding only when all three are
 * found, and otherwise throws a NullPointerException that names the first missing id.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.vau.base.ui.widget.system.MyRecyclerView;
import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.TradeSortBarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class TradeFragmentWatchlistItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyRecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final TradeSortBarView sortBar;

  /**
   * Private; reached only from bind once all three lookups have returned a view.
   */
  private TradeFragmentWatchlistItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyRecyclerView mRecyclerView, @NonNull SmartRefreshLayout mRefreshLayout,
      @NonNull TradeSortBarView sortBar) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
    this.mRefreshLayout = mRefreshLayout;
    this.sortBar = sortBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeFragmentWatchlistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeFragmentWatchlistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back from inflate. It is attached by hand
    // only when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.trade_fragment_watchlist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeFragmentWatchlistItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump to the shared error path, with id still
    // holding the id that was just tried.
    missingId: {
      id = R.id.mRecyclerView;
      // The generic lookup is cast to MyRecyclerView at this assignment, so a view of another
      // class under this id throws ClassCastException rather than taking the missing-view path.
      MyRecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mRefreshLayout;
      SmartRefreshLayout mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.sortBar;
      TradeSortBarView sortBar = ViewBindings.findChildViewById(rootView, id);
      if (sortBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new TradeFragmentWatchlistItemBinding((ConstraintLayout) rootView, mRecyclerView,
          mRefreshLayout, sortBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
