/*
 * Binds the 23 required children of the account_item_funds_copy_account layout to typed, non-null
 * fields, so callers reach each view without repeated lookups. Instances come from inflate, which
 * inflates the layout without attaching and then calls bind, or from bind on a root the caller
 * already has. bind searches for each child in a fixed order and throws at the first missing id,
 * naming it by resource name. Only when every child is found does it call the private constructor.
 * The fields are final and set once, so a binding stays tied to the views it was built from.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class AccountItemFundsCopyAccountBinding implements ViewBinding {
  /**
   * Private root, the view given to bind after a cast to ConstraintLayout; callers see it through
   * getRoot.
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
   * Typed as plain View, so any view type with this id satisfies bind; no cast is applied to it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final AppCompatImageView ivCurrencyIcon;

  @NonNull
  public final AppCompatTextView tvAccountName;

  @NonNull
  public final AppCompatTextView tvAvailable;

  /**
   * Typed AppCompatTextView, as is tvCreditTitle, while the frozen, investment and PnL titles are
   * DashLineTextView. The layout must match these types, or the cast in bind throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final AppCompatTextView tvAvailableTitle;

  @NonNull
  public final AppCompatTextView tvConvertedEquity;

  @NonNull
  public final AppCompatTextView tvCopyNow;

  @NonNull
  public final AppCompatTextView tvCredit;

  @NonNull
  public final AppCompatTextView tvCreditTitle;

  @NonNull
  public final AppCompatTextView tvEquity;

  @NonNull
  public final AppCompatTextView tvFrozen;

  @NonNull
  public final DashLineTextView tvFrozenTitle;

  @NonNull
  public final AppCompatTextView tvInvestment;

  @NonNull
  public final DashLineTextView tvInvestmentTitle;

  @NonNull
  public final AppCompatTextView tvMyCopy;

  @NonNull
  public final AppCompatTextView tvPnL;

  @NonNull
  public final DashLineTextView tvPnLTitle;

  /**
   * Private, so it runs only from bind, after all lookups returned non-null views; it stores each
   * argument unchanged and checks nothing itself.
   */
  private AccountItemFundsCopyAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuButton btnDeposit, @NonNull AuButton btnTransfer, @NonNull AuButton btnWithdraw,
      @NonNull ConstraintLayout clPosition, @NonNull View divider, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull AppCompatImageView ivCurrencyIcon,
      @NonNull AppCompatTextView tvAccountName, @NonNull AppCompatTextView tvAvailable,
      @NonNull AppCompatTextView tvAvailableTitle, @NonNull AppCompatTextView tvConvertedEquity,
      @NonNull AppCompatTextView tvCopyNow, @NonNull AppCompatTextView tvCredit,
      @NonNull AppCompatTextView tvCreditTitle, @NonNull AppCompatTextView tvEquity,
      @NonNull AppCompatTextView tvFrozen, @NonNull DashLineTextView tvFrozenTitle,
      @NonNull AppCompatTextView tvInvestment, @NonNull DashLineTextView tvInvestmentTitle,
      @NonNull AppCompatTextView tvMyCopy, @NonNull AppCompatTextView tvPnL,
      @NonNull DashLineTextView tvPnLTitle) {
    this.rootView = rootView;
    this.btnDeposit = btnDeposit;
    this.btnTransfer = btnTransfer;
    this.btnWithdraw = btnWithdraw;
    this.clPosition = clPosition;
    this.divider = divider;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.ivCurrencyIcon = ivCurrencyIcon;
    this.tvAccountName = tvAccountName;
    this.tvAvailable = tvAvailable;
    this.tvAvailableTitle = tvAvailableTitle;
    this.tvConvertedEquity = tvConvertedEquity;
    this.tvCopyNow = tvCopyNow;
    this.tvCredit = tvCredit;
    this.tvCreditTitle = tvCreditTitle;
    this.tvEquity = tvEquity;
    this.tvFrozen = tvFrozen;
    this.tvFrozenTitle = tvFrozenTitle;
    this.tvInvestment = tvInvestment;
    this.tvInvestmentTitle = tvInvestmentTitle;
    this.tvMyCopy = tvMyCopy;
    this.tvPnL = tvPnL;
    this.tvPnLTitle = tvPnLTitle;
  }

  /**
   * Returns the stored root; the same object is returned on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root gets no parent layout params and the caller
   * has to place getRoot into a container.
   */
  @NonNull
  public static AccountItemFundsCopyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because parent.addView is called on it
   * without a check; when false, a null parent is accepted.
   */
  @NonNull
  public static AccountItemFundsCopyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout root, not the
    // parent, so bind receives the view that owns the required children.
    View root = inflater.inflate(R.layout.account_item_funds_copy_account, parent, false);
    if (attachToParent) {
      // Adding the view here, after inflation, attaches it to the parent while root still refers
      // to the inflated layout.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required ids, including one inflated elsewhere;
   * nothing is inflated here.
   */
  @NonNull
  public static AccountItemFundsCopyAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every null lookup breaks out of this block to the throw below; if all lookups succeed, the
    // return inside the block is reached and the throw is skipped.
    missingId: {
      // The order of these lookups decides which id is reported when more than one is missing. For
      // example, with tvCredit and tvPnLTitle both absent, the break happens at tvCredit, and the
      // lookups after it, including tvPnLTitle, never run.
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

      id = R.id.tvAccountName;
      AppCompatTextView tvAccountName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tvAvailable;
      AppCompatTextView tvAvailable = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
        break missingId;
      }

      id = R.id.tvAvailableTitle;
      AppCompatTextView tvAvailableTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableTitle == null) {
        break missingId;
      }

      id = R.id.tvConvertedEquity;
      AppCompatTextView tvConvertedEquity = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConvertedEquity == null) {
        break missingId;
      }

      id = R.id.tvCopyNow;
      AppCompatTextView tvCopyNow = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCopyNow == null) {
        break missingId;
      }

      id = R.id.tvCredit;
      AppCompatTextView tvCredit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCredit == null) {
        break missingId;
      }

      id = R.id.tvCreditTitle;
      AppCompatTextView tvCreditTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCreditTitle == null) {
        break missingId;
      }

      id = R.id.tvEquity;
      AppCompatTextView tvEquity = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEquity == null) {
        break missingId;
      }

      id = R.id.tvFrozen;
      AppCompatTextView tvFrozen = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFrozen == null) {
        break missingId;
      }

      id = R.id.tvFrozenTitle;
      DashLineTextView tvFrozenTitle = (DashLineTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFrozenTitle == null) {
        break missingId;
      }

      id = R.id.tvInvestment;
      AppCompatTextView tvInvestment = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInvestment == null) {
        break missingId;
      }

      id = R.id.tvInvestmentTitle;
      DashLineTextView tvInvestmentTitle = (DashLineTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInvestmentTitle == null) {
        break missingId;
      }

      id = R.id.tvMyCopy;
      AppCompatTextView tvMyCopy = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMyCopy == null) {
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

      // The root is cast only after all children are found, so a root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view error.
      return new AccountItemFundsCopyAccountBinding((ConstraintLayout) rootView, btnDeposit,
          btnTransfer, btnWithdraw, clPosition, divider, guideline1, guideline2, ivCurrencyIcon,
          tvAccountName, tvAvailable, tvAvailableTitle, tvConvertedEquity, tvCopyNow, tvCredit,
          tvCreditTitle, tvEquity, tvFrozen, tvFrozenTitle, tvInvestment, tvInvestmentTitle,
          tvMyCopy, tvPnL, tvPnLTitle);
    }
    // id keeps the value of the lookup that failed, so getResourceName reports that view's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, which keeps the @NonNull promise of bind, of both inflate
    // overloads and of each field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
