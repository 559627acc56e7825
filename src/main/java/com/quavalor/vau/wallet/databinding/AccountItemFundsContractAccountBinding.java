/*
 * Binds the children of the account_item_funds_contract_account layout to typed, non-null fields
 * so callers can reach each view without repeated lookups. A caller either inflates the layout
 * through one of the inflate overloads, which both end in bind, or passes an already inflated root
 * straight to bind. bind looks up every required child in a fixed order and stops at the first one
 * that is absent, throwing with that view's resource name. Otherwise it calls the private
 * constructor. Because that constructor is the only way to build an instance, every field of a
 * returned binding refers to a found view, and the fields never change afterwards.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.quavalor.vau.base.ui.widget.DashLineTextView;
import com.quavalor.vau.wallet.R;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountItemFundsContractAccountBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view object that was passed to
   * bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuButton btnDeposit;

  @NonNull
  public final AuButton btnTransfer;

  @NonNull
  public final AuButton btnWithdraw;

  @NonNull
  public final ConstraintLayout clPosition;

  /**
   * Declared as a plain View, so bind accepts any view type under this id and applies no cast for
   * it.
   */
  @NonNull
  public final View divider;

  /**
   * The guideline fields are looked up and cast like the rest, so the layout must give both ids to
   * Guideline views. Otherwise bind fails with a ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final AppCompatImageView ivCurrencyIcon;

  @NonNull
  public final AppCompatImageView ivMarginLevel;

  @NonNull
  public final LinearLayout llMarginLevel;

  @NonNull
  public final AppCompatTextView tvAccountName;

  @NonNull
  public final AppCompatTextView tvConvertedEquity;

  @NonNull
  public final AppCompatTextView tvCurrentPosition;

  @NonNull
  public final AppCompatTextView tvEquity;

  @NonNull
  public final AppCompatTextView tvFreeMargin;

  /**
   * The three title fields are typed DashLineTextView, unlike their value fields, which are
   * AppCompatTextView; a view of another type under this id makes the cast in bind throw.
   */
  @NonNull
  public final DashLineTextView tvFreeMarginTitle;

  @NonNull
  public final AppCompatTextView tvMarginLevel;

  @NonNull
  public final DashLineTextView tvMarginLevelTitle;

  @NonNull
  public final AppCompatTextView tvPnL;

  @NonNull
  public final DashLineTextView tvPnLTitle;

  @NonNull
  public final AppCompatTextView tvTradeNow;

  /**
   * Private, so instances come only from bind, which calls it after every lookup returned
   * non-null; the parameters are stored as given with no further checks.
   */
  private AccountItemFundsContractAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuButton btnDeposit, @NonNull AuButton btnTransfer, @NonNull AuButton btnWithdraw,
      @NonNull ConstraintLayout clPosition, @NonNull View divider, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull AppCompatImageView ivCurrencyIcon,
      @NonNull AppCompatImageView ivMarginLevel, @NonNull LinearLayout llMarginLevel,
      @NonNull AppCompatTextView tvAccountName, @NonNull AppCompatTextView tvConvertedEquity,
      @NonNull AppCompatTextView tvCurrentPosition, @NonNull AppCompatTextView tvEquity,
      @NonNull AppCompatTextView tvFreeMargin, @NonNull DashLineTextView tvFreeMarginTitle,
      @NonNull AppCompatTextView tvMarginLevel, @NonNull DashLineTextView tvMarginLevelTitle,
      @NonNull AppCompatTextView tvPnL, @NonNull DashLineTextView tvPnLTitle,
      @NonNull AppCompatTextView tvTradeNow) {
    this.rootView = rootView;
    this.btnDeposit = btnDeposit;
    this.btnTransfer = btnTransfer;
    this.btnWithdraw = btnWithdraw;
    this.clPosition = clPosition;
    this.divider = divider;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.ivCurrencyIcon = ivCurrencyIcon;
    this.ivMarginLevel = ivMarginLevel;
    this.llMarginLevel = llMarginLevel;
    this.tvAccountName = tvAccountName;
    this.tvConvertedEquity = tvConvertedEquity;
    this.tvCurrentPosition = tvCurrentPosition;
    this.tvEquity = tvEquity;
    this.tvFreeMargin = tvFreeMargin;
    this.tvFreeMarginTitle = tvFreeMarginTitle;
    this.tvMarginLevel = tvMarginLevel;
    this.tvMarginLevelTitle = tvMarginLevelTitle;
    this.tvPnL = tvPnL;
    this.tvPnLTitle = tvPnLTitle;
    this.tvTradeNow = tvTradeNow;
  }

  /**
   * Returns the root held since construction, so repeated calls yield the same instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The inflated root gets no layout params from a parent and is not attached anywhere, so the
   * caller must add getRoot to a container itself.
   */
  @NonNull
  public static AccountItemFundsContractAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since parent.addView is called on it
   * directly; with false, parent may be null and only supplies layout params to the inflated root.
   */
  @NonNull
  public static AccountItemFundsContractAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the returned view is the layout root itself
    // rather than the parent, which is what bind needs to search the children and cast the root.
    View root = inflater.inflate(R.layout.account_item_funds_contract_account, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, keeps root pointing at the inflated layout while still
      // placing it in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the required ids, such as a root inflated elsewhere or a
   * reused item view; it inflates nothing itself.
   */
  @NonNull
  public static AccountItemFundsContractAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block is the only path to the error below; a full pass ends in
    // the return inside it.
    missingId: {
      // The lookups run in this fixed order, so when several ids are missing, only the first in
      // this sequence is named in the error. For example, if both btnTransfer and tvTradeNow are
      // absent, the break happens at btnTransfer and tvTradeNow is never searched.
      id = R.id.btnDeposit;
      AuButton btnDeposit = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (btnDeposit == null) {
        break missingId;
      }

      id = R.id.btnTransfer;
      AuButton btnTransfer = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (btnTransfer == null) {
        break missingId;
      }

      id = R.id.btnWithdraw;
      AuButton btnWithdraw = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.clPosition;
      ConstraintLayout clPosition = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPosition == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.ivCurrencyIcon;
      AppCompatImageView ivCurrencyIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCurrencyIcon == null) {
        break missingId;
      }

      id = R.id.ivMarginLevel;
      AppCompatImageView ivMarginLevel = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMarginLevel == null) {
        break missingId;
      }

      id = R.id.llMarginLevel;
      LinearLayout llMarginLevel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMarginLevel == null) {
        break missingId;
      }

      id = R.id.tvAccountName;
      AppCompatTextView tvAccountName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tvConvertedEquity;
      AppCompatTextView tvConvertedEquity = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConvertedEquity == null) {
        break missingId;
      }

      id = R.id.tvCurrentPosition;
      AppCompatTextView tvCurrentPosition = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPosition == null) {
        break missingId;
      }

      id = R.id.tvEquity;
      AppCompatTextView tvEquity = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEquity == null) {
        break missingId;
      }

      id = R.id.tvFreeMargin;
      AppCompatTextView tvFreeMargin = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFreeMargin == null) {
        break missingId;
      }

      id = R.id.tvFreeMarginTitle;
      DashLineTextView tvFreeMarginTitle = (DashLineTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFreeMarginTitle == null) {
        break missingId;
      }

      id = R.id.tvMarginLevel;
      AppCompatTextView tvMarginLevel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMarginLevel == null) {
        break missingId;
      }

      id = R.id.tvMarginLevelTitle;
      DashLineTextView tvMarginLevelTitle = (DashLineTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMarginLevelTitle == null) {
        break missingId;
      }

      id = R.id.tvPnL;
      AppCompatTextView tvPnL = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPnL == null) {
        break missingId;
      }

      id = R.id.tvPnLTitle;
      DashLineTextView tvPnLTitle = (DashLineTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPnLTitle == null) {
        break missingId;
      }

      id = R.id.tvTradeNow;
      AppCompatTextView tvTradeNow = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTradeNow == null) {
        break missingId;
      }

      // rootView is cast only here, after every child was found, so a root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new AccountItemFundsContractAccountBinding((ConstraintLayout) rootView, btnDeposit,
          btnTransfer, btnWithdraw, clPosition, divider, guideline1, guideline2, ivCurrencyIcon,
          ivMarginLevel, llMarginLevel, tvAccountName, tvConvertedEquity, tvCurrentPosition,
          tvEquity, tvFreeMargin, tvFreeMarginTitle, tvMarginLevel, tvMarginLevelTitle, tvPnL,
          tvPnLTitle, tvTradeNow);
    }
    // id still holds the value set just before the failed lookup, so getResourceName turns it into
    // the full resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind, of both inflate
    // overloads and of every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
