/*
 * Binds a layout whose root is a PanelLongPositionsView and exposes it both from getRoot and as
 * positionsView. inflate creates the view, adds it to parent only when attachToParent is true, and
 * then calls bind. bind checks for null and casts the root without looking up any children.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.home.R;
import com.quavalor.vau.home.reach.marketpreview.view.PanelLongPositionsView;

import androidx.viewbinding.ViewBinding;

public final class ReachAiNewsVsPanelLongPositionsBinding implements ViewBinding {
  @NonNull
  private final PanelLongPositionsView rootView;

  @NonNull
  public final PanelLongPositionsView positionsView;

  private ReachAiNewsVsPanelLongPositionsBinding(@NonNull PanelLongPositionsView rootView,
      @NonNull PanelLongPositionsView positionsView) {
    this.rootView = rootView;
    this.positionsView = positionsView;
  }

  @Override
  @NonNull
  public PanelLongPositionsView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachAiNewsVsPanelLongPositionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with neither parent nor attachment, so the returned view has no container layout
    // params until added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachAiNewsVsPanelLongPositionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the layout root is returned. A true attachToParent then calls
    // addView on parent, which must therefore be supplied.
    View root = inflater.inflate(R.layout.reach_ai_news_vs_panel_long_positions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachAiNewsVsPanelLongPositionsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a PanelLongPositionsView. positionsView and
    // rootView refer to the same view.
    PanelLongPositionsView positionsView = (PanelLongPositionsView) rootView;

    return new ReachAiNewsVsPanelLongPositionsBinding((PanelLongPositionsView) rootView, positionsView);
  }
}
