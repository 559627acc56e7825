/*
 * Binds the reach_kline_analysis_vs_strategy layout, whose root is a StrategyView stored as both
 * rootView and strategyView. Every inflate call funnels into bind, which only checks for null and
 * casts the root.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.home.R;
import com.quavalor.vau.home.reach.klineAnalysis.view.StrategyView;

import androidx.viewbinding.ViewBinding;

public final class ReachKlineAnalysisVsStrategyBinding implements ViewBinding {
  @NonNull
  private final StrategyView rootView;

  @NonNull
  public final StrategyView strategyView;

  private ReachKlineAnalysisVsStrategyBinding(@NonNull StrategyView rootView,
      @NonNull StrategyView strategyView) {
    this.rootView = rootView;
    this.strategyView = strategyView;
  }

  @Override
  @NonNull
  public StrategyView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachKlineAnalysisVsStrategyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachKlineAnalysisVsStrategyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reach_kline_analysis_vs_strategy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachKlineAnalysisVsStrategyBinding bind(@NonNull View rootView) {
    // The @NonNull mark is advisory, so a null can still arrive here; it fails with an exception
    // naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    StrategyView strategyView = (StrategyView) rootView;

    // The one root is passed twice: once as the binding's root and once as the named view.
    return new ReachKlineAnalysisVsStrategyBinding((StrategyView) rootView, strategyView);
  }
}
