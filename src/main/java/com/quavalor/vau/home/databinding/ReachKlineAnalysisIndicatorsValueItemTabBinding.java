/*
 * Binds the indicator value tab layout, whose root is the single AuFontTextView tab; bind checks
 * the root for null, casts it once and stores that same view as both root and tvTab.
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

public final class ReachKlineAnalysisIndicatorsValueItemTabBinding implements ViewBinding {
  @NonNull
  private final AuFontTextView rootView;

  @NonNull
  public final AuFontTextView tvTab;

  private ReachKlineAnalysisIndicatorsValueItemTabBinding(@NonNull AuFontTextView rootView,
      @NonNull AuFontTextView tvTab) {
    this.rootView = rootView;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public AuFontTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachKlineAnalysisIndicatorsValueItemTabBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachKlineAnalysisIndicatorsValueItemTabBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attachment happens below when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.reach_kline_analysis_indicators_value_item_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachKlineAnalysisIndicatorsValueItemTabBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so this check is what keeps a null root out of the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AuFontTextView view = (AuFontTextView) rootView;

    return new ReachKlineAnalysisIndicatorsValueItemTabBinding((AuFontTextView) rootView, view);
  }
}
