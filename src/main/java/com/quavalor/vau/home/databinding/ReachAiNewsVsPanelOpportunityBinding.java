/*
 * Binds a layout whose root is a PanelOpportunityView, so getRoot and opportunityView both return
 * that one view. inflate builds the layout, optionally adds it to the given parent, then passes it
 * to bind. bind's only work is a null check and a cast of the root.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.home.R;
import com.quavalor.vau.home.reach.marketpreview.view.PanelOpportunityView;

import androidx.viewbinding.ViewBinding;

public final class ReachAiNewsVsPanelOpportunityBinding implements ViewBinding {
  @NonNull
  private final PanelOpportunityView rootView;

  @NonNull
  public final PanelOpportunityView opportunityView;

  private ReachAiNewsVsPanelOpportunityBinding(@NonNull PanelOpportunityView rootView,
      @NonNull PanelOpportunityView opportunityView) {
    this.rootView = rootView;
    this.opportunityView = opportunityView;
  }

  @Override
  @NonNull
  public PanelOpportunityView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachAiNewsVsPanelOpportunityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, leaving attachment and layout params to whoever adds the view
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachAiNewsVsPanelOpportunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back because attachToRoot is false. If attachToParent is true, the addView
    // below requires parent to be non-null.
    View root = inflater.inflate(R.layout.reach_ai_news_vs_panel_opportunity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachAiNewsVsPanelOpportunityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root must be a PanelOpportunityView, otherwise this cast throws
    // ClassCastException. No child lookup is made.
    PanelOpportunityView opportunityView = (PanelOpportunityView) rootView;

    return new ReachAiNewsVsPanelOpportunityBinding((PanelOpportunityView) rootView, opportunityView);
  }
}
