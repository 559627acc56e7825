/*
 * Holds typed references to the children of the view_copy_investment layout so callers can reach
 * each widget through a field instead of repeating id lookups. Creation always goes one way:
 * either inflate overload builds the view tree and hands its root to bind. bind finds each child
 * by id and calls the private constructor only when every one exists. If any child is absent, bind
 * throws a NullPointerException that names that id's resource. The fields are final and set once,
 * so a binding stays tied to the tree it was built from, and a fresh inflation needs a fresh
 * binding.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.quavalor.vau.base.ui.widget.EditTextVerifyComponent;
import com.quavalor.vau.base.ui.widget.system.LinkSpanTextView;
import com.quavalor.vau.common.widget.copytrading.SACurrencyFormatEditText;
import com.quavalor.vau.copytrading.R;
import com.torrovo.ui.component.AuLabel;
import com.torrovo.ui.component.AuSelect;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Beyond that it adds
 * no behaviour; it only holds references.
 */
public final class ViewCopyInvestmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as ConstraintLayout because bind
   * casts the view it is given to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuLabel auLabelCopyMode;

  @NonNull
  public final AuSelect auSelectCopyModel;

  @NonNull
  public final SACurrencyFormatEditText etInvestmentBalance;

  @NonNull
  public final SACurrencyFormatEditText etInvestmentCredit;

  @NonNull
  public final EditTextVerifyComponent etLots;

  @NonNull
  public final EditTextVerifyComponent etMultiplesPerOrder;

  @NonNull
  public final EditTextVerifyComponent etUsedMarginMultiples;

  /**
   * A ConstraintLayout Group applies its visibility and elevation to every view it references.
   * Showing or hiding a set of widgets together therefore goes through these Group fields rather
   * than through each child.
   */
  @NonNull
  public final Group groupCopyModel;

  @NonNull
  public final Group groupCreditBalanceUtilizationRatio;

  @NonNull
  public final Group groupLeverageTip;

  @NonNull
  public final Group groupLotsPerOrder;

  @NonNull
  public final Group groupMultiplesPerOrder;

  @NonNull
  public final Group groupUsedMarginMultiples;

  @NonNull
  public final AppCompatImageView ivAddFunds;

  @NonNull
  public final AppCompatTextView tvBalanceTips;

  @NonNull
  public final AppCompatTextView tvCreditTips;

  @NonNull
  public final LinkSpanTextView tvGSUserBalanceTip;

  @NonNull
  public final LinkSpanTextView tvLeverageDiffTip;

  @NonNull
  public final AppCompatTextView tvLeverageSelf;

  @NonNull
  public final AppCompatTextView tvLeverageStrategy;

  @NonNull
  public final AppCompatTextView tvLotsPerOrder;

  @NonNull
  public final AppCompatTextView tvLotsTitle;

  @NonNull
  public final AppCompatTextView tvMaxAvailableBalance;

  @NonNull
  public final AppCompatTextView tvMaxAvailableCredit;

  @NonNull
  public final AppCompatTextView tvMaxAvailableCreditTips;

  @NonNull
  public final AppCompatTextView tvMaxAvailableInvestment;

  @NonNull
  public final AppCompatTextView tvMultiplesPerOrder;

  @NonNull
  public final AppCompatTextView tvMultiplesPerOrderTip;

  @NonNull
  public final AppCompatTextView tvMultiplesTitle;

  @NonNull
  public final AppCompatTextView tvTotalInvestment;

  @NonNull
  public final AppCompatTextView tvTotalInvestmentAmount;

  @NonNull
  public final AppCompatTextView tvTotalInvestmentCurrency;

  @NonNull
  public final AppCompatTextView tvUsedMarginMultiples;

  @NonNull
  public final AppCompatTextView tvUsedMarginMultiplesUnit;

  /**
   * Private so that instances come only from bind, which passes a non-null value for every
   * parameter; once an object exists, no field is null.
   */
  private ViewCopyInvestmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuLabel auLabelCopyMode, @NonNull AuSelect auSelectCopyModel,
      @NonNull SACurrencyFormatEditText etInvestmentBalance,
      @NonNull SACurrencyFormatEditText etInvestmentCredit,
      @NonNull EditTextVerifyComponent etLots,
      @NonNull EditTextVerifyComponent etMultiplesPerOrder,
      @NonNull EditTextVerifyComponent etUsedMarginMultiples, @NonNull Group groupCopyModel,
      @NonNull Group groupCreditBalanceUtilizationRatio, @NonNull Group groupLeverageTip,
      @NonNull Group groupLotsPerOrder, @NonNull Group groupMultiplesPerOrder,
      @NonNull Group groupUsedMarginMultiples, @NonNull AppCompatImageView ivAddFunds,
      @NonNull AppCompatTextView tvBalanceTips, @NonNull AppCompatTextView tvCreditTips,
      @NonNull LinkSpanTextView tvGSUserBalanceTip, @NonNull LinkSpanTextView tvLeverageDiffTip,
      @NonNull AppCompatTextView tvLeverageSelf, @NonNull AppCompatTextView tvLeverageStrategy,
      @NonNull AppCompatTextView tvLotsPerOrder, @NonNull AppCompatTextView tvLotsTitle,
      @NonNull AppCompatTextView tvMaxAvailableBalance,
      @NonNull AppCompatTextView tvMaxAvailableCredit,
      @NonNull AppCompatTextView tvMaxAvailableCreditTips,
      @NonNull AppCompatTextView tvMaxAvailableInvestment,
      @NonNull AppCompatTextView tvMultiplesPerOrder,
      @NonNull AppCompatTextView tvMultiplesPerOrderTip,
      @NonNull AppCompatTextView tvMultiplesTitle, @NonNull AppCompatTextView tvTotalInvestment,
      @NonNull AppCompatTextView tvTotalInvestmentAmount,
      @NonNull AppCompatTextView tvTotalInvestmentCurrency,
      @NonNull AppCompatTextView tvUsedMarginMultiples,
      @NonNull AppCompatTextView tvUsedMarginMultiplesUnit) {
    // Each assignment copies a reference in parameter order. Most parameters share the type
    // AppCompatTextView, so two arguments swapped in the call from bind would still compile and
    // bind the wrong widgets. Adding a view means adding a field, a parameter, an assignment and a
    // lookup in bind, all kept in step.
    this.rootView = rootView;
    this.auLabelCopyMode = auLabelCopyMode;
    this.auSelectCopyModel = auSelectCopyModel;
    this.etInvestmentBalance = etInvestmentBalance;
    this.etInvestmentCredit = etInvestmentCredit;
    this.etLots = etLots;
    this.etMultiplesPerOrder = etMultiplesPerOrder;
    this.etUsedMarginMultiples = etUsedMarginMultiples;
    this.groupCopyModel = groupCopyModel;
    this.groupCreditBalanceUtilizationRatio = groupCreditBalanceUtilizationRatio;
    this.groupLeverageTip = groupLeverageTip;
    this.groupLotsPerOrder = groupLotsPerOrder;
    this.groupMultiplesPerOrder = groupMultiplesPerOrder;
    this.groupUsedMarginMultiples = groupUsedMarginMultiples;
    this.ivAddFunds = ivAddFunds;
    this.tvBalanceTips = tvBalanceTips;
    this.tvCreditTips = tvCreditTips;
    this.tvGSUserBalanceTip = tvGSUserBalanceTip;
    this.tvLeverageDiffTip = tvLeverageDiffTip;
    this.tvLeverageSelf = tvLeverageSelf;
    this.tvLeverageStrategy = tvLeverageStrategy;
    this.tvLotsPerOrder = tvLotsPerOrder;
    this.tvLotsTitle = tvLotsTitle;
    this.tvMaxAvailableBalance = tvMaxAvailableBalance;
    this.tvMaxAvailableCredit = tvMaxAvailableCredit;
    this.tvMaxAvailableCreditTips = tvMaxAvailableCreditTips;
    this.tvMaxAvailableInvestment = tvMaxAvailableInvestment;
    this.tvMultiplesPerOrder = tvMultiplesPerOrder;
    this.tvMultiplesPerOrderTip = tvMultiplesPerOrderTip;
    this.tvMultiplesTitle = tvMultiplesTitle;
    this.tvTotalInvestment = tvTotalInvestment;
    this.tvTotalInvestmentAmount = tvTotalInvestmentAmount;
    this.tvTotalInvestmentCurrency = tvTotalInvestmentCurrency;
    this.tvUsedMarginMultiples = tvUsedMarginMultiples;
    this.tvUsedMarginMultiplesUnit = tvUsedMarginMultiplesUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance the inflater produced, ready to be set as content or added to
    // a hierarchy.
    return rootView;
  }

  @NonNull
  public static ViewCopyInvestmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater does not apply the root's layout_ attributes, so the caller
    // must supply layout params when it later adds this root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCopyInvestmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, then adds the view by hand. With true,
    // LayoutInflater would return the parent instead of the layout's root, and bind needs the
    // root.
    View root = inflater.inflate(R.layout.view_copy_investment, parent, false);
    // The @Nullable on parent only holds when attachToParent is false; passing true with a null
    // parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a child is missing the exception is thrown while the
    // view is already inside parent.
    return bind(root);
  }

  @NonNull
  public static ViewCopyInvestmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the lookup with its id.
    int id;
    // Each break skips the return and lands on the code after the block, where id still holds the
    // value assigned just before the failed lookup. For this to work, each assignment must come
    // before its lookup.
    missingId: {
      id = R.id.auLabelCopyMode;
      AuLabel auLabelCopyMode = ViewBindings.findChildViewById(rootView, id);
      if (auLabelCopyMode == null) {
        break missingId;
      }

      // Worked case: if auLabelCopyMode is found but auSelectCopyModel is not, id equals
      // R.id.auSelectCopyModel when the break runs, and the exception message names that id.
      id = R.id.auSelectCopyModel;
      AuSelect auSelectCopyModel = ViewBindings.findChildViewById(rootView, id);
      if (auSelectCopyModel == null) {
        break missingId;
      }

      id = R.id.etInvestmentBalance;
      SACurrencyFormatEditText etInvestmentBalance = ViewBindings.findChildViewById(rootView, id);
      if (etInvestmentBalance == null) {
        break missingId;
      }

      id = R.id.etInvestmentCredit;
      SACurrencyFormatEditText etInvestmentCredit = ViewBindings.findChildViewById(rootView, id);
      if (etInvestmentCredit == null) {
        break missingId;
      }

      id = R.id.etLots;
      EditTextVerifyComponent etLots = ViewBindings.findChildViewById(rootView, id);
      if (etLots == null) {
        break missingId;
      }

      id = R.id.etMultiplesPerOrder;
      EditTextVerifyComponent etMultiplesPerOrder = ViewBindings.findChildViewById(rootView, id);
      if (etMultiplesPerOrder == null) {
        break missingId;
      }

      id = R.id.etUsedMarginMultiples;
      EditTextVerifyComponent etUsedMarginMultiples = ViewBindings.findChildViewById(rootView, id);
      if (etUsedMarginMultiples == null) {
        break missingId;
      }

      // Groups are looked up like any other view, so each Group element must also exist in the
      // tree, or bind fails here.
      id = R.id.groupCopyModel;
      Group groupCopyModel = ViewBindings.findChildViewById(rootView, id);
      if (groupCopyModel == null) {
        break missingId;
      }

      id = R.id.groupCreditBalanceUtilizationRatio;
      Group groupCreditBalanceUtilizationRatio = ViewBindings.findChildViewById(rootView, id);
      if (groupCreditBalanceUtilizationRatio == null) {
        break missingId;
      }

      id = R.id.groupLeverageTip;
      Group groupLeverageTip = ViewBindings.findChildViewById(rootView, id);
      if (groupLeverageTip == null) {
        break missingId;
      }

      id = R.id.groupLotsPerOrder;
      Group groupLotsPerOrder = ViewBindings.findChildViewById(rootView, id);
      if (groupLotsPerOrder == null) {
        break missingId;
      }

      id = R.id.groupMultiplesPerOrder;
      Group groupMultiplesPerOrder = ViewBindings.findChildViewById(rootView, id);
      if (groupMultiplesPerOrder == null) {
        break missingId;
      }

      id = R.id.groupUsedMarginMultiples;
      Group groupUsedMarginMultiples = ViewBindings.findChildViewById(rootView, id);
      if (groupUsedMarginMultiples == null) {
        break missingId;
      }

      id = R.id.ivAddFunds;
      AppCompatImageView ivAddFunds = ViewBindings.findChildViewById(rootView, id);
      if (ivAddFunds == null) {
        break missingId;
      }

      id = R.id.tvBalanceTips;
      AppCompatTextView tvBalanceTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceTips == null) {
        break missingId;
      }

      id = R.id.tvCreditTips;
      AppCompatTextView tvCreditTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditTips == null) {
        break missingId;
      }

      id = R.id.tvGSUserBalanceTip;
      LinkSpanTextView tvGSUserBalanceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGSUserBalanceTip == null) {
        break missingId;
      }

      id = R.id.tvLeverageDiffTip;
      LinkSpanTextView tvLeverageDiffTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLeverageDiffTip == null) {
        break missingId;
      }

      id = R.id.tvLeverageSelf;
      AppCompatTextView tvLeverageSelf = ViewBindings.findChildViewById(rootView, id);
      if (tvLeverageSelf == null) {
        break missingId;
      }

      id = R.id.tvLeverageStrategy;
      AppCompatTextView tvLeverageStrategy = ViewBindings.findChildViewById(rootView, id);
      if (tvLeverageStrategy == null) {
        break missingId;
      }

      id = R.id.tvLotsPerOrder;
      AppCompatTextView tvLotsPerOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvLotsPerOrder == null) {
        break missingId;
      }

      id = R.id.tvLotsTitle;
      AppCompatTextView tvLotsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLotsTitle == null) {
        break missingId;
      }

      id = R.id.tvMaxAvailableBalance;
      AppCompatTextView tvMaxAvailableBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxAvailableBalance == null) {
        break missingId;
      }

      id = R.id.tvMaxAvailableCredit;
      AppCompatTextView tvMaxAvailableCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxAvailableCredit == null) {
        break missingId;
      }

      id = R.id.tvMaxAvailableCreditTips;
      AppCompatTextView tvMaxAvailableCreditTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxAvailableCreditTips == null) {
        break missingId;
      }

      id = R.id.tvMaxAvailableInvestment;
      AppCompatTextView tvMaxAvailableInvestment = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxAvailableInvestment == null) {
        break missingId;
      }

      id = R.id.tvMultiplesPerOrder;
      AppCompatTextView tvMultiplesPerOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiplesPerOrder == null) {
        break missingId;
      }

      id = R.id.tvMultiplesPerOrderTip;
      AppCompatTextView tvMultiplesPerOrderTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiplesPerOrderTip == null) {
        break missingId;
      }

      id = R.id.tvMultiplesTitle;
      AppCompatTextView tvMultiplesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiplesTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalInvestment;
      AppCompatTextView tvTotalInvestment = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalInvestment == null) {
        break missingId;
      }

      id = R.id.tvTotalInvestmentAmount;
      AppCompatTextView tvTotalInvestmentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalInvestmentAmount == null) {
        break missingId;
      }

      id = R.id.tvTotalInvestmentCurrency;
      AppCompatTextView tvTotalInvestmentCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalInvestmentCurrency == null) {
        break missingId;
      }

      id = R.id.tvUsedMarginMultiples;
      AppCompatTextView tvUsedMarginMultiples = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedMarginMultiples == null) {
        break missingId;
      }

      id = R.id.tvUsedMarginMultiplesUnit;
      AppCompatTextView tvUsedMarginMultiplesUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedMarginMultiplesUnit == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast is not checked at compile time, so a
      // root of another type throws ClassCastException here rather than the missing-view error.
      return new ViewCopyInvestmentBinding((ConstraintLayout) rootView, auLabelCopyMode,
          auSelectCopyModel, etInvestmentBalance, etInvestmentCredit, etLots, etMultiplesPerOrder,
          etUsedMarginMultiples, groupCopyModel, groupCreditBalanceUtilizationRatio, groupLeverageTip,
          groupLotsPerOrder, groupMultiplesPerOrder, groupUsedMarginMultiples, ivAddFunds,
          tvBalanceTips, tvCreditTips, tvGSUserBalanceTip, tvLeverageDiffTip, tvLeverageSelf,
          tvLeverageStrategy, tvLotsPerOrder, tvLotsTitle, tvMaxAvailableBalance, tvMaxAvailableCredit,
          tvMaxAvailableCreditTips, tvMaxAvailableInvestment, tvMultiplesPerOrder,
          tvMultiplesPerOrderTip, tvMultiplesTitle, tvTotalInvestment, tvTotalInvestmentAmount,
          tvTotalInvestmentCurrency, tvUsedMarginMultiples, tvUsedMarginMultiplesUnit);
    }
    // getResourceName turns the int id into its package:type/entry form so the message is
    // readable. It throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws an unchecked exception, so callers are not forced to handle it; a layout that lacks a
    // required view fails at bind time instead of later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
