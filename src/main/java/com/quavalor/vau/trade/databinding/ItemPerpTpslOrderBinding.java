/*
 * Caches typed references to the ID-bearing child views of the item_perp_tpsl_order layout, whose
 * root is a ConstraintLayout, so callers can fill and wire them without repeated lookups.
 * Instances come only from the static factories: inflate builds the view tree from the layout
 * resource and passes it to bind. bind looks up each expected child by ID and hands all of them to
 * the private constructor. If any lookup fails, bind throws instead of returning a partial
 * binding, so every public field is non-null once an instance exists. The object keeps no state
 * besides these final references.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.vau.perp.widget.PerpOrderTagChipView;
import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuBadge;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuDivider;

/**
 * Implementing ViewBinding lets generic code reach the inflated tree through getRoot without
 * knowing this concrete type.
 */
public final class ItemPerpTpslOrderBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout because bind casts the root it receives; a root of
   * any other type fails with ClassCastException, and that happens only after every child lookup
   * has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuBadge auBadgePerp;

  /**
   * Barriers and guidelines draw nothing; they are exposed only so code can adjust constraints at
   * runtime, for example by changing a guideline's position or a barrier's referenced views.
   */
  @NonNull
  public final Barrier barrierMetricsBottom;

  @NonNull
  public final Barrier barrierTpTriggerRowBottom;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final AuDivider divider;

  /**
   * A ConstraintLayout Group applies visibility changes to every view it references, so hiding
   * this one field hides a whole set of children together.
   */
  @NonNull
  public final Group groupRow1;

  @NonNull
  public final Group groupRow2;

  @NonNull
  public final Guideline guidelineV33;

  @NonNull
  public final Guideline guidelineV66;

  /**
   * A project widget typed exactly as the layout declares it; findChildViewById is generic, so a
   * type mismatch surfaces as a ClassCastException at the assignment in bind.
   */
  @NonNull
  public final PerpOrderTagChipView orderTagRow;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvAmountTitle;

  @NonNull
  public final AppCompatTextView tvCreateTime;

  @NonNull
  public final AuButton tvDelete;

  @NonNull
  public final AuButton tvModify;

  @NonNull
  public final AppCompatTextView tvProdName;

  @NonNull
  public final AppCompatTextView tvSLOrderPriceTitle;

  @NonNull
  public final AppCompatTextView tvSLOrderPriceValue;

  @NonNull
  public final AppCompatTextView tvSLTriggerTitle;

  @NonNull
  public final AppCompatTextView tvSLTriggerValue;

  @NonNull
  public final AppCompatTextView tvTPOrderPriceTitle;

  @NonNull
  public final AppCompatTextView tvTPTriggerTitle;

  @NonNull
  public final AppCompatTextView tvTPTriggerValue;

  @NonNull
  public final AppCompatTextView tvTpOrderPriceValue;

  private ItemPerpTpslOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuBadge auBadgePerp, @NonNull Barrier barrierMetricsBottom,
      @NonNull Barrier barrierTpTriggerRowBottom, @NonNull Space bottomSpace,
      @NonNull AuDivider divider, @NonNull Group groupRow1, @NonNull Group groupRow2,
      @NonNull Guideline guidelineV33, @NonNull Guideline guidelineV66,
      @NonNull PerpOrderTagChipView orderTagRow, @NonNull AppCompatTextView tvAmount,
      @NonNull AppCompatTextView tvAmountTitle, @NonNull AppCompatTextView tvCreateTime,
      @NonNull AuButton tvDelete, @NonNull AuButton tvModify, @NonNull AppCompatTextView tvProdName,
      @NonNull AppCompatTextView tvSLOrderPriceTitle,
      @NonNull AppCompatTextView tvSLOrderPriceValue, @NonNull AppCompatTextView tvSLTriggerTitle,
      @NonNull AppCompatTextView tvSLTriggerValue, @NonNull AppCompatTextView tvTPOrderPriceTitle,
      @NonNull AppCompatTextView tvTPTriggerTitle, @NonNull AppCompatTextView tvTPTriggerValue,
      @NonNull AppCompatTextView tvTpOrderPriceValue) {
    this.rootView = rootView;
    this.auBadgePerp = auBadgePerp;
    this.barrierMetricsBottom = barrierMetricsBottom;
    this.barrierTpTriggerRowBottom = barrierTpTriggerRowBottom;
    this.bottomSpace = bottomSpace;
    this.divider = divider;
    this.groupRow1 = groupRow1;
    this.groupRow2 = groupRow2;
    this.guidelineV33 = guidelineV33;
    this.guidelineV66 = guidelineV66;
    this.orderTagRow = orderTagRow;
    this.tvAmount = tvAmount;
    this.tvAmountTitle = tvAmountTitle;
    this.tvCreateTime = tvCreateTime;
    this.tvDelete = tvDelete;
    this.tvModify = tvModify;
    this.tvProdName = tvProdName;
    this.tvSLOrderPriceTitle = tvSLOrderPriceTitle;
    this.tvSLOrderPriceValue = tvSLOrderPriceValue;
    this.tvSLTriggerTitle = tvSLTriggerTitle;
    this.tvSLTriggerValue = tvSLTriggerValue;
    this.tvTPOrderPriceTitle = tvTPOrderPriceTitle;
    this.tvTPTriggerTitle = tvTPTriggerTitle;
    this.tvTPTriggerValue = tvTPTriggerValue;
    this.tvTpOrderPriceValue = tvTpOrderPriceValue;
  }

  /**
   * Returns the same view object that was passed to bind, not a copy, so adding it to a parent or
   * reading its size acts on the bound tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so the inflater has no parent from which to build layout
   * params for the root's layout_* attributes; whoever later adds the root must supply params.
   */
  @NonNull
  public static ItemPerpTpslOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPerpTpslOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the layout's own root rather
    // than the parent. bind needs that root; passing parent still lets the inflater build matching
    // layout params.
    View root = inflater.inflate(R.layout.item_perp_tpsl_order, parent, false);
    // Attachment is done by hand after inflation, so a caller that passes true must also pass a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so the returned object refers to the very views now inside
    // the parent.
    return bind(root);
  }

  /**
   * Usable on a tree inflated elsewhere. ViewBindings.findChildViewById searches the views below
   * rootView rather than rootView itself, so each ID must belong to a descendant.
   */
  @NonNull
  public static ItemPerpTpslOrderBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed; the error message is built from it.
    int id;
    // Each failed lookup breaks out of this block and skips the constructor. Because checks run in
    // field order, the first missing ID is reported: if both auBadgePerp and tvAmount were absent,
    // only auBadgePerp's name appears in the exception.
    missingId: {
      id = R.id.auBadgePerp;
      AuBadge auBadgePerp = ViewBindings.findChildViewById(rootView, id);
      if (auBadgePerp == null) {
        break missingId;
      }

      id = R.id.barrierMetricsBottom;
      Barrier barrierMetricsBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierMetricsBottom == null) {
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

      id = R.id.divider;
      AuDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.groupRow1;
      Group groupRow1 = ViewBindings.findChildViewById(rootView, id);
      if (groupRow1 == null) {
        break missingId;
      }

      id = R.id.groupRow2;
      Group groupRow2 = ViewBindings.findChildViewById(rootView, id);
      if (groupRow2 == null) {
        break missingId;
      }

      // Resource IDs use underscores while fields use camel case, so guideline_v33 binds to
      // guidelineV33; renaming the ID in the layout breaks this lookup.
      id = R.id.guideline_v33;
      Guideline guidelineV33 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV33 == null) {
        break missingId;
      }

      id = R.id.guideline_v66;
      Guideline guidelineV66 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV66 == null) {
        break missingId;
      }

      id = R.id.orderTagRow;
      PerpOrderTagChipView orderTagRow = ViewBindings.findChildViewById(rootView, id);
      if (orderTagRow == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvAmountTitle;
      AppCompatTextView tvAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountTitle == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      AppCompatTextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      AuButton tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvModify;
      AuButton tvModify = ViewBindings.findChildViewById(rootView, id);
      if (tvModify == null) {
        break missingId;
      }

      id = R.id.tvProdName;
      AppCompatTextView tvProdName = ViewBindings.findChildViewById(rootView, id);
      if (tvProdName == null) {
        break missingId;
      }

      id = R.id.tvSLOrderPriceTitle;
      AppCompatTextView tvSLOrderPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSLOrderPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvSLOrderPriceValue;
      AppCompatTextView tvSLOrderPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSLOrderPriceValue == null) {
        break missingId;
      }

      id = R.id.tvSLTriggerTitle;
      AppCompatTextView tvSLTriggerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSLTriggerTitle == null) {
        break missingId;
      }

      id = R.id.tvSLTriggerValue;
      AppCompatTextView tvSLTriggerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSLTriggerValue == null) {
        break missingId;
      }

      id = R.id.tvTPOrderPriceTitle;
      AppCompatTextView tvTPOrderPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTPOrderPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvTPTriggerTitle;
      AppCompatTextView tvTPTriggerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTPTriggerTitle == null) {
        break missingId;
      }

      id = R.id.tvTPTriggerValue;
      AppCompatTextView tvTPTriggerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTPTriggerValue == null) {
        break missingId;
      }

      id = R.id.tvTpOrderPriceValue;
      AppCompatTextView tvTpOrderPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTpOrderPriceValue == null) {
        break missingId;
      }

      // Reached only when all 24 lookups returned views; the root cast happens last, after every
      // child has been found.
      return new ItemPerpTpslOrderBinding((ConstraintLayout) rootView, auBadgePerp,
          barrierMetricsBottom, barrierTpTriggerRowBottom, bottomSpace, divider, groupRow1,
          groupRow2, guidelineV33, guidelineV66, orderTagRow, tvAmount, tvAmountTitle, tvCreateTime,
          tvDelete, tvModify, tvProdName, tvSLOrderPriceTitle, tvSLOrderPriceValue,
          tvSLTriggerTitle, tvSLTriggerValue, tvTPOrderPriceTitle, tvTPTriggerTitle,
          tvTPTriggerValue, tvTpOrderPriceValue);
    }
    // Converts the numeric ID into its full resource name so the message names the missing view.
    // getResourceName throws Resources.NotFoundException if the ID is unknown to rootView's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, keeps a layout that lacks a child from producing a binding whose
    // fields would later be null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
