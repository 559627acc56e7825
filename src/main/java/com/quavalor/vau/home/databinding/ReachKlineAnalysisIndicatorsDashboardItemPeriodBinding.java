/*
 * Binds a layout whose root is itself the period AuFontTextView: bind casts the root and uses that
 * one view as both the root and the tvPeriod field, so no child lookup by id takes place.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavalor.vau.home.R;
import com.torrovo.ui.component.AuFontTextView;

public final class ReachKlineAnalysisIndicatorsDashboardItemPeriodBinding implements ViewBinding {
  @NonNull
  private final AuFontTextView rootView;

  @NonNull
  public final AuFontTextView tvPeriod;

  private ReachKlineAnalysisIndicatorsDashboardItemPeriodBinding(@NonNull AuFontTextView rootView,
      @NonNull AuFontTextView tvPeriod) {
    this.rootView = rootView;
    this.tvPeriod = tvPeriod;
  }

  @Override
  @NonNull
  public AuFontTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachKlineAnalysisIndicatorsDashboardItemPeriodBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachKlineAnalysisIndicatorsDashboardItemPeriodBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reach_kline_analysis_indicators_dashboard_item_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachKlineAnalysisIndicatorsDashboardItemPeriodBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this guard a null root would pass both casts and
    // produce a binding holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with a ClassCastException; getRoot and tvPeriod
    // then return the same object.
    AuFontTextView view = (AuFontTextView) rootView;

    return new ReachKlineAnalysisIndicatorsDashboardItemPeriodBinding((AuFontTextView) rootView, view);
  }
}
