/*
 * Declares the typed base for the watchlist recommend layout, exposing its refresh container and
 * recommend view as final fields. The inflate and bind entry points call zc4.g() and then pass a
 * null component to the deprecated overloads. Those overloads hand the work to ViewDataBinding's
 * inflateInternal or bind for R.layout.layout_watchlist_recommend. The concrete subclass supplies
 * the view references through the constructor.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.WatchlistRecommendView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import unnamed.zc4;

public abstract class LayoutWatchlistRecommendBinding extends ViewDataBinding {
  /**
   * Filled from slot 0 of the subclass's bindings array, which is the root of the layout.
   */
  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final WatchlistRecommendView watchlistRecommendView;

  /**
   * Passes the component, root and local field count to ViewDataBinding and keeps the two views
   * for direct access.
   */
  public LayoutWatchlistRecommendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout smartRefresh,
      WatchlistRecommendView watchlistRecommendView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.smartRefresh = smartRefresh;
    this.watchlistRecommendView = watchlistRecommendView;
  }

  @NonNull
  public static LayoutWatchlistRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    zc4.g();
    // Uses a null component, and attachment follows attachToParent as given.
    return inflate(inflater, parent, attachToParent, null);
  }

  @NonNull
  public static LayoutWatchlistRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    zc4.g();
    // Inflates with no parent and no attachment, again with a null component.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static LayoutWatchlistRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<LayoutWatchlistRecommendBinding>inflateInternal(inflater, R.layout.layout_watchlist_recommend, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static LayoutWatchlistRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutWatchlistRecommendBinding>inflateInternal(inflater, R.layout.layout_watchlist_recommend, null, false, component);
  }

  public static LayoutWatchlistRecommendBinding bind(@NonNull View view) {
    zc4.g();
    return bind(view, null);
  }

  @Deprecated
  public static LayoutWatchlistRecommendBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The framework binds the view against R.layout.layout_watchlist_recommend, and the result is
    // cast to this type.
    return (LayoutWatchlistRecommendBinding)ViewDataBinding.bind(component, view, R.layout.layout_watchlist_recommend);
  }
}
