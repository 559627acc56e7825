/*
 * Binds the trade_item_market_spoltlight layout: a ConstraintLayout root with a Guideline, three
 * image views and four text views, all required. inflate produces the view tree and delegates to
 * bind. bind resolves the eight ids in declaration order and passes them, with the cast root, to
 * the private constructor. If any id is absent, the whole bind fails with a NullPointerException
 * naming that id, so callers never receive a partly filled binding.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeItemMarketSpoltlightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held like any other child even though a Guideline draws nothing; bind fails if the layout
   * lacks it.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView ivClassicTradeTypeIcon;

  @NonNull
  public final AppCompatImageView ivNewProductIcon;

  @NonNull
  public final AppCompatImageView mProductIcon;

  @NonNull
  public final AppCompatTextView tvClassicBid;

  @NonNull
  public final AppCompatTextView tvClassicFullName;

  @NonNull
  public final AppCompatTextView tvClassicRose;

  @NonNull
  public final AppCompatTextView tvClassicSymbol;

  private TradeItemMarketSpoltlightBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull AppCompatImageView ivClassicTradeTypeIcon,
      @NonNull AppCompatImageView ivNewProductIcon, @NonNull AppCompatImageView mProductIcon,
      @NonNull AppCompatTextView tvClassicBid, @NonNull AppCompatTextView tvClassicFullName,
      @NonNull AppCompatTextView tvClassicRose, @NonNull AppCompatTextView tvClassicSymbol) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivClassicTradeTypeIcon = ivClassicTradeTypeIcon;
    this.ivNewProductIcon = ivNewProductIcon;
    this.mProductIcon = mProductIcon;
    this.tvClassicBid = tvClassicBid;
    this.tvClassicFullName = tvClassicFullName;
    this.tvClassicRose = tvClassicRose;
    this.tvClassicSymbol = tvClassicSymbol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeItemMarketSpoltlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeItemMarketSpoltlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate with false uses parent only for layout params and returns the layout root. The
    // manual addView that follows needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.trade_item_market_spoltlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeItemMarketSpoltlightBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // Eight lookups run in a fixed order: guideline, the three image views, then the four text
    // views. Each null check exits the block with id set to the failed lookup. For a layout
    // missing only tvClassicRose, the first six views are found and then discarded.
    // tvClassicSymbol is never searched, and the exception names tvClassicRose.
    missingId: {
      id = R.id.guideline;
      // The view type comes from the assignment, so a view with this id but of another class fails
      // with a ClassCastException here rather than returning null.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivClassicTradeTypeIcon;
      AppCompatImageView ivClassicTradeTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivClassicTradeTypeIcon == null) {
        break missingId;
      }

      id = R.id.ivNewProductIcon;
      AppCompatImageView ivNewProductIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNewProductIcon == null) {
        break missingId;
      }

      id = R.id.mProductIcon;
      AppCompatImageView mProductIcon = ViewBindings.findChildViewById(rootView, id);
      if (mProductIcon == null) {
        break missingId;
      }

      id = R.id.tvClassicBid;
      AppCompatTextView tvClassicBid = ViewBindings.findChildViewById(rootView, id);
      if (tvClassicBid == null) {
        break missingId;
      }

      id = R.id.tvClassicFullName;
      AppCompatTextView tvClassicFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassicFullName == null) {
        break missingId;
      }

      id = R.id.tvClassicRose;
      AppCompatTextView tvClassicRose = ViewBindings.findChildViewById(rootView, id);
      if (tvClassicRose == null) {
        break missingId;
      }

      id = R.id.tvClassicSymbol;
      AppCompatTextView tvClassicSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvClassicSymbol == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root cast throws a ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new TradeItemMarketSpoltlightBinding((ConstraintLayout) rootView, guideline,
          ivClassicTradeTypeIcon, ivNewProductIcon, mProductIcon, tvClassicBid, tvClassicFullName,
          tvClassicRose, tvClassicSymbol);
    }
    // The message carries the package:type/entry name from getResourceName, which identifies the
    // first absent id in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
