/*
 * Binds the reach_kline_analysis_vs_disclaimer layout, whose single root is a DisclaimerView held
 * in both rootView and disclaimerView. The one-argument inflate delegates with no parent, and the
 * three-argument one inflates and optionally attaches. Both hand the result to bind.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.home.R;
import com.quavalor.vau.home.reach.klineAnalysis.view.DisclaimerView;

import androidx.viewbinding.ViewBinding;

public final class ReachKlineAnalysisVsDisclaimerBinding implements ViewBinding {
  @NonNull
  private final DisclaimerView rootView;

  @NonNull
  public final DisclaimerView disclaimerView;

  private ReachKlineAnalysisVsDisclaimerBinding(@NonNull DisclaimerView rootView,
      @NonNull DisclaimerView disclaimerView) {
    this.rootView = rootView;
    this.disclaimerView = disclaimerView;
  }

  @Override
  @NonNull
  public DisclaimerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachKlineAnalysisVsDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are built from the root's own layout attributes until the
    // view is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachKlineAnalysisVsDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reach_kline_analysis_vs_disclaimer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachKlineAnalysisVsDisclaimerBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at run time, so a null argument is caught here and
    // reported by parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    DisclaimerView disclaimerView = (DisclaimerView) rootView;

    return new ReachKlineAnalysisVsDisclaimerBinding((DisclaimerView) rootView, disclaimerView);
  }
}
