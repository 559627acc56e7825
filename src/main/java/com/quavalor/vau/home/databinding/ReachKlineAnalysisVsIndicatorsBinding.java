/*
 * Binds the reach_kline_analysis_vs_indicators layout, whose root is an IndicatorsView;
 * indicatorsView and getRoot both return that one view. bind does no child lookups, so it succeeds
 * for any IndicatorsView and fails only on null or a root of another type.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.home.R;
import com.quavalor.vau.home.reach.klineAnalysis.view.IndicatorsView;

import androidx.viewbinding.ViewBinding;

public final class ReachKlineAnalysisVsIndicatorsBinding implements ViewBinding {
  @NonNull
  private final IndicatorsView rootView;

  /**
   * Alias of rootView, set from the same cast in bind.
   */
  @NonNull
  public final IndicatorsView indicatorsView;

  private ReachKlineAnalysisVsIndicatorsBinding(@NonNull IndicatorsView rootView,
      @NonNull IndicatorsView indicatorsView) {
    this.rootView = rootView;
    this.indicatorsView = indicatorsView;
  }

  @Override
  @NonNull
  public IndicatorsView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachKlineAnalysisVsIndicatorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachKlineAnalysisVsIndicatorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reach_kline_analysis_vs_indicators, parent, false);
    // The inflater does not attach the view itself, so the returned view is the inflated root and
    // not the parent; parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachKlineAnalysisVsIndicatorsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    IndicatorsView indicatorsView = (IndicatorsView) rootView;

    return new ReachKlineAnalysisVsIndicatorsBinding((IndicatorsView) rootView, indicatorsView);
  }
}
