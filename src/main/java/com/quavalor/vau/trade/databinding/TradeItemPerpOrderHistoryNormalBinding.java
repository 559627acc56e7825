/*
 * Wraps one row inflated from R.layout.trade_item_perp_order_history_normal and exposes each of
 * its required child views as a final field, so callers skip repeated lookups. Both inflate
 * methods build the view tree and pass the root to bind. bind resolves every child by ID in a
 * fixed order and only then calls the private constructor. If any required child is absent, bind
 * throws a NullPointerException naming the first absent ID, so a binding object holds only
 * non-null views.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.quavalor.vau.perp.widget.PerpOrderTagChipView;
import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuBadge;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds references only and keeps no other state; no field can be reassigned after construction.
 * Each public field matches a same-named ID in the layout.
 */
public final class TradeItemPerpOrderHistoryNormalBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; it is typed as a ConstraintLayout because bind casts
   * the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuBadge badgePerp;

  /**
   * The Barrier fields are ConstraintLayout helpers positioned at the edge of the views they
   * reference; they are exposed here although they show no content of their own.
   */
  @NonNull
  public final Barrier barrierAmountRowBottom;

  @NonNull
  public final Barrier barrierDetailRowsBottom;

  @NonNull
  public final Barrier barrierLiqPriceRowBottom;

  @NonNull
  public final Barrier barrierPriceRowBottom;

  @NonNull
  public final Barrier barrierReduceOnlyRowBottom;

  @NonNull
  public final Barrier barrierStatusRowBottom;

  @NonNull
  public final Barrier barrierTagsBottom;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final View dividerBottom;

  /**
   * Setting visibility on a ConstraintLayout Group applies it to every view the Group references
   * in the layout, so one call can show or hide several views together.
   */
  @NonNull
  public final Group groupLiqPriceRow;

  @NonNull
  public final AppCompatImageView ivChevron;

  /**
   * The only field whose type comes from the perp widget package; bind casts to
   * PerpOrderTagChipView, so the layout must declare that class or a subclass at this ID.
   */
  @NonNull
  public final PerpOrderTagChipView orderTagRow;

  /**
   * Typed as a Group rather than a container, so it has no children of its own here; its effect
   * comes from the views it references.
   */
  @NonNull
  public final Group rowReduceOnly;

  @NonNull
  public final AuFontTextView tvAmountLabel;

  @NonNull
  public final AuFontTextView tvAmountValue;

  @NonNull
  public final AuFontTextView tvLiqPriceLabel;

  @NonNull
  public final AuFontTextView tvLiqPriceValue;

  @NonNull
  public final AuFontTextView tvPriceLabel;

  @NonNull
  public final AuFontTextView tvPriceValue;

  @NonNull
  public final AuFontTextView tvReduceOnlyLabel;

  @NonNull
  public final AuFontTextView tvReduceOnlyValue;

  @NonNull
  public final AuFontTextView tvStatusLabel;

  @NonNull
  public final AuFontTextView tvStatusValue;

  @NonNull
  public final AuFontTextView tvSymbol;

  @NonNull
  public final AuFontTextView tvTime;

  /**
   * Private so that instances come only from bind, after every argument has passed its null check
   * there.
   */
  private TradeItemPerpOrderHistoryNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuBadge badgePerp, @NonNull Barrier barrierAmountRowBottom,
      @NonNull Barrier barrierDetailRowsBottom, @NonNull Barrier barrierLiqPriceRowBottom,
      @NonNull Barrier barrierPriceRowBottom, @NonNull Barrier barrierReduceOnlyRowBottom,
      @NonNull Barrier barrierStatusRowBottom, @NonNull Barrier barrierTagsBottom,
      @NonNull Space bottomSpace, @NonNull View dividerBottom, @NonNull Group groupLiqPriceRow,
      @NonNull AppCompatImageView ivChevron, @NonNull PerpOrderTagChipView orderTagRow,
      @NonNull Group rowReduceOnly, @NonNull AuFontTextView tvAmountLabel,
      @NonNull AuFontTextView tvAmountValue, @NonNull AuFontTextView tvLiqPriceLabel,
      @NonNull AuFontTextView tvLiqPriceValue, @NonNull AuFontTextView tvPriceLabel,
      @NonNull AuFontTextView tvPriceValue, @NonNull AuFontTextView tvReduceOnlyLabel,
      @NonNull AuFontTextView tvReduceOnlyValue, @NonNull AuFontTextView tvStatusLabel,
      @NonNull AuFontTextView tvStatusValue, @NonNull AuFontTextView tvSymbol,
      @NonNull AuFontTextView tvTime) {
    this.rootView = rootView;
    this.badgePerp = badgePerp;
    this.barrierAmountRowBottom = barrierAmountRowBottom;
    this.barrierDetailRowsBottom = barrierDetailRowsBottom;
    this.barrierLiqPriceRowBottom = barrierLiqPriceRowBottom;
    this.barrierPriceRowBottom = barrierPriceRowBottom;
    this.barrierReduceOnlyRowBottom = barrierReduceOnlyRowBottom;
    this.barrierStatusRowBottom = barrierStatusRowBottom;
    this.barrierTagsBottom = barrierTagsBottom;
    this.bottomSpace = bottomSpace;
    this.dividerBottom = dividerBottom;
    this.groupLiqPriceRow = groupLiqPriceRow;
    this.ivChevron = ivChevron;
    this.orderTagRow = orderTagRow;
    this.rowReduceOnly = rowReduceOnly;
    this.tvAmountLabel = tvAmountLabel;
    this.tvAmountValue = tvAmountValue;
    this.tvLiqPriceLabel = tvLiqPriceLabel;
    this.tvLiqPriceValue = tvLiqPriceValue;
    this.tvPriceLabel = tvPriceLabel;
    this.tvPriceValue = tvPriceValue;
    this.tvReduceOnlyLabel = tvReduceOnlyLabel;
    this.tvReduceOnlyValue = tvReduceOnlyValue;
    this.tvStatusLabel = tvStatusLabel;
    this.tvStatusValue = tvStatusValue;
    this.tvSymbol = tvSymbol;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeItemPerpOrderHistoryNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, so this path never reaches addView; the
    // root gets no layout params from a parent because the inflater has none to generate them
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeItemPerpOrderHistoryNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The root still gets layout params from
    // parent, and the binding is built from the root view itself. With attachToRoot true,
    // LayoutInflater would return parent instead of the root.
    View root = inflater.inflate(R.layout.trade_item_perp_order_history_normal, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null
    // and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root holds the listed IDs, whether inflated here or elsewhere.
   * Each lookup goes through ViewBindings.findChildViewById and is cast to the field's type. A
   * view of the wrong class at an ID therefore gives a ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public static TradeItemPerpOrderHistoryNormalBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds that view's ID.
    int id;
    // Labeled block: every failed lookup breaks to the code after the block, which skips the
    // return. Reaching the return means all 26 children were found.
    missingId: {
      // Order only affects the error message. For example, if both badgePerp and tvTime are
      // absent, the message names badgePerp because it is checked first.
      id = R.id.badgePerp;
      AuBadge badgePerp = (AuBadge) ViewBindings.findChildViewById(rootView, id);
      if (badgePerp == null) {
        break missingId;
      }

      id = R.id.barrierAmountRowBottom;
      Barrier barrierAmountRowBottom = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierAmountRowBottom == null) {
        break missingId;
      }

      id = R.id.barrierDetailRowsBottom;
      Barrier barrierDetailRowsBottom = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierDetailRowsBottom == null) {
        break missingId;
      }

      id = R.id.barrierLiqPriceRowBottom;
      Barrier barrierLiqPriceRowBottom = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierLiqPriceRowBottom == null) {
        break missingId;
      }

      id = R.id.barrierPriceRowBottom;
      Barrier barrierPriceRowBottom = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierPriceRowBottom == null) {
        break missingId;
      }

      id = R.id.barrierReduceOnlyRowBottom;
      Barrier barrierReduceOnlyRowBottom = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierReduceOnlyRowBottom == null) {
        break missingId;
      }

      id = R.id.barrierStatusRowBottom;
      Barrier barrierStatusRowBottom = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierStatusRowBottom == null) {
        break missingId;
      }

      id = R.id.barrierTagsBottom;
      Barrier barrierTagsBottom = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierTagsBottom == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.dividerBottom;
      // No cast here because the field is typed as plain View, so any view class at dividerBottom
      // is accepted.
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.groupLiqPriceRow;
      Group groupLiqPriceRow = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupLiqPriceRow == null) {
        break missingId;
      }

      id = R.id.ivChevron;
      AppCompatImageView ivChevron = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChevron == null) {
        break missingId;
      }

      id = R.id.orderTagRow;
      PerpOrderTagChipView orderTagRow = (PerpOrderTagChipView) ViewBindings.findChildViewById(rootView, id);
      if (orderTagRow == null) {
        break missingId;
      }

      id = R.id.rowReduceOnly;
      Group rowReduceOnly = (Group) ViewBindings.findChildViewById(rootView, id);
      if (rowReduceOnly == null) {
        break missingId;
      }

      id = R.id.tvAmountLabel;
      AuFontTextView tvAmountLabel = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmountLabel == null) {
        break missingId;
      }

      id = R.id.tvAmountValue;
      AuFontTextView tvAmountValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmountValue == null) {
        break missingId;
      }

      id = R.id.tvLiqPriceLabel;
      AuFontTextView tvLiqPriceLabel = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLiqPriceLabel == null) {
        break missingId;
      }

      id = R.id.tvLiqPriceValue;
      AuFontTextView tvLiqPriceValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLiqPriceValue == null) {
        break missingId;
      }

      id = R.id.tvPriceLabel;
      AuFontTextView tvPriceLabel = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceLabel == null) {
        break missingId;
      }

      id = R.id.tvPriceValue;
      AuFontTextView tvPriceValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceValue == null) {
        break missingId;
      }

      id = R.id.tvReduceOnlyLabel;
      AuFontTextView tvReduceOnlyLabel = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReduceOnlyLabel == null) {
        break missingId;
      }

      id = R.id.tvReduceOnlyValue;
      AuFontTextView tvReduceOnlyValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReduceOnlyValue == null) {
        break missingId;
      }

      id = R.id.tvStatusLabel;
      AuFontTextView tvStatusLabel = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatusLabel == null) {
        break missingId;
      }

      id = R.id.tvStatusValue;
      AuFontTextView tvStatusValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatusValue == null) {
        break missingId;
      }

      id = R.id.tvSymbol;
      AuFontTextView tvSymbol = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AuFontTextView tvTime = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout. A root of another class passes every child
      // check and then throws a ClassCastException here.
      return new TradeItemPerpOrderHistoryNormalBinding((ConstraintLayout) rootView, badgePerp,
          barrierAmountRowBottom, barrierDetailRowsBottom, barrierLiqPriceRowBottom,
          barrierPriceRowBottom, barrierReduceOnlyRowBottom, barrierStatusRowBottom,
          barrierTagsBottom, bottomSpace, dividerBottom, groupLiqPriceRow, ivChevron, orderTagRow,
          rowReduceOnly, tvAmountLabel, tvAmountValue, tvLiqPriceLabel, tvLiqPriceValue,
          tvPriceLabel, tvPriceValue, tvReduceOnlyLabel, tvReduceOnlyValue, tvStatusLabel,
          tvStatusValue, tvSymbol, tvTime);
    }
    // Turns the numeric ID of the first absent view into its full resource name for the message.
    // This line runs only after a break, so id always holds the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name. Nothing is returned on this
    // path, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
