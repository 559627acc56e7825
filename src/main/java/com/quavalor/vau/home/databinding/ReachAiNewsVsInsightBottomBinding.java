/*
 * Wraps a layout whose root is itself an InsightBottomView, so getRoot and bottomView return the
 * same object. Both inflate overloads build the layout, optionally add it to a parent, and pass it
 * to bind, which only checks for null and casts.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.home.R;
import com.quavalor.vau.home.reach.view.insight.InsightBottomView;

import androidx.viewbinding.ViewBinding;

public final class ReachAiNewsVsInsightBottomBinding implements ViewBinding {
  @NonNull
  private final InsightBottomView rootView;

  @NonNull
  public final InsightBottomView bottomView;

  private ReachAiNewsVsInsightBottomBinding(@NonNull InsightBottomView rootView,
      @NonNull InsightBottomView bottomView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
  }

  @Override
  @NonNull
  public InsightBottomView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachAiNewsVsInsightBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachAiNewsVsInsightBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root is returned. Adding it happens below, and an
    // attachToParent of true then needs a non-null parent.
    View root = inflater.inflate(R.layout.reach_ai_news_vs_insight_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachAiNewsVsInsightBottomBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if rootView is not an InsightBottomView. No child lookup happens
    // because the root is the only bound view.
    InsightBottomView bottomView = (InsightBottomView) rootView;

    return new ReachAiNewsVsInsightBottomBinding((InsightBottomView) rootView, bottomView);
  }
}
