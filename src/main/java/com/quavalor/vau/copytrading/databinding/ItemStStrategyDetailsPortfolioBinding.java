/*
 * Gives typed access to the item_st_strategy_details_portfolio layout, whose root is itself
 * exposed as a field next to three text views. inflate creates the tree and delegates to bind.
 * bind casts the root, then finds each text view by id and fails on the first one absent.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.copytrading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemStStrategyDetailsPortfolioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root rather than by a
   * child lookup.
   */
  @NonNull
  public final ConstraintLayout rlRoot;

  @NonNull
  public final TextView tvDailyChange;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final TextView tvSymbol;

  private ItemStStrategyDetailsPortfolioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rlRoot, @NonNull TextView tvDailyChange,
      @NonNull TextView tvDirection, @NonNull TextView tvSymbol) {
    this.rootView = rootView;
    this.rlRoot = rlRoot;
    this.tvDailyChange = tvDailyChange;
    this.tvDirection = tvDirection;
    this.tvSymbol = tvSymbol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStStrategyDetailsPortfolioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStStrategyDetailsPortfolioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_st_strategy_details_portfolio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStStrategyDetailsPortfolioBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing-view check. The root can never be reported as
      // missing.
      ConstraintLayout rlRoot = (ConstraintLayout) rootView;
      // Only these three views can trigger the missing-view error; they are checked in the order
      // tvDailyChange, tvDirection, tvSymbol.
      id = R.id.tvDailyChange;
      TextView tvDailyChange = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyChange == null) {
        break missingId;
      }

      id = R.id.tvDirection;
      TextView tvDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvDirection == null) {
        break missingId;
      }

      id = R.id.tvSymbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      // rootView and rlRoot are passed as the same reference, so getRoot() and rlRoot always
      // return one view.
      return new ItemStStrategyDetailsPortfolioBinding((ConstraintLayout) rootView, rlRoot,
          tvDailyChange, tvDirection, tvSymbol);
    }
    // Resolves the id of the first missing text view into its package:type/entry resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
