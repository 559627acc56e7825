/*
 * Binds the layout_card_pay_pwd_transaction_details layout, which is inflated directly into a
 * caller's ViewGroup that then serves as the binding's root. bind resolves nineteen child views in
 * a fixed order and builds the object only when all are found. They are two Barriers, an
 * AppCompatImageView, a Space, thirteen AppCompatTextViews and two plain Views. Beyond the root
 * and these references, the binding holds no state.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;

import com.quavalor.vau.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCardPayPwdTransactionDetailsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier barrierBottomOfAmount;

  @NonNull
  public final Barrier barrierBottomOfDetails;

  @NonNull
  public final AppCompatImageView ivMerchantLogo;

  @NonNull
  public final Space spaceBelowTimeTitle;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvAmountEquivalent;

  @NonNull
  public final AppCompatTextView tvAmountTitle;

  @NonNull
  public final AppCompatTextView tvMerchant;

  @NonNull
  public final AppCompatTextView tvMerchantTitle;

  @NonNull
  public final AppCompatTextView tvOriginalAmountLabel;

  @NonNull
  public final AppCompatTextView tvPayWith;

  @NonNull
  public final AppCompatTextView tvPayWithTitle;

  @NonNull
  public final AppCompatTextView tvPayWithin;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTimeTitle;

  @NonNull
  public final AppCompatTextView tvTotalAmount;

  @NonNull
  public final AppCompatTextView tvTransactionDetailsTitle;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewDivider;

  /**
   * Takes the nineteen children in the order bind looks them up. Thirteen parameters share the
   * AppCompatTextView type, so swapping two of those arguments would still compile but would point
   * the fields at the wrong views.
   */
  private LayoutCardPayPwdTransactionDetailsBinding(@NonNull View rootView,
      @NonNull Barrier barrierBottomOfAmount, @NonNull Barrier barrierBottomOfDetails,
      @NonNull AppCompatImageView ivMerchantLogo, @NonNull Space spaceBelowTimeTitle,
      @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvAmountEquivalent,
      @NonNull AppCompatTextView tvAmountTitle, @NonNull AppCompatTextView tvMerchant,
      @NonNull AppCompatTextView tvMerchantTitle,
      @NonNull AppCompatTextView tvOriginalAmountLabel, @NonNull AppCompatTextView tvPayWith,
      @NonNull AppCompatTextView tvPayWithTitle, @NonNull AppCompatTextView tvPayWithin,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvTimeTitle,
      @NonNull AppCompatTextView tvTotalAmount,
      @NonNull AppCompatTextView tvTransactionDetailsTitle, @NonNull View viewBg,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.barrierBottomOfAmount = barrierBottomOfAmount;
    this.barrierBottomOfDetails = barrierBottomOfDetails;
    this.ivMerchantLogo = ivMerchantLogo;
    this.spaceBelowTimeTitle = spaceBelowTimeTitle;
    this.tvAmount = tvAmount;
    this.tvAmountEquivalent = tvAmountEquivalent;
    this.tvAmountTitle = tvAmountTitle;
    this.tvMerchant = tvMerchant;
    this.tvMerchantTitle = tvMerchantTitle;
    this.tvOriginalAmountLabel = tvOriginalAmountLabel;
    this.tvPayWith = tvPayWith;
    this.tvPayWithTitle = tvPayWithTitle;
    this.tvPayWithin = tvPayWithin;
    this.tvTime = tvTime;
    this.tvTimeTitle = tvTimeTitle;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTransactionDetailsTitle = tvTransactionDetailsTitle;
    this.viewBg = viewBg;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required and the content is always attached to it; there is no detached or
   * attach-flag form.
   */
  @NonNull
  public static LayoutCardPayPwdTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at runtime because @NonNull does not stop a null argument. The message "parent" is
    // thrown before the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated content to parent. The returned view is ignored, since binding happens
    // on parent.
    inflater.inflate(R.layout.layout_card_pay_pwd_transaction_details, parent);
    // parent becomes the root, so getRoot returns the caller's own ViewGroup, and the lookups
    // cover every descendant of parent.
    return bind(parent);
  }

  @NonNull
  public static LayoutCardPayPwdTransactionDetailsBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress so that the failure path below can name it.
    int id;
    missingId: {
      // The order of these lookups fixes which id is reported when several views are missing. With
      // both barriers absent, only barrierBottomOfAmount is named.
      id = R.id.barrierBottomOfAmount;
      Barrier barrierBottomOfAmount = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierBottomOfAmount == null) {
        break missingId;
      }

      id = R.id.barrierBottomOfDetails;
      Barrier barrierBottomOfDetails = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierBottomOfDetails == null) {
        break missingId;
      }

      id = R.id.ivMerchantLogo;
      // Each cast like this one throws ClassCastException if a view with the id exists but has a
      // different type.
      AppCompatImageView ivMerchantLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMerchantLogo == null) {
        break missingId;
      }

      id = R.id.spaceBelowTimeTitle;
      Space spaceBelowTimeTitle = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceBelowTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      AppCompatTextView tvAmount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvAmountEquivalent;
      AppCompatTextView tvAmountEquivalent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmountEquivalent == null) {
        break missingId;
      }

      id = R.id.tvAmountTitle;
      AppCompatTextView tvAmountTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmountTitle == null) {
        break missingId;
      }

      id = R.id.tvMerchant;
      AppCompatTextView tvMerchant = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMerchant == null) {
        break missingId;
      }

      id = R.id.tvMerchantTitle;
      AppCompatTextView tvMerchantTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantTitle == null) {
        break missingId;
      }

      id = R.id.tvOriginalAmountLabel;
      AppCompatTextView tvOriginalAmountLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalAmountLabel == null) {
        break missingId;
      }

      id = R.id.tvPayWith;
      AppCompatTextView tvPayWith = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayWith == null) {
        break missingId;
      }

      id = R.id.tvPayWithTitle;
      AppCompatTextView tvPayWithTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayWithTitle == null) {
        break missingId;
      }

      id = R.id.tvPayWithin;
      AppCompatTextView tvPayWithin = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayWithin == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTimeTitle;
      AppCompatTextView tvTimeTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      AppCompatTextView tvTotalAmount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tvTransactionDetailsTitle;
      AppCompatTextView tvTransactionDetailsTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionDetailsTitle == null) {
        break missingId;
      }

      // viewBg and viewDivider are taken as plain View, so no cast is made and a view of any type
      // with these ids is accepted.
      id = R.id.viewBg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The resource id is view_divider while the field is viewDivider.
      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null views. rootView is passed without
      // a cast, so any View root is accepted.
      return new LayoutCardPayPwdTransactionDetailsBinding(rootView, barrierBottomOfAmount,
          barrierBottomOfDetails, ivMerchantLogo, spaceBelowTimeTitle, tvAmount,
          tvAmountEquivalent, tvAmountTitle, tvMerchant, tvMerchantTitle, tvOriginalAmountLabel,
          tvPayWith, tvPayWithTitle, tvPayWithin, tvTime, tvTimeTitle, tvTotalAmount,
          tvTransactionDetailsTitle, viewBg, viewDivider);
    }
    // Example: if tvPayWithin is absent, the twelve lookups before it succeed and the break leaves
    // id at R.id.tvPayWithin. Its full resource name then goes into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
