/*
 * Binds a layout made of a single InsightHeaderView, which is returned from getRoot and also
 * exposed as headerView. inflate produces the view, attaches it to a parent only when asked, and
 * then calls bind, whose sole work is a null check and a cast of the root.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.home.R;
import com.quavalor.vau.home.reach.view.insight.InsightHeaderView;

import androidx.viewbinding.ViewBinding;

public final class ReachAiNewsVsInsightHeaderBinding implements ViewBinding {
  @NonNull
  private final InsightHeaderView rootView;

  @NonNull
  public final InsightHeaderView headerView;

  private ReachAiNewsVsInsightHeaderBinding(@NonNull InsightHeaderView rootView,
      @NonNull InsightHeaderView headerView) {
    this.rootView = rootView;
    this.headerView = headerView;
  }

  @Override
  @NonNull
  public InsightHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachAiNewsVsInsightHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without any parent, so nothing is attached, and the root's layout params are not
    // derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachAiNewsVsInsightHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root itself. When attachToParent is true,
    // addView then runs on parent, which must not be null.
    View root = inflater.inflate(R.layout.reach_ai_news_vs_insight_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachAiNewsVsInsightHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootView and headerView become the same instance. A root of any other type throws
    // ClassCastException.
    InsightHeaderView headerView = (InsightHeaderView) rootView;

    return new ReachAiNewsVsInsightHeaderBinding((InsightHeaderView) rootView, headerView);
  }
}
