/*
 * Binds the reach_kline_analysis_vs_indicators_summary layout, whose root view is an
 * IndicatorsSummaryView exposed both through getRoot and as indicatorsSummaryView. Callers either
 * inflate a fresh copy through one of the two inflate overloads or pass an already inflated view
 * to bind, and every path ends in the same cast.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.home.R;
import com.quavalor.vau.home.reach.klineAnalysis.view.IndicatorsSummaryView;

import androidx.viewbinding.ViewBinding;

public final class ReachKlineAnalysisVsIndicatorsSummaryBinding implements ViewBinding {
  @NonNull
  private final IndicatorsSummaryView rootView;

  @NonNull
  public final IndicatorsSummaryView indicatorsSummaryView;

  private ReachKlineAnalysisVsIndicatorsSummaryBinding(@NonNull IndicatorsSummaryView rootView,
      @NonNull IndicatorsSummaryView indicatorsSummaryView) {
    this.rootView = rootView;
    this.indicatorsSummaryView = indicatorsSummaryView;
  }

  @Override
  @NonNull
  public IndicatorsSummaryView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachKlineAnalysisVsIndicatorsSummaryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachKlineAnalysisVsIndicatorsSummaryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to build the root's layout params. Attaching is left to the check
    // below, which calls addView on parent and so needs it non-null.
    View root = inflater.inflate(R.layout.reach_kline_analysis_vs_indicators_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachKlineAnalysisVsIndicatorsSummaryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type makes this cast throw ClassCastException.
    IndicatorsSummaryView indicatorsSummaryView = (IndicatorsSummaryView) rootView;

    return new ReachKlineAnalysisVsIndicatorsSummaryBinding((IndicatorsSummaryView) rootView, indicatorsSummaryView);
  }
}
