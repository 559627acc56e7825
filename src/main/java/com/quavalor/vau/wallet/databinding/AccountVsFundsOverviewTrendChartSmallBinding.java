/*
 * Wraps a layout whose only view is a SmoothLineShadowView, exposed both as rootView and as
 * trendChartViewSmall. The inflate overloads load
 * R.layout.account_vs_funds_overview_trend_chart_small and then call bind. bind does not search
 * children; it casts the given root and stores it twice.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.wallet.R;
import com.torrovo.ui.component.SmoothLineShadowView;

import androidx.viewbinding.ViewBinding;

public final class AccountVsFundsOverviewTrendChartSmallBinding implements ViewBinding {
  @NonNull
  private final SmoothLineShadowView rootView;

  @NonNull
  public final SmoothLineShadowView trendChartViewSmall;

  private AccountVsFundsOverviewTrendChartSmallBinding(@NonNull SmoothLineShadowView rootView,
      @NonNull SmoothLineShadowView trendChartViewSmall) {
    this.rootView = rootView;
    this.trendChartViewSmall = trendChartViewSmall;
  }

  @Override
  @NonNull
  public SmoothLineShadowView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountVsFundsOverviewTrendChartSmallBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountVsFundsOverviewTrendChartSmallBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached; it is added to parent only through the explicit
    // addView below, which requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.account_vs_funds_overview_trend_chart_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountVsFundsOverviewTrendChartSmallBinding bind(@NonNull View rootView) {
    // A null root is reported here by name instead of surfacing later as a failed cast or a null
    // field.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is ever changed to another view
    // type.
    SmoothLineShadowView trendChartViewSmall = (SmoothLineShadowView) rootView;

    return new AccountVsFundsOverviewTrendChartSmallBinding((SmoothLineShadowView) rootView, trendChartViewSmall);
  }
}
