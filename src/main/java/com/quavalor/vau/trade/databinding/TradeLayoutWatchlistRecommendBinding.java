/*
 * Binds a layout whose root is a SmartRefreshLayout wrapping one WatchlistRecommendView. The root
 * view is both the private rootView and the public smartRefresh field, so callers reach the
 * refresh container and the hierarchy root through the same object. bind therefore has to search
 * for only the single child.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.WatchlistRecommendView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeLayoutWatchlistRecommendBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final WatchlistRecommendView watchlistRecommendView;

  private TradeLayoutWatchlistRecommendBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout smartRefresh,
      @NonNull WatchlistRecommendView watchlistRecommendView) {
    this.rootView = rootView;
    this.smartRefresh = smartRefresh;
    this.watchlistRecommendView = watchlistRecommendView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeLayoutWatchlistRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeLayoutWatchlistRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the inflated SmartRefreshLayout. Passing true
    // would return the parent, and bind would then cast the parent instead.
    View root = inflater.inflate(R.layout.trade_layout_watchlist_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeLayoutWatchlistRecommendBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root of the wrong type throws ClassCastException
    // rather than the missing-view exception. No ID search is needed here because the refresh
    // layout is the root itself.
    SmartRefreshLayout smartRefresh = (SmartRefreshLayout) rootView;

    int id;
    missingId: {
      // Only one child is looked up, so a failure in this method always reports
      // watchlistRecommendView.
      id = R.id.watchlistRecommendView;
      WatchlistRecommendView watchlistRecommendView = (WatchlistRecommendView) ViewBindings.findChildViewById(rootView, id);
      if (watchlistRecommendView == null) {
        break missingId;
      }

      // rootView and smartRefresh receive the same instance.
      return new TradeLayoutWatchlistRecommendBinding((SmartRefreshLayout) rootView, smartRefresh,
          watchlistRecommendView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
