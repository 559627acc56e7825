/*
 * Holds the views of the item_strategy_detail_tab_badge layout, whose root is itself an AuBadge,
 * so getRoot and auBadgeTabLabel return one object. Both inflate overloads end in bind.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.copytrading.R;
import com.torrovo.ui.component.AuBadge;

import androidx.viewbinding.ViewBinding;

public final class ItemStrategyDetailTabBadgeBinding implements ViewBinding {
  @NonNull
  private final AuBadge rootView;

  @NonNull
  public final AuBadge auBadgeTabLabel;

  private ItemStrategyDetailTabBadgeBinding(@NonNull AuBadge rootView,
      @NonNull AuBadge auBadgeTabLabel) {
    this.rootView = rootView;
    this.auBadgeTabLabel = auBadgeTabLabel;
  }

  @Override
  @NonNull
  public AuBadge getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStrategyDetailTabBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStrategyDetailTabBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root, not the parent; attaching afterwards
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_strategy_detail_tab_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStrategyDetailTabBadgeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The label is the root itself, so no lookup runs; a root of another type fails here with
    // ClassCastException.
    AuBadge auBadgeTabLabel = (AuBadge) rootView;

    return new ItemStrategyDetailTabBadgeBinding((AuBadge) rootView, auBadgeTabLabel);
  }
}
