/*
 * Wraps a layout consisting of a single HeaderBar-free HomeTrendLineView root, exposed both as
 * rootView and as trendChartViewBig. inflate loads
 * R.layout.account_vs_funds_overview_trend_chart_big and delegates to bind. bind accepts any view
 * that is a HomeTrendLineView and performs no child lookup.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.common.widget.trade.HomeTrendLineView;
import com.quavalor.vau.wallet.R;

import androidx.viewbinding.ViewBinding;

public final class AccountVsFundsOverviewTrendChartBigBinding implements ViewBinding {
  @NonNull
  private final HomeTrendLineView rootView;

  @NonNull
  public final HomeTrendLineView trendChartViewBig;

  private AccountVsFundsOverviewTrendChartBigBinding(@NonNull HomeTrendLineView rootView,
      @NonNull HomeTrendLineView trendChartViewBig) {
    this.rootView = rootView;
    this.trendChartViewBig = trendChartViewBig;
  }

  @Override
  @NonNull
  public HomeTrendLineView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountVsFundsOverviewTrendChartBigBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountVsFundsOverviewTrendChartBigBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root parent-derived layout params while keeping
    // the choice of attaching in this method.
    View root = inflater.inflate(R.layout.account_vs_funds_overview_trend_chart_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountVsFundsOverviewTrendChartBigBinding bind(@NonNull View rootView) {
    // The check rejects a null root early with the name "rootView", before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up holding this one object, so the big chart and the root are
    // interchangeable for callers.
    HomeTrendLineView trendChartViewBig = (HomeTrendLineView) rootView;

    return new AccountVsFundsOverviewTrendChartBigBinding((HomeTrendLineView) rootView, trendChartViewBig);
  }
}
