/*
 * Wraps the reach_kline_analysis_vs_ai_trade layout, whose root view is itself an AiTradeView, so
 * getRoot and aiTradeView return the same object. Both inflate overloads end in bind, which can
 * also be called on a view that already exists.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.home.R;
import com.quavalor.vau.home.reach.klineAnalysis.view.AiTradeView;

import androidx.viewbinding.ViewBinding;

public final class ReachKlineAnalysisVsAiTradeBinding implements ViewBinding {
  @NonNull
  private final AiTradeView rootView;

  @NonNull
  public final AiTradeView aiTradeView;

  private ReachKlineAnalysisVsAiTradeBinding(@NonNull AiTradeView rootView,
      @NonNull AiTradeView aiTradeView) {
    this.rootView = rootView;
    this.aiTradeView = aiTradeView;
  }

  @Override
  @NonNull
  public AiTradeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachKlineAnalysisVsAiTradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachKlineAnalysisVsAiTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params while
    // still returning the root rather than the parent; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.reach_kline_analysis_vs_ai_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachKlineAnalysisVsAiTradeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not an AiTradeView.
    AiTradeView aiTradeView = (AiTradeView) rootView;

    return new ReachKlineAnalysisVsAiTradeBinding((AiTradeView) rootView, aiTradeView);
  }
}
