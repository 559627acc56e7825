/*
 * Binds a layout whose root view is an InsightImageView, exposing that same view as imageView and
 * through getRoot. inflate builds it, adds it to a parent only when requested, and passes it to
 * bind, which checks for null and casts.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.home.R;
import com.quavalor.vau.home.reach.view.insight.InsightImageView;

import androidx.viewbinding.ViewBinding;

public final class ReachAiNewsVsInsightImageBinding implements ViewBinding {
  @NonNull
  private final InsightImageView rootView;

  @NonNull
  public final InsightImageView imageView;

  private ReachAiNewsVsInsightImageBinding(@NonNull InsightImageView rootView,
      @NonNull InsightImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public InsightImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachAiNewsVsInsightImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a container, so the caller adds the view and sets its layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachAiNewsVsInsightImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent. The optional addView below requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.reach_ai_news_vs_insight_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachAiNewsVsInsightImageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException unless the root is an InsightImageView. No child search is
    // done.
    InsightImageView imageView = (InsightImageView) rootView;

    return new ReachAiNewsVsInsightImageBinding((InsightImageView) rootView, imageView);
  }
}
