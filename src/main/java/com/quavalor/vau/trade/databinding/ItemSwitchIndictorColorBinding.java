/*
 * Gives typed access to the two MaterialCardView children of the item_switch_indictor_color layout
 * under its FrameLayout root. Either inflate path ends in bind, which resolves both children by id
 * once and fails fast if one is absent.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSwitchIndictorColorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView borderView;

  @NonNull
  public final MaterialCardView colorView;

  private ItemSwitchIndictorColorBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView borderView, @NonNull MaterialCardView colorView) {
    this.rootView = rootView;
    this.borderView = borderView;
    this.colorView = colorView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwitchIndictorColorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout attributes from XML are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwitchIndictorColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params, and the addView below does the attaching.
    // If attachToParent is true and parent is null, that addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_switch_indictor_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwitchIndictorColorBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.borderView;
      MaterialCardView borderView = ViewBindings.findChildViewById(rootView, id);
      if (borderView == null) {
        break missingId;
      }

      id = R.id.colorView;
      MaterialCardView colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root; any other root type throws ClassCastException.
      return new ItemSwitchIndictorColorBinding((FrameLayout) rootView, borderView, colorView);
    }
    // This is reached only by a break, so id names the first lookup that failed. For example, if
    // borderView is missing, colorView is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
