/*
 * Binds a layout consisting of one InsightMainStrategyView, so getRoot and mainStrategyView hand
 * back the same object. inflate creates the view, optionally appends it to a parent, then calls
 * bind. bind performs a null check and casts the given root without searching its children.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.home.R;
import com.quavalor.vau.home.reach.view.insight.InsightMainStrategyView;

import androidx.viewbinding.ViewBinding;

public final class ReachAiNewsVsInsightMainStrategyBinding implements ViewBinding {
  @NonNull
  private final InsightMainStrategyView rootView;

  @NonNull
  public final InsightMainStrategyView mainStrategyView;

  private ReachAiNewsVsInsightMainStrategyBinding(@NonNull InsightMainStrategyView rootView,
      @NonNull InsightMainStrategyView mainStrategyView) {
    this.rootView = rootView;
    this.mainStrategyView = mainStrategyView;
  }

  @Override
  @NonNull
  public InsightMainStrategyView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachAiNewsVsInsightMainStrategyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container. The view stays unattached and gets no parent-derived layout
    // params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachAiNewsVsInsightMainStrategyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the root as the return value, while parent still informs its layout
    // params. When attachToParent is true the addView call needs parent to be non-null.
    View root = inflater.inflate(R.layout.reach_ai_news_vs_insight_main_strategy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachAiNewsVsInsightMainStrategyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself must be an InsightMainStrategyView; any other type throws ClassCastException
    // on this cast.
    InsightMainStrategyView mainStrategyView = (InsightMainStrategyView) rootView;

    return new ReachAiNewsVsInsightMainStrategyBinding((InsightMainStrategyView) rootView, mainStrategyView);
  }
}
