/*
 * Binds a layout whose only bound view is its InsightSubStrategyView root, exposed both via
 * getRoot and as subStrategyView. inflate inflates the layout, appends it to parent when
 * attachToParent is true, and then relies on bind, which only null-checks and casts the root.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.home.R;
import com.quavalor.vau.home.reach.view.insight.InsightSubStrategyView;

import androidx.viewbinding.ViewBinding;

public final class ReachAiNewsVsInsightSubStrategyBinding implements ViewBinding {
  @NonNull
  private final InsightSubStrategyView rootView;

  @NonNull
  public final InsightSubStrategyView subStrategyView;

  private ReachAiNewsVsInsightSubStrategyBinding(@NonNull InsightSubStrategyView rootView,
      @NonNull InsightSubStrategyView subStrategyView) {
    this.rootView = rootView;
    this.subStrategyView = subStrategyView;
  }

  @Override
  @NonNull
  public InsightSubStrategyView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachAiNewsVsInsightSubStrategyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone with a null parent and no attachment, so placing the view is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachAiNewsVsInsightSubStrategyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the root here, not the parent, because attachToRoot is false. Attaching
    // happens separately below and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.reach_ai_news_vs_insight_sub_strategy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachAiNewsVsInsightSubStrategyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and the exposed field are one object. A different root type throws
    // ClassCastException rather than a missing-view error.
    InsightSubStrategyView subStrategyView = (InsightSubStrategyView) rootView;

    return new ReachAiNewsVsInsightSubStrategyBinding((InsightSubStrategyView) rootView, subStrategyView);
  }
}
