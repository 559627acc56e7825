/*
 * Turns one list-item layout resource into an object holding direct references to its child views.
 * inflate builds the view tree and hands it to bind, which looks up each required child by id and
 * passes the results to the private constructor. Callers then reach the children through the
 * public final fields and the top-level view through getRoot. The references are fixed at
 * construction and never looked up again, so a child swapped out of the tree later is not seen by
 * the matching field. Because bind throws on the first missing id, a binding that is returned has
 * no null field.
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

// Binding class for: trade_item_perp_order_history_tp_sl.xml
public final class TradeItemPerpOrderHistoryTpSlBinding implements ViewBinding {

  /**
   * Kept private and exposed only through getRoot; typed as ConstraintLayout because bind casts
   * the root view to that type before building the binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuBadge badgePerp;

  /**
   * Barriers are held like any other child so callers can reach them, although nothing in this
   * class reads them after construction.
   */
  @NonNull
  public final Barrier barrierAmountRowBottom;

  @NonNull
  public final Barrier barrierDetailRowsBottom;

  @NonNull
  public final Barrier barrierSlOrderRowBottom;

  @NonNull
  public final Barrier barrierSlTriggerRowBottom;

  @NonNull
  public final Barrier barrierStatusRowBottom;

  @NonNull
  public final Barrier barrierTagsBottom;

  @NonNull
  public final Barrier barrierTpOrderRowBottom;

  @NonNull
  public final Barrier barrierTpSlRowsBottom;

  @NonNull
  public final Barrier barrierTpTriggerRowBottom;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final View dividerBottom;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so toggling this
   * one field can show or hide a whole set of rows at once; which views belong to it is set in the
   * layout resource.
   */
  @NonNull
  public final Group groupSlRows;

  @NonNull
  public final Group groupTpRows;

  @NonNull
  public final AppCompatImageView ivChevron;

  @NonNull
  public final PerpOrderTagChipView orderTagRow;

  @NonNull
  public final AuFontTextView tvAmountLabel;

  @NonNull
  public final AuFontTextView tvAmountValue;

  @NonNull
  public final AuFontTextView tvSlOrderLabel;

  @NonNull
  public final AuFontTextView tvSlOrderValue;

  @NonNull
  public final AuFontTextView tvSlTriggerLabel;

  @NonNull
  public final AuFontTextView tvSlTriggerValue;

  @NonNull
  public final AuFontTextView tvStatusLabel;

  @NonNull
  public final AuFontTextView tvStatusValue;

  @NonNull
  public final AuFontTextView tvSymbol;

  @NonNull
  public final AuFontTextView tvTime;

  @NonNull
  public final AuFontTextView tvTpOrderLabel;

  @NonNull
  public final AuFontTextView tvTpOrderValue;

  @NonNull
  public final AuFontTextView tvTpTriggerLabel;

  @NonNull
  public final AuFontTextView tvTpTriggerValue;

  /**
   * Only bind calls this, and only after every lookup has succeeded. Many parameters share the
   * AuFontTextView type and are passed by position, so two neighbouring arguments swapped in the
   * call inside bind would still compile but would put the wrong views in the fields.
   */
  private TradeItemPerpOrderHistoryTpSlBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuBadge badgePerp, @NonNull Barrier barrierAmountRowBottom,
      @NonNull Barrier barrierDetailRowsBottom, @NonNull Barrier barrierSlOrderRowBottom,
      @NonNull Barrier barrierSlTriggerRowBottom, @NonNull Barrier barrierStatusRowBottom,
      @NonNull Barrier barrierTagsBottom, @NonNull Barrier barrierTpOrderRowBottom,
      @NonNull Barrier barrierTpSlRowsBottom, @NonNull Barrier barrierTpTriggerRowBottom,
      @NonNull Space bottomSpace, @NonNull View dividerBottom, @NonNull Group groupSlRows,
      @NonNull Group groupTpRows, @NonNull AppCompatImageView ivChevron,
      @NonNull PerpOrderTagChipView orderTagRow, @NonNull AuFontTextView tvAmountLabel,
      @NonNull AuFontTextView tvAmountValue, @NonNull AuFontTextView tvSlOrderLabel,
      @NonNull AuFontTextView tvSlOrderValue, @NonNull AuFontTextView tvSlTriggerLabel,
      @NonNull AuFontTextView tvSlTriggerValue, @NonNull AuFontTextView tvStatusLabel,
      @NonNull AuFontTextView tvStatusValue, @NonNull AuFontTextView tvSymbol,
      @NonNull AuFontTextView tvTime, @NonNull AuFontTextView tvTpOrderLabel,
      @NonNull AuFontTextView tvTpOrderValue, @NonNull AuFontTextView tvTpTriggerLabel,
      @NonNull AuFontTextView tvTpTriggerValue) {
    this.rootView = rootView;
    this.badgePerp = badgePerp;
    this.barrierAmountRowBottom = barrierAmountRowBottom;
    this.barrierDetailRowsBottom = barrierDetailRowsBottom;
    this.barrierSlOrderRowBottom = barrierSlOrderRowBottom;
    this.barrierSlTriggerRowBottom = barrierSlTriggerRowBottom;
    this.barrierStatusRowBottom = barrierStatusRowBottom;
    this.barrierTagsBottom = barrierTagsBottom;
    this.barrierTpOrderRowBottom = barrierTpOrderRowBottom;
    this.barrierTpSlRowsBottom = barrierTpSlRowsBottom;
    this.barrierTpTriggerRowBottom = barrierTpTriggerRowBottom;
    this.bottomSpace = bottomSpace;
    this.dividerBottom = dividerBottom;
    this.groupSlRows = groupSlRows;
    this.groupTpRows = groupTpRows;
    this.ivChevron = ivChevron;
    this.orderTagRow = orderTagRow;
    this.tvAmountLabel = tvAmountLabel;
    this.tvAmountValue = tvAmountValue;
    this.tvSlOrderLabel = tvSlOrderLabel;
    this.tvSlOrderValue = tvSlOrderValue;
    this.tvSlTriggerLabel = tvSlTriggerLabel;
    this.tvSlTriggerValue = tvSlTriggerValue;
    this.tvStatusLabel = tvStatusLabel;
    this.tvStatusValue = tvStatusValue;
    this.tvSymbol = tvSymbol;
    this.tvTime = tvTime;
    this.tvTpOrderLabel = tvTpOrderLabel;
    this.tvTpOrderValue = tvTpOrderValue;
    this.tvTpTriggerLabel = tvTpTriggerLabel;
    this.tvTpTriggerValue = tvTpTriggerValue;
  }

  /**
   * Returns the same view object that was passed to bind, so views added to or removed from it are
   * visible through this binding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has no parent to build LayoutParams for the root from its
   * layout_ attributes, so the result is meant to be added to a container later, as a RecyclerView
   * does with item views.
   */
  @NonNull
  public static TradeItemPerpOrderHistoryTpSlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeItemPerpOrderHistoryTpSlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, even when attaching. Called with attach true, LayoutInflater
    // would return the parent rather than the inflated view. A non-null parent is still passed so
    // the root receives LayoutParams that match that container.
    View root = inflater.inflate(R.layout.trade_item_perp_order_history_tp_sl, parent, false);
    // A true flag requires a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already in the parent here when attachToParent was true, so the binding wraps a
    // view that is already on screen.
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains all the ids below, such as a recycled item view. The
   * cast to ConstraintLayout happens only after every lookup has passed, so a root of another type
   * fails with ClassCastException rather than the missing-id error.
   */
  @NonNull
  public static TradeItemPerpOrderHistoryTpSlBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a failed lookup the code past the labelled
    // block knows which view was missing.
    int id;
    // Each failed lookup breaks out of this block, and success returns from inside it, so the code
    // after the block runs only on failure. For example, if tvSymbol is absent, id still equals
    // R.id.tvSymbol at the break, and the error message names that resource.
    missingId: {
      id = R.id.badgePerp;
      // findChildViewById searches the root's subtree and returns null when no view has the id.
      // Its result is cast to the declared variable type, so a view with the right id but the
      // wrong class fails with ClassCastException rather than null.
      AuBadge badgePerp = ViewBindings.findChildViewById(rootView, id);
      if (badgePerp == null) {
        break missingId;
      }

      id = R.id.barrierAmountRowBottom;
      Barrier barrierAmountRowBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierAmountRowBottom == null) {
        break missingId;
      }

      id = R.id.barrierDetailRowsBottom;
      Barrier barrierDetailRowsBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierDetailRowsBottom == null) {
        break missingId;
      }

      id = R.id.barrierSlOrderRowBottom;
      Barrier barrierSlOrderRowBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierSlOrderRowBottom == null) {
        break missingId;
      }

      id = R.id.barrierSlTriggerRowBottom;
      Barrier barrierSlTriggerRowBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierSlTriggerRowBottom == null) {
        break missingId;
      }

      id = R.id.barrierStatusRowBottom;
      Barrier barrierStatusRowBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierStatusRowBottom == null) {
        break missingId;
      }

      id = R.id.barrierTagsBottom;
      Barrier barrierTagsBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierTagsBottom == null) {
        break missingId;
      }

      id = R.id.barrierTpOrderRowBottom;
      Barrier barrierTpOrderRowBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierTpOrderRowBottom == null) {
        break missingId;
      }

      id = R.id.barrierTpSlRowsBottom;
      Barrier barrierTpSlRowsBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierTpSlRowsBottom == null) {
        break missingId;
      }

      id = R.id.barrierTpTriggerRowBottom;
      Barrier barrierTpTriggerRowBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierTpTriggerRowBottom == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.dividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      // Group and Barrier elements are found by id the same way as visible views, so deleting one
      // from the layout resource makes bind fail even though it draws nothing.
      id = R.id.groupSlRows;
      Group groupSlRows = ViewBindings.findChildViewById(rootView, id);
      if (groupSlRows == null) {
        break missingId;
      }

      id = R.id.groupTpRows;
      Group groupTpRows = ViewBindings.findChildViewById(rootView, id);
      if (groupTpRows == null) {
        break missingId;
      }

      id = R.id.ivChevron;
      AppCompatImageView ivChevron = ViewBindings.findChildViewById(rootView, id);
      if (ivChevron == null) {
        break missingId;
      }

      id = R.id.orderTagRow;
      PerpOrderTagChipView orderTagRow = ViewBindings.findChildViewById(rootView, id);
      if (orderTagRow == null) {
        break missingId;
      }

      id = R.id.tvAmountLabel;
      AuFontTextView tvAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountLabel == null) {
        break missingId;
      }

      id = R.id.tvAmountValue;
      AuFontTextView tvAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountValue == null) {
        break missingId;
      }

      id = R.id.tvSlOrderLabel;
      AuFontTextView tvSlOrderLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSlOrderLabel == null) {
        break missingId;
      }

      id = R.id.tvSlOrderValue;
      AuFontTextView tvSlOrderValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSlOrderValue == null) {
        break missingId;
      }

      id = R.id.tvSlTriggerLabel;
      AuFontTextView tvSlTriggerLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSlTriggerLabel == null) {
        break missingId;
      }

      id = R.id.tvSlTriggerValue;
      AuFontTextView tvSlTriggerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSlTriggerValue == null) {
        break missingId;
      }

      id = R.id.tvStatusLabel;
      AuFontTextView tvStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusLabel == null) {
        break missingId;
      }

      id = R.id.tvStatusValue;
      AuFontTextView tvStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusValue == null) {
        break missingId;
      }

      id = R.id.tvSymbol;
      AuFontTextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AuFontTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTpOrderLabel;
      AuFontTextView tvTpOrderLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTpOrderLabel == null) {
        break missingId;
      }

      id = R.id.tvTpOrderValue;
      AuFontTextView tvTpOrderValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTpOrderValue == null) {
        break missingId;
      }

      id = R.id.tvTpTriggerLabel;
      AuFontTextView tvTpTriggerLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTpTriggerLabel == null) {
        break missingId;
      }

      id = R.id.tvTpTriggerValue;
      AuFontTextView tvTpTriggerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTpTriggerValue == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups returned a view. The argument order must follow
      // the constructor's parameter list exactly.
      return new TradeItemPerpOrderHistoryTpSlBinding((ConstraintLayout) rootView, badgePerp,
          barrierAmountRowBottom, barrierDetailRowsBottom, barrierSlOrderRowBottom,
          barrierSlTriggerRowBottom, barrierStatusRowBottom, barrierTagsBottom,
          barrierTpOrderRowBottom, barrierTpSlRowsBottom, barrierTpTriggerRowBottom, bottomSpace,
          dividerBottom, groupSlRows, groupTpRows, ivChevron, orderTagRow, tvAmountLabel,
          tvAmountValue, tvSlOrderLabel, tvSlOrderValue, tvSlTriggerLabel, tvSlTriggerValue,
          tvStatusLabel, tvStatusValue, tvSymbol, tvTime, tvTpOrderLabel, tvTpOrderValue,
          tvTpTriggerLabel, tvTpTriggerValue);
    }
    // Turns the numeric id into its full resource name, in the form package:id/name, so the
    // message names the view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the failure type callers of inflate or bind will see. It is thrown
    // on the first missing view, so later missing ids go unreported until that one is restored.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
