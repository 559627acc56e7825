/*
 * Holds typed references to every child view of the trigger-plan order history row layout. Callers
 * get an instance from inflate or bind: inflate builds the view tree from the layout resource,
 * then hands its root to bind, which looks up each child by ID and passes them all to the private
 * constructor. The fields are final and set once, so a binding always points at the tree it was
 * built from. If a layout edit drops or renames any of these IDs, bind throws instead of returning
 * a partial binding.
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
 * Implementing ViewBinding lets generic code reach the row's root through getRoot without knowing
 * this class's fields.
 */
public final class TradeItemPerpOrderHistoryTriggerPlanBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. It is typed as ConstraintLayout because bind casts
   * the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuBadge badgePerp;

  /**
   * The Barrier fields and rowReduceOnly are ConstraintLayout helpers that draw nothing
   * themselves. A Barrier takes its position from the edge of the views it references, and a Group
   * passes its visibility on to the views it references.
   */
  @NonNull
  public final Barrier barrierAboveStatusRow;

  @NonNull
  public final Barrier barrierAmountRowBottom;

  @NonNull
  public final Barrier barrierDetailRowsBottom;

  @NonNull
  public final Barrier barrierPriceRowBottom;

  @NonNull
  public final Barrier barrierReduceOnlyRowBottom;

  @NonNull
  public final Barrier barrierStatusRowBottom;

  @NonNull
  public final Barrier barrierTagsBottom;

  @NonNull
  public final Barrier barrierTriggerRowBottom;

  /**
   * Space is an invisible view that only takes up room in the layout.
   */
  @NonNull
  public final Space bottomSpace;

  /**
   * Typed as plain View, so bind looks it up without a cast and any view class with this ID is
   * accepted.
   */
  @NonNull
  public final View dividerBottom;

  @NonNull
  public final AppCompatImageView ivChevron;

  /**
   * Custom widget from the perp package. Unlike dividerBottom, its lookup in bind casts to this
   * exact class.
   */
  @NonNull
  public final PerpOrderTagChipView orderTagRow;

  /**
   * Toggling this Group's visibility shows or hides every view it references at once.
   */
  @NonNull
  public final Group rowReduceOnly;

  @NonNull
  public final AuFontTextView tvAmountLabel;

  @NonNull
  public final AuFontTextView tvAmountValue;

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

  @NonNull
  public final AuFontTextView tvTriggerLabel;

  @NonNull
  public final AuFontTextView tvTriggerValue;

  /**
   * Private, so bind is the only way to build an instance. Many parameters share a type, so the
   * argument order in bind must match this list exactly. Swapping two AuFontTextView arguments
   * would still compile but would wire the wrong views.
   */
  private TradeItemPerpOrderHistoryTriggerPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuBadge badgePerp, @NonNull Barrier barrierAboveStatusRow,
      @NonNull Barrier barrierAmountRowBottom, @NonNull Barrier barrierDetailRowsBottom,
      @NonNull Barrier barrierPriceRowBottom, @NonNull Barrier barrierReduceOnlyRowBottom,
      @NonNull Barrier barrierStatusRowBottom, @NonNull Barrier barrierTagsBottom,
      @NonNull Barrier barrierTriggerRowBottom, @NonNull Space bottomSpace,
      @NonNull View dividerBottom, @NonNull AppCompatImageView ivChevron,
      @NonNull PerpOrderTagChipView orderTagRow, @NonNull Group rowReduceOnly,
      @NonNull AuFontTextView tvAmountLabel, @NonNull AuFontTextView tvAmountValue,
      @NonNull AuFontTextView tvPriceLabel, @NonNull AuFontTextView tvPriceValue,
      @NonNull AuFontTextView tvReduceOnlyLabel, @NonNull AuFontTextView tvReduceOnlyValue,
      @NonNull AuFontTextView tvStatusLabel, @NonNull AuFontTextView tvStatusValue,
      @NonNull AuFontTextView tvSymbol, @NonNull AuFontTextView tvTime,
      @NonNull AuFontTextView tvTriggerLabel, @NonNull AuFontTextView tvTriggerValue) {
    this.rootView = rootView;
    this.badgePerp = badgePerp;
    this.barrierAboveStatusRow = barrierAboveStatusRow;
    this.barrierAmountRowBottom = barrierAmountRowBottom;
    this.barrierDetailRowsBottom = barrierDetailRowsBottom;
    this.barrierPriceRowBottom = barrierPriceRowBottom;
    this.barrierReduceOnlyRowBottom = barrierReduceOnlyRowBottom;
    this.barrierStatusRowBottom = barrierStatusRowBottom;
    this.barrierTagsBottom = barrierTagsBottom;
    this.barrierTriggerRowBottom = barrierTriggerRowBottom;
    this.bottomSpace = bottomSpace;
    this.dividerBottom = dividerBottom;
    this.ivChevron = ivChevron;
    this.orderTagRow = orderTagRow;
    this.rowReduceOnly = rowReduceOnly;
    this.tvAmountLabel = tvAmountLabel;
    this.tvAmountValue = tvAmountValue;
    this.tvPriceLabel = tvPriceLabel;
    this.tvPriceValue = tvPriceValue;
    this.tvReduceOnlyLabel = tvReduceOnlyLabel;
    this.tvReduceOnlyValue = tvReduceOnlyValue;
    this.tvStatusLabel = tvStatusLabel;
    this.tvStatusValue = tvStatusValue;
    this.tvSymbol = tvSymbol;
    this.tvTime = tvTime;
    this.tvTriggerLabel = tvTriggerLabel;
    this.tvTriggerValue = tvTriggerValue;
  }

  /**
   * Returns the root that inflate or bind was given, which is the view to attach or hand to a list
   * adapter.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the XML root's layout parameters have no parent to resolve against
   * and the root is returned unattached.
   */
  @NonNull
  public static TradeItemPerpOrderHistoryTriggerPlanBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeItemPerpOrderHistoryTriggerPlanBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are generated for it; attachment
    // is always false here and is done by hand below.
    View root = inflater.inflate(R.layout.trade_item_perp_order_history_trigger_plan, parent, false);
    // Adding the view manually keeps the return value the inflated root, whereas letting inflate
    // attach would return the parent instead. When attachToParent is true, parent must be
    // non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and lookup stay separate, so bind can also wrap a view that was inflated
    // elsewhere.
    return bind(root);
  }

  /**
   * Searches the descendants of rootView for each ID, and rootView itself must be a
   * ConstraintLayout because of the cast at the return. No view is changed here; the method only
   * collects references.
   */
  @NonNull
  public static TradeItemPerpOrderHistoryTriggerPlanBinding bind(@NonNull View rootView) {
    // Looks up every child view in order; the first missing one ends in an exception naming its ID.
    int id;
    // id is declared outside the labeled block so that it still holds the failing ID after a
    // break. For example, if tvPriceLabel is missing, the break happens with id set to
    // R.id.tvPriceLabel. The views already found are then discarded.
    missingId: {
      // Lookups run in the same order as the fields. Only the first null stops the block, so if
      // several IDs are missing, just the earliest one is reported.
      id = R.id.badgePerp;
      AuBadge badgePerp = (AuBadge) ViewBindings.findChildViewById(rootView, id);
      if (badgePerp == null) {
        break missingId;
      }

      id = R.id.barrierAboveStatusRow;
      Barrier barrierAboveStatusRow = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierAboveStatusRow == null) {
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

      id = R.id.barrierTriggerRowBottom;
      Barrier barrierTriggerRowBottom = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierTriggerRowBottom == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.dividerBottom;
      // No cast is needed because the field is declared as View.
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.ivChevron;
      AppCompatImageView ivChevron = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChevron == null) {
        break missingId;
      }

      id = R.id.orderTagRow;
      // If a view with this ID exists but is another class, the cast fails with a
      // ClassCastException rather than the missing-view exception below.
      PerpOrderTagChipView orderTagRow = (PerpOrderTagChipView) ViewBindings.findChildViewById(rootView, id);
      if (orderTagRow == null) {
        break missingId;
      }

      id = R.id.rowReduceOnly;
      // Helper objects such as Group live in the view tree like ordinary views, so they are found
      // by ID the same way.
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

      id = R.id.tvTriggerLabel;
      AuFontTextView tvTriggerLabel = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerLabel == null) {
        break missingId;
      }

      // Last of the 26 lookups. Falling through this check means every required view exists.
      id = R.id.tvTriggerValue;
      AuFontTextView tvTriggerValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerValue == null) {
        break missingId;
      }

      // Reached only when none of the 26 lookups returned null, so the constructor never receives
      // a null argument.
      return new TradeItemPerpOrderHistoryTriggerPlanBinding((ConstraintLayout) rootView,
          badgePerp, barrierAboveStatusRow, barrierAmountRowBottom, barrierDetailRowsBottom,
          barrierPriceRowBottom, barrierReduceOnlyRowBottom, barrierStatusRowBottom,
          barrierTagsBottom, barrierTriggerRowBottom, bottomSpace, dividerBottom, ivChevron,
          orderTagRow, rowReduceOnly, tvAmountLabel, tvAmountValue, tvPriceLabel, tvPriceValue,
          tvReduceOnlyLabel, tvReduceOnlyValue, tvStatusLabel, tvStatusValue, tvSymbol, tvTime,
          tvTriggerLabel, tvTriggerValue);
    }
    // Converts the numeric ID into its full resource name in package:type/entry form, so the
    // message names the view in readable terms.
    String missingId = rootView.getResources().getResourceName(id);
    // Only missing views end up here, and the exception type is NullPointerException, so a caller
    // catching that type also catches this failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
