/*
 * Wraps the reach_ai_news_vs_panel_summary layout, whose root is itself a PanelSummaryView, so
 * getRoot and summaryView return the same object. Callers either inflate the layout, which passes
 * the new root to bind, or hand an existing view straight to bind.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.home.R;
import com.quavalor.vau.home.reach.marketpreview.view.PanelSummaryView;

import androidx.viewbinding.ViewBinding;

/**
 * reach_ai_news_vs_panel_summary 布局的 Binding 类，根视图即为 PanelSummaryView。
 */
public final class ReachAiNewsVsPanelSummaryBinding implements ViewBinding {
  @NonNull
  private final PanelSummaryView rootView;

  /**
   * Same instance as rootView, because bind takes it by casting the root instead of by an id
   * lookup.
   */
  @NonNull
  public final PanelSummaryView summaryView;

  private ReachAiNewsVsPanelSummaryBinding(@NonNull PanelSummaryView rootView,
      @NonNull PanelSummaryView summaryView) {
    this.rootView = rootView;
    this.summaryView = summaryView;
  }

  @Override
  @NonNull
  public PanelSummaryView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachAiNewsVsPanelSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachAiNewsVsPanelSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false and added below with addView, so inflate
    // returns the layout root instead of the parent. A non-null parent still supplies the layout
    // params.
    View root = inflater.inflate(R.layout.reach_ai_news_vs_panel_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachAiNewsVsPanelSummaryBinding bind(@NonNull View rootView) {
    // Without this check a null argument would pass both casts and build a binding whose fields
    // are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    PanelSummaryView summaryView = (PanelSummaryView) rootView;
    return new ReachAiNewsVsPanelSummaryBinding((PanelSummaryView) rootView, summaryView);
  }
}
