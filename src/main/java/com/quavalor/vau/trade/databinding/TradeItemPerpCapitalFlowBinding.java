/*
 * Binds the children of the trade_item_perp_capital_flow layout to typed fields: four Barrier
 * helpers, a Space, a plain View and eight AuFontTextView labels and values. Each inflate overload
 * creates the tree from that layout and hands the root to bind. bind looks up all fourteen
 * children by id in a fixed order and leaves at the first missing one, reporting that id in a
 * NullPointerException. Only when all fourteen are found does bind call the private constructor,
 * which stores them with the root. The layout's root must be a ConstraintLayout, since bind casts
 * it.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeItemPerpCapitalFlowBinding implements ViewBinding {
  /**
   * Root of the item, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barriers are ConstraintLayout helper views, so they sit in the view tree and are looked up
   * like any child.
   */
  @NonNull
  public final Barrier barrierAmountRowBottom;

  @NonNull
  public final Barrier barrierBeforeAmount;

  @NonNull
  public final Barrier barrierHeaderBottom;

  @NonNull
  public final Barrier barrierTypeRowBottom;

  @NonNull
  public final Space bottomSpace;

  /**
   * Typed as View, so the layout may use any view class for this id.
   */
  @NonNull
  public final View dividerBottom;

  @NonNull
  public final AuFontTextView tvAmountLabel;

  @NonNull
  public final AuFontTextView tvAmountValue;

  @NonNull
  public final AuFontTextView tvCurrencyHeader;

  @NonNull
  public final AuFontTextView tvSymbolLabel;

  @NonNull
  public final AuFontTextView tvSymbolValue;

  @NonNull
  public final AuFontTextView tvTime;

  @NonNull
  public final AuFontTextView tvTypeLabel;

  @NonNull
  public final AuFontTextView tvTypeValue;

  /**
   * Private, so objects exist only once bind has confirmed every one of the fourteen children.
   */
  private TradeItemPerpCapitalFlowBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierAmountRowBottom, @NonNull Barrier barrierBeforeAmount,
      @NonNull Barrier barrierHeaderBottom, @NonNull Barrier barrierTypeRowBottom,
      @NonNull Space bottomSpace, @NonNull View dividerBottom,
      @NonNull AuFontTextView tvAmountLabel, @NonNull AuFontTextView tvAmountValue,
      @NonNull AuFontTextView tvCurrencyHeader, @NonNull AuFontTextView tvSymbolLabel,
      @NonNull AuFontTextView tvSymbolValue, @NonNull AuFontTextView tvTime,
      @NonNull AuFontTextView tvTypeLabel, @NonNull AuFontTextView tvTypeValue) {
    this.rootView = rootView;
    this.barrierAmountRowBottom = barrierAmountRowBottom;
    this.barrierBeforeAmount = barrierBeforeAmount;
    this.barrierHeaderBottom = barrierHeaderBottom;
    this.barrierTypeRowBottom = barrierTypeRowBottom;
    this.bottomSpace = bottomSpace;
    this.dividerBottom = dividerBottom;
    this.tvAmountLabel = tvAmountLabel;
    this.tvAmountValue = tvAmountValue;
    this.tvCurrencyHeader = tvCurrencyHeader;
    this.tvSymbolLabel = tvSymbolLabel;
    this.tvSymbolValue = tvSymbolValue;
    this.tvTime = tvTime;
    this.tvTypeLabel = tvTypeLabel;
    this.tvTypeValue = tvTypeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeItemPerpCapitalFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeItemPerpCapitalFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the return value is the layout root rather than the parent. A
    // non-null parent still generates the root's layout params, and any attach is done in the step
    // below.
    View root = inflater.inflate(R.layout.trade_item_perp_capital_flow, parent, false);
    // attachToParent true requires a non-null parent; with null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view holding these fourteen ids, including one not created by inflate here.
   */
  @NonNull
  public static TradeItemPerpCapitalFlowBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The barriers are checked first. If barrierHeaderBottom and tvTime were both absent, the
      // exception would name barrierHeaderBottom, because id is set just before each lookup and
      // the block is left at the first null.
      id = R.id.barrierAmountRowBottom;
      Barrier barrierAmountRowBottom = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierAmountRowBottom == null) {
        break missingId;
      }

      id = R.id.barrierBeforeAmount;
      Barrier barrierBeforeAmount = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierBeforeAmount == null) {
        break missingId;
      }

      id = R.id.barrierHeaderBottom;
      Barrier barrierHeaderBottom = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierHeaderBottom == null) {
        break missingId;
      }

      id = R.id.barrierTypeRowBottom;
      Barrier barrierTypeRowBottom = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierTypeRowBottom == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      // The view under this id must be an android.widget.Space or a subclass; any other type fails
      // this cast with ClassCastException.
      Space bottomSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.dividerBottom;
      // Looked up without a cast, so any view type with this id is accepted.
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.tvAmountLabel;
      // Each of the eight text views must be an AuFontTextView or a subclass, or its cast throws
      // ClassCastException before the null check is reached.
      AuFontTextView tvAmountLabel = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmountLabel == null) {
        break missingId;
      }

      id = R.id.tvAmountValue;
      AuFontTextView tvAmountValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmountValue == null) {
        break missingId;
      }

      id = R.id.tvCurrencyHeader;
      AuFontTextView tvCurrencyHeader = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyHeader == null) {
        break missingId;
      }

      id = R.id.tvSymbolLabel;
      AuFontTextView tvSymbolLabel = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSymbolLabel == null) {
        break missingId;
      }

      id = R.id.tvSymbolValue;
      AuFontTextView tvSymbolValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSymbolValue == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AuFontTextView tvTime = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTypeLabel;
      AuFontTextView tvTypeLabel = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTypeLabel == null) {
        break missingId;
      }

      id = R.id.tvTypeValue;
      AuFontTextView tvTypeValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTypeValue == null) {
        break missingId;
      }

      // Runs only after all fourteen lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new TradeItemPerpCapitalFlowBinding((ConstraintLayout) rootView,
          barrierAmountRowBottom, barrierBeforeAmount, barrierHeaderBottom, barrierTypeRowBottom,
          bottomSpace, dividerBottom, tvAmountLabel, tvAmountValue, tvCurrencyHeader, tvSymbolLabel,
          tvSymbolValue, tvTime, tvTypeLabel, tvTypeValue);
    }
    // getResourceName turns the integer id into package:type/entry form, so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a binding with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
