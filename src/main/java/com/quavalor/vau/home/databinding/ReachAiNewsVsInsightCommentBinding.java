/*
 * Binds a layout whose single root view is an InsightCommentView and exposes it both through
 * getRoot and as commentView. inflate creates the view, adds it to a parent only on request, and
 * then delegates to bind, which casts the given view after a null check.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.home.R;
import com.quavalor.vau.home.reach.view.insight.InsightCommentView;

import androidx.viewbinding.ViewBinding;

public final class ReachAiNewsVsInsightCommentBinding implements ViewBinding {
  @NonNull
  private final InsightCommentView rootView;

  @NonNull
  public final InsightCommentView commentView;

  private ReachAiNewsVsInsightCommentBinding(@NonNull InsightCommentView rootView,
      @NonNull InsightCommentView commentView) {
    this.rootView = rootView;
    this.commentView = commentView;
  }

  @Override
  @NonNull
  public InsightCommentView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachAiNewsVsInsightCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no container and no attachment, so the caller must add the view
    // and give it layout params itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachAiNewsVsInsightCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params can be resolved, and attachment is left to
    // the check below. A true flag with a null parent cannot be honoured.
    View root = inflater.inflate(R.layout.reach_ai_news_vs_insight_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachAiNewsVsInsightCommentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting the root directly means the layout's root must be this view type. Any other root
    // type fails with ClassCastException here.
    InsightCommentView commentView = (InsightCommentView) rootView;

    return new ReachAiNewsVsInsightCommentBinding((InsightCommentView) rootView, commentView);
  }
}
