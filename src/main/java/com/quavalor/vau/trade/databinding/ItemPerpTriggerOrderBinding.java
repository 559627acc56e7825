/*
 * Wraps an inflated item_perp_trigger_order layout: a ConstraintLayout root plus twenty-five child
 * views. These include twelve AppCompatTextViews, two AuButtons, ConstraintLayout barriers and
 * guidelines, a Space, two LinearLayoutCompat groups, an AuDivider, an AuBadge and a
 * PerpOrderTagChipView. Both inflate overloads funnel into bind, which looks up every child by id
 * in a fixed order. bind either builds the binding from all of them or throws an exception naming
 * the first id it could not find. The class holds only these final references, so one instance
 * belongs to one inflated view tree.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.quavalor.vau.perp.widget.PerpOrderTagChipView;
import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuBadge;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuDivider;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPerpTriggerOrderBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot. Callers reach it only through that
   * method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuBadge auBadgePerp;

  /**
   * Barriers, like the guidelines and the Space below, carry no content of their own. They must
   * still be present in the layout, because bind fails on any missing id.
   */
  @NonNull
  public final Barrier barrierBeforeTpSl;

  @NonNull
  public final Barrier barrierContentBottom;

  @NonNull
  public final Barrier barrierMetricsBottom;

  @NonNull
  public final Space bottomSpace;

  /**
   * Despite the cl prefix, this field and clTpSl are LinearLayoutCompat groups, not
   * ConstraintLayouts. Code that assumes a type from the prefix will break.
   */
  @NonNull
  public final LinearLayoutCompat clReduceOnly;

  @NonNull
  public final LinearLayoutCompat clTpSl;

  @NonNull
  public final AuDivider divider;

  /**
   * The field name is camelCase but the resource id is guideline_v33. A missing-view message
   * therefore shows the underscored name.
   */
  @NonNull
  public final Guideline guidelineV33;

  @NonNull
  public final Guideline guidelineV66;

  @NonNull
  public final PerpOrderTagChipView orderTagRow;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvAmountTitle;

  @NonNull
  public final AppCompatTextView tvCreateTime;

  /**
   * tvDelete and tvModify are AuButton instances despite the tv prefix. Treat them as buttons, not
   * as AppCompatTextView.
   */
  @NonNull
  public final AuButton tvDelete;

  @NonNull
  public final AuButton tvModify;

  @NonNull
  public final AppCompatTextView tvOrderPrice;

  @NonNull
  public final AppCompatTextView tvOrderPriceTitle;

  @NonNull
  public final AppCompatTextView tvProdName;

  @NonNull
  public final AppCompatTextView tvReduceOnlyTitle;

  @NonNull
  public final AppCompatTextView tvReduceOnlyValue;

  @NonNull
  public final AppCompatTextView tvTpSlTitle;

  @NonNull
  public final AppCompatTextView tvTpSlValue;

  @NonNull
  public final AppCompatTextView tvTriggerTitle;

  @NonNull
  public final AppCompatTextView tvTriggerValue;

  private ItemPerpTriggerOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuBadge auBadgePerp, @NonNull Barrier barrierBeforeTpSl,
      @NonNull Barrier barrierContentBottom, @NonNull Barrier barrierMetricsBottom,
      @NonNull Space bottomSpace, @NonNull LinearLayoutCompat clReduceOnly,
      @NonNull LinearLayoutCompat clTpSl, @NonNull AuDivider divider,
      @NonNull Guideline guidelineV33, @NonNull Guideline guidelineV66,
      @NonNull PerpOrderTagChipView orderTagRow, @NonNull AppCompatTextView tvAmount,
      @NonNull AppCompatTextView tvAmountTitle, @NonNull AppCompatTextView tvCreateTime,
      @NonNull AuButton tvDelete, @NonNull AuButton tvModify,
      @NonNull AppCompatTextView tvOrderPrice, @NonNull AppCompatTextView tvOrderPriceTitle,
      @NonNull AppCompatTextView tvProdName, @NonNull AppCompatTextView tvReduceOnlyTitle,
      @NonNull AppCompatTextView tvReduceOnlyValue, @NonNull AppCompatTextView tvTpSlTitle,
      @NonNull AppCompatTextView tvTpSlValue, @NonNull AppCompatTextView tvTriggerTitle,
      @NonNull AppCompatTextView tvTriggerValue) {
    this.rootView = rootView;
    this.auBadgePerp = auBadgePerp;
    this.barrierBeforeTpSl = barrierBeforeTpSl;
    this.barrierContentBottom = barrierContentBottom;
    this.barrierMetricsBottom = barrierMetricsBottom;
    this.bottomSpace = bottomSpace;
    this.clReduceOnly = clReduceOnly;
    this.clTpSl = clTpSl;
    this.divider = divider;
    this.guidelineV33 = guidelineV33;
    this.guidelineV66 = guidelineV66;
    this.orderTagRow = orderTagRow;
    this.tvAmount = tvAmount;
    this.tvAmountTitle = tvAmountTitle;
    this.tvCreateTime = tvCreateTime;
    this.tvDelete = tvDelete;
    this.tvModify = tvModify;
    this.tvOrderPrice = tvOrderPrice;
    this.tvOrderPriceTitle = tvOrderPriceTitle;
    this.tvProdName = tvProdName;
    this.tvReduceOnlyTitle = tvReduceOnlyTitle;
    this.tvReduceOnlyValue = tvReduceOnlyValue;
    this.tvTpSlTitle = tvTpSlTitle;
    this.tvTpSlValue = tvTpSlValue;
    this.tvTriggerTitle = tvTriggerTitle;
    this.tvTriggerValue = tvTriggerValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind cast, so callers get the concrete type without
    // casting again.
    return rootView;
  }

  @NonNull
  public static ItemPerpTriggerOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_* attributes have no parent to become layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPerpTriggerOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the new root, not the parent, and bind
    // searches the right tree. A non-null parent still supplies layout params. Attaching happens
    // through addView below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_perp_trigger_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPerpTriggerOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure below can name the missing view.
    int id;
    missingId: {
      // Lookups run in alphabetical field order. When several views are missing, the exception
      // reports only the first one in this order, so adding one missing id can reveal the next on
      // the following run.
      id = R.id.auBadgePerp;
      AuBadge auBadgePerp = (AuBadge) ViewBindings.findChildViewById(rootView, id);
      if (auBadgePerp == null) {
        break missingId;
      }

      id = R.id.barrierBeforeTpSl;
      Barrier barrierBeforeTpSl = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierBeforeTpSl == null) {
        break missingId;
      }

      id = R.id.barrierContentBottom;
      Barrier barrierContentBottom = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierContentBottom == null) {
        break missingId;
      }

      id = R.id.barrierMetricsBottom;
      Barrier barrierMetricsBottom = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierMetricsBottom == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.clReduceOnly;
      LinearLayoutCompat clReduceOnly =
          (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (clReduceOnly == null) {
        break missingId;
      }

      id = R.id.clTpSl;
      LinearLayoutCompat clTpSl = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (clTpSl == null) {
        break missingId;
      }

      id = R.id.divider;
      AuDivider divider = (AuDivider) ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The id constants here use the underscore spelling from the layout, unlike the field names
      // guidelineV33 and guidelineV66.
      id = R.id.guideline_v33;
      Guideline guidelineV33 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineV33 == null) {
        break missingId;
      }

      id = R.id.guideline_v66;
      Guideline guidelineV66 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineV66 == null) {
        break missingId;
      }

      // Cast to PerpOrderTagChipView: the layout must declare that class, or a subclass, at this
      // id. Otherwise the cast throws ClassCastException instead of the missing-view error.
      id = R.id.orderTagRow;
      PerpOrderTagChipView orderTagRow =
          (PerpOrderTagChipView) ViewBindings.findChildViewById(rootView, id);
      if (orderTagRow == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      AppCompatTextView tvAmount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvAmountTitle;
      AppCompatTextView tvAmountTitle =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmountTitle == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      AppCompatTextView tvCreateTime =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      // The view with this id must be an AuButton. A plain text view here would throw
      // ClassCastException even though its id is present.
      id = R.id.tvDelete;
      AuButton tvDelete = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvModify;
      AuButton tvModify = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvModify == null) {
        break missingId;
      }

      id = R.id.tvOrderPrice;
      AppCompatTextView tvOrderPrice =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPrice == null) {
        break missingId;
      }

      id = R.id.tvOrderPriceTitle;
      AppCompatTextView tvOrderPriceTitle =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvProdName;
      AppCompatTextView tvProdName =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProdName == null) {
        break missingId;
      }

      id = R.id.tvReduceOnlyTitle;
      AppCompatTextView tvReduceOnlyTitle =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReduceOnlyTitle == null) {
        break missingId;
      }

      id = R.id.tvReduceOnlyValue;
      AppCompatTextView tvReduceOnlyValue =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReduceOnlyValue == null) {
        break missingId;
      }

      id = R.id.tvTpSlTitle;
      AppCompatTextView tvTpSlTitle =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTpSlTitle == null) {
        break missingId;
      }

      id = R.id.tvTpSlValue;
      AppCompatTextView tvTpSlValue =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTpSlValue == null) {
        break missingId;
      }

      id = R.id.tvTriggerTitle;
      AppCompatTextView tvTriggerTitle =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerTitle == null) {
        break missingId;
      }

      id = R.id.tvTriggerValue;
      AppCompatTextView tvTriggerValue =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerValue == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Many neighbours share a
      // type, such as the twelve AppCompatTextView arguments, so a swap would still compile and
      // bind the wrong views to fields.
      return new ItemPerpTriggerOrderBinding((ConstraintLayout) rootView, auBadgePerp,
          barrierBeforeTpSl, barrierContentBottom, barrierMetricsBottom, bottomSpace, clReduceOnly,
          clTpSl, divider, guidelineV33, guidelineV66, orderTagRow, tvAmount, tvAmountTitle,
          tvCreateTime, tvDelete, tvModify, tvOrderPrice, tvOrderPriceTitle, tvProdName,
          tvReduceOnlyTitle, tvReduceOnlyValue, tvTpSlTitle, tvTpSlValue, tvTriggerTitle,
          tvTriggerValue);
    }
    // Reached only through a break. id holds the last id assigned, which is the one whose lookup
    // returned null. For example, if tvCreateTime were absent, the lookups from auBadgePerp
    // through tvAmountTitle succeed, id is then set to R.id.tvCreateTime, and getResourceName
    // yields a package:type/name string naming tvCreateTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
