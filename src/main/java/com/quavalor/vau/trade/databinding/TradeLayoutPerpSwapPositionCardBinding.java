/*
 * Binds a perpetual swap position card built on a ConstraintLayout root. The root holds spacing
 * and guide helpers, a rounded clip container with a border, an order tag chip row, and text views
 * for the product name, order price and position size. Both inflate overloads build the view and
 * hand it to bind, which checks fifteen children by id in a fixed order and also exposes the root
 * itself as cardRoot. Any missing child stops construction and raises a NullPointerException
 * carrying that id's resource name, so an instance always has every field set.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.quavalor.vau.perp.widget.PerpOrderTagChipView;
import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.AURoundConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeLayoutPerpSwapPositionCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space bottomSpace;

  /**
   * cardBorder is held as a plain View, so any view type under that id is accepted, while cardClip
   * must be an AURoundConstraintLayout.
   */
  @NonNull
  public final View cardBorder;

  @NonNull
  public final AURoundConstraintLayout cardClip;

  /**
   * Holds the same ConstraintLayout as rootView, so changes made through either field affect one
   * view.
   */
  @NonNull
  public final ConstraintLayout cardRoot;

  /**
   * contentEnd, contentStart and firstLine are ConstraintLayout helpers that position other
   * children; they are required and held like any other view.
   */
  @NonNull
  public final Guideline contentEnd;

  @NonNull
  public final Guideline contentStart;

  @NonNull
  public final Barrier firstLine;

  @NonNull
  public final PerpOrderTagChipView orderTagRow;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final AppCompatTextView tvOrderPriceTitle;

  @NonNull
  public final AppCompatTextView tvOrderPriceValue;

  @NonNull
  public final AppCompatTextView tvPositionSizeTitle;

  @NonNull
  public final AppCompatTextView tvPositionSizeUnit;

  @NonNull
  public final AppCompatTextView tvPositionSizeValue;

  @NonNull
  public final AppCompatTextView tvProdName;

  @NonNull
  public final AppCompatImageView vLeadingLine;

  private TradeLayoutPerpSwapPositionCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space bottomSpace, @NonNull View cardBorder,
      @NonNull AURoundConstraintLayout cardClip, @NonNull ConstraintLayout cardRoot,
      @NonNull Guideline contentEnd, @NonNull Guideline contentStart, @NonNull Barrier firstLine,
      @NonNull PerpOrderTagChipView orderTagRow, @NonNull Space topSpace,
      @NonNull AppCompatTextView tvOrderPriceTitle, @NonNull AppCompatTextView tvOrderPriceValue,
      @NonNull AppCompatTextView tvPositionSizeTitle,
      @NonNull AppCompatTextView tvPositionSizeUnit,
      @NonNull AppCompatTextView tvPositionSizeValue, @NonNull AppCompatTextView tvProdName,
      @NonNull AppCompatImageView vLeadingLine) {
    // Arguments are stored as given with no checks here, so the constructor relies on bind having
    // rejected absent views.
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.cardBorder = cardBorder;
    this.cardClip = cardClip;
    this.cardRoot = cardRoot;
    this.contentEnd = contentEnd;
    this.contentStart = contentStart;
    this.firstLine = firstLine;
    this.orderTagRow = orderTagRow;
    this.topSpace = topSpace;
    this.tvOrderPriceTitle = tvOrderPriceTitle;
    this.tvOrderPriceValue = tvOrderPriceValue;
    this.tvPositionSizeTitle = tvPositionSizeTitle;
    this.tvPositionSizeUnit = tvPositionSizeUnit;
    this.tvPositionSizeValue = tvPositionSizeValue;
    this.tvProdName = tvProdName;
    this.vLeadingLine = vLeadingLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeLayoutPerpSwapPositionCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are derived from a container at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeLayoutPerpSwapPositionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below; with attachToParent true the caller must pass a non-null
    // parent, or addView fails.
    View root = inflater.inflate(R.layout.trade_layout_perp_swap_position_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeLayoutPerpSwapPositionCardBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing child can be reported by name.
    int id;
    missingId: {
      // Only the first absent id is reported; e.g. with both topSpace and tvProdName missing, the
      // error names topSpace because it is looked up earlier.
      id = R.id.bottomSpace;
      Space bottomSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.cardBorder;
      View cardBorder = ViewBindings.findChildViewById(rootView, id);
      if (cardBorder == null) {
        break missingId;
      }

      id = R.id.cardClip;
      // Each cast assumes the declared type for that id; a view of another type under the id
      // throws ClassCastException instead of taking the missing-id path.
      AURoundConstraintLayout cardClip = (AURoundConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardClip == null) {
        break missingId;
      }

      // cardRoot comes from casting the root, not from a lookup, so it never breaks out; a root of
      // another type throws ClassCastException here.
      ConstraintLayout cardRoot = (ConstraintLayout) rootView;

      id = R.id.contentEnd;
      Guideline contentEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (contentEnd == null) {
        break missingId;
      }

      id = R.id.contentStart;
      Guideline contentStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (contentStart == null) {
        break missingId;
      }

      id = R.id.firstLine;
      Barrier firstLine = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (firstLine == null) {
        break missingId;
      }

      id = R.id.orderTagRow;
      PerpOrderTagChipView orderTagRow = (PerpOrderTagChipView) ViewBindings.findChildViewById(rootView, id);
      if (orderTagRow == null) {
        break missingId;
      }

      id = R.id.topSpace;
      Space topSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.tvOrderPriceTitle;
      AppCompatTextView tvOrderPriceTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvOrderPriceValue;
      AppCompatTextView tvOrderPriceValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPriceValue == null) {
        break missingId;
      }

      id = R.id.tvPositionSizeTitle;
      AppCompatTextView tvPositionSizeTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPositionSizeTitle == null) {
        break missingId;
      }

      id = R.id.tvPositionSizeUnit;
      AppCompatTextView tvPositionSizeUnit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPositionSizeUnit == null) {
        break missingId;
      }

      id = R.id.tvPositionSizeValue;
      AppCompatTextView tvPositionSizeValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPositionSizeValue == null) {
        break missingId;
      }

      id = R.id.tvProdName;
      AppCompatTextView tvProdName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProdName == null) {
        break missingId;
      }

      id = R.id.vLeadingLine;
      AppCompatImageView vLeadingLine = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (vLeadingLine == null) {
        break missingId;
      }

      // The root is cast again and passed both as rootView and as cardRoot, so the two fields
      // share one object.
      return new TradeLayoutPerpSwapPositionCardBinding((ConstraintLayout) rootView, bottomSpace,
          cardBorder, cardClip, cardRoot, contentEnd, contentStart, firstLine, orderTagRow,
          topSpace, tvOrderPriceTitle, tvOrderPriceValue, tvPositionSizeTitle, tvPositionSizeUnit,
          tvPositionSizeValue, tvProdName, vLeadingLine);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // absent view rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
