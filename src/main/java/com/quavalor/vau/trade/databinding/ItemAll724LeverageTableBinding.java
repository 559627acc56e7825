/*
 * Binds one row of a leverage table. Its root is a LinearLayout holding a badge, a FlexboxLayout,
 * a plain View and three text views. inflate delegates to bind, which finds the six children by id
 * in a fixed order and throws naming the first id it cannot find. On success, every field is set.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.flexbox.FlexboxLayout;
import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuBadge;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the view item_all724_leverage_table.xml
 *
 * @see ItemAll724LeverageTableBinding#inflate(LayoutInflater, ViewGroup, boolean)
 * @see ItemAll724LeverageTableBinding#inflate(LayoutInflater)
 * @see ItemAll724LeverageTableBinding#bind(View)
 */
public final class ItemAll724LeverageTableBinding implements ViewBinding {
  /**
   * Unlike the settings bindings, the root here is a LinearLayout, and getRoot returns that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by R.id.currentBadge like any other child. The lookup only checks that a view with this
   * id exists and can be cast to AuBadge.
   */
  @NonNull
  public final AuBadge currentBadge;

  /**
   * A FlexboxLayout wraps its children onto new lines as space runs out. bind only checks that it
   * exists, not what it holds.
   */
  @NonNull
  public final FlexboxLayout flLeverageBadge;

  /**
   * Typed as a plain View, so a view of any class under R.id.itemLine satisfies the lookup.
   */
  @NonNull
  public final View itemLine;

  @NonNull
  public final TextView tvGross;

  @NonNull
  public final TextView tvLeverage;

  @NonNull
  public final TextView tvTierRange;

  private ItemAll724LeverageTableBinding(@NonNull LinearLayout rootView,
      @NonNull AuBadge currentBadge, @NonNull FlexboxLayout flLeverageBadge,
      @NonNull View itemLine, @NonNull TextView tvGross, @NonNull TextView tvLeverage,
      @NonNull TextView tvTierRange) {
    this.rootView = rootView;
    this.currentBadge = currentBadge;
    this.flLeverageBadge = flLeverageBadge;
    this.itemLine = itemLine;
    this.tvGross = tvGross;
    this.tvLeverage = tvLeverage;
    this.tvTierRange = tvTierRange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAll724LeverageTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAll724LeverageTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Given the parent but not attached, so the row gets layout params matching the parent's type
    // while attaching is left to the branch below.
    View root = inflater.inflate(R.layout.item_all724_leverage_table, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAll724LeverageTableBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order: currentBadge, flLeverageBadge, itemLine, tvGross,
    // tvLeverage, tvTierRange. The first null ends the block.
    missingId: {
      id = R.id.currentBadge;
      AuBadge currentBadge = ViewBindings.findChildViewById(rootView, id);
      if (currentBadge == null) {
        break missingId;
      }

      id = R.id.flLeverageBadge;
      FlexboxLayout flLeverageBadge = ViewBindings.findChildViewById(rootView, id);
      if (flLeverageBadge == null) {
        break missingId;
      }

      id = R.id.itemLine;
      View itemLine = ViewBindings.findChildViewById(rootView, id);
      if (itemLine == null) {
        break missingId;
      }

      id = R.id.tvGross;
      TextView tvGross = ViewBindings.findChildViewById(rootView, id);
      if (tvGross == null) {
        break missingId;
      }

      id = R.id.tvLeverage;
      TextView tvLeverage = ViewBindings.findChildViewById(rootView, id);
      if (tvLeverage == null) {
        break missingId;
      }

      id = R.id.tvTierRange;
      TextView tvTierRange = ViewBindings.findChildViewById(rootView, id);
      if (tvTierRange == null) {
        break missingId;
      }

      // The cast to LinearLayout assumes that is the root type of item_all724_leverage_table. Any
      // other root throws ClassCastException here, after all six lookups have passed.
      return new ItemAll724LeverageTableBinding((LinearLayout) rootView, currentBadge,
          flLeverageBadge, itemLine, tvGross, tvLeverage, tvTierRange);
    }
    // Turns the saved id into its resource name so the exception says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
