/*
 * Gives typed access to the views of the activity_copy_strategy_remove_funds layout. The inflate
 * methods inflate that layout and pass the root to bind, or bind can be called on a view already
 * inflated from it. bind resolves every required view by id in declaration order. If any is absent
 * it throws with the first missing resource name; otherwise it builds an instance whose fields are
 * fixed for its lifetime.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.quavalor.vau.base.ui.widget.system.LinkSpanTextView;
import com.quavalor.vau.common.widget.copytrading.SACurrencyFormatEditText;
import com.quavalor.vau.copytrading.R;
import com.quavalor.vau.copytrading.biz.strategy.widget.CopyStrategyHeaderView;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuTitle;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The private constructor means bind is the only way to create an instance, and bind guarantees
 * every field it passes is non-null.
 */
public final class ActivityCopyStrategyRemoveFundsBinding implements ViewBinding {
  /**
   * Hidden behind getRoot. bind casts its argument to ConstraintLayout, so the layout's top
   * element must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlHead;

  @NonNull
  public final SACurrencyFormatEditText etRemoveMoney;

  /**
   * Both guidelines are required by bind even though ConstraintLayout guidelines only position
   * other views and draw nothing. Removing one from the layout therefore breaks binding until this
   * field is removed too.
   */
  @NonNull
  public final Guideline guidelineHideV33;

  @NonNull
  public final Guideline guidelineHideV66;

  @NonNull
  public final AuTitle mHeaderBar;

  @NonNull
  public final CopyStrategyHeaderView strategyHeaderView;

  @NonNull
  public final TextView tvAvailableBalance;

  @NonNull
  public final TextView tvAvailableCredit;

  @NonNull
  public final TextView tvAvailableInvestment;

  @NonNull
  public final LinkSpanTextView tvGSUserBalanceTip;

  @NonNull
  public final AuButton tvNext;

  @NonNull
  public final TextView tvSl;

  @NonNull
  public final TextView tvSlKey;

  @NonNull
  public final TextView tvUsedBalance;

  @NonNull
  public final TextView tvUsedBalanceAmount;

  @NonNull
  public final TextView tvUsedBalanceCurrency;

  @NonNull
  public final TextView tvUsedCredit;

  @NonNull
  public final TextView tvUsedCreditAmount;

  @NonNull
  public final TextView tvUsedCreditCurrency;

  /**
   * Receives views positionally from bind. The argument order at the call in bind must match this
   * list exactly, because several parameters share the TextView type, and a swap would compile but
   * wire the wrong view.
   */
  private ActivityCopyStrategyRemoveFundsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlHead, @NonNull SACurrencyFormatEditText etRemoveMoney,
      @NonNull Guideline guidelineHideV33, @NonNull Guideline guidelineHideV66,
      @NonNull AuTitle mHeaderBar, @NonNull CopyStrategyHeaderView strategyHeaderView,
      @NonNull TextView tvAvailableBalance, @NonNull TextView tvAvailableCredit,
      @NonNull TextView tvAvailableInvestment, @NonNull LinkSpanTextView tvGSUserBalanceTip,
      @NonNull AuButton tvNext, @NonNull TextView tvSl, @NonNull TextView tvSlKey,
      @NonNull TextView tvUsedBalance, @NonNull TextView tvUsedBalanceAmount,
      @NonNull TextView tvUsedBalanceCurrency, @NonNull TextView tvUsedCredit,
      @NonNull TextView tvUsedCreditAmount, @NonNull TextView tvUsedCreditCurrency) {
    this.rootView = rootView;
    this.ctlHead = ctlHead;
    this.etRemoveMoney = etRemoveMoney;
    this.guidelineHideV33 = guidelineHideV33;
    this.guidelineHideV66 = guidelineHideV66;
    this.mHeaderBar = mHeaderBar;
    this.strategyHeaderView = strategyHeaderView;
    this.tvAvailableBalance = tvAvailableBalance;
    this.tvAvailableCredit = tvAvailableCredit;
    this.tvAvailableInvestment = tvAvailableInvestment;
    this.tvGSUserBalanceTip = tvGSUserBalanceTip;
    this.tvNext = tvNext;
    this.tvSl = tvSl;
    this.tvSlKey = tvSlKey;
    this.tvUsedBalance = tvUsedBalance;
    this.tvUsedBalanceAmount = tvUsedBalanceAmount;
    this.tvUsedBalanceCurrency = tvUsedBalanceCurrency;
    this.tvUsedCredit = tvUsedCredit;
    this.tvUsedCreditAmount = tvUsedCreditAmount;
    this.tvUsedCreditCurrency = tvUsedCreditCurrency;
  }

  /**
   * Same root on every call, suitable for setContentView or for adding to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCopyStrategyRemoveFundsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params and is left for the caller to
    // attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCopyStrategyRemoveFundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build fitting layout params; attaching is deferred so the inflater
    // returns the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.activity_copy_strategy_remove_funds, parent, false);
    // attachToParent true with a null parent reaches addView on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCopyStrategyRemoveFundsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id naming the culprit. Success returns from
    // within, so the lines after the block run only on failure.
    missingId: {
      // Checks run top to bottom and stop at the first absent view. Later ids are never looked up,
      // so only one missing view is reported per call.
      id = R.id.ctlHead;
      ConstraintLayout ctlHead = ViewBindings.findChildViewById(rootView, id);
      if (ctlHead == null) {
        break missingId;
      }

      id = R.id.etRemoveMoney;
      SACurrencyFormatEditText etRemoveMoney = ViewBindings.findChildViewById(rootView, id);
      if (etRemoveMoney == null) {
        break missingId;
      }

      // The resource ids use underscores while the fields are camelCase, so guideline_hide_v33 in
      // the layout maps to guidelineHideV33 here.
      id = R.id.guideline_hide_v33;
      Guideline guidelineHideV33 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHideV33 == null) {
        break missingId;
      }

      id = R.id.guideline_hide_v66;
      Guideline guidelineHideV66 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHideV66 == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      AuTitle mHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.strategyHeaderView;
      CopyStrategyHeaderView strategyHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (strategyHeaderView == null) {
        break missingId;
      }

      id = R.id.tvAvailableBalance;
      TextView tvAvailableBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableBalance == null) {
        break missingId;
      }

      id = R.id.tvAvailableCredit;
      TextView tvAvailableCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableCredit == null) {
        break missingId;
      }

      id = R.id.tvAvailableInvestment;
      TextView tvAvailableInvestment = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableInvestment == null) {
        break missingId;
      }

      id = R.id.tvGSUserBalanceTip;
      LinkSpanTextView tvGSUserBalanceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGSUserBalanceTip == null) {
        break missingId;
      }

      id = R.id.tvNext;
      AuButton tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvSl;
      TextView tvSl = ViewBindings.findChildViewById(rootView, id);
      if (tvSl == null) {
        break missingId;
      }

      id = R.id.tvSlKey;
      TextView tvSlKey = ViewBindings.findChildViewById(rootView, id);
      if (tvSlKey == null) {
        break missingId;
      }

      id = R.id.tvUsedBalance;
      TextView tvUsedBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedBalance == null) {
        break missingId;
      }

      id = R.id.tvUsedBalanceAmount;
      TextView tvUsedBalanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedBalanceAmount == null) {
        break missingId;
      }

      id = R.id.tvUsedBalanceCurrency;
      TextView tvUsedBalanceCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedBalanceCurrency == null) {
        break missingId;
      }

      id = R.id.tvUsedCredit;
      TextView tvUsedCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedCredit == null) {
        break missingId;
      }

      id = R.id.tvUsedCreditAmount;
      TextView tvUsedCreditAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedCreditAmount == null) {
        break missingId;
      }

      id = R.id.tvUsedCreditCurrency;
      TextView tvUsedCreditCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedCreditCurrency == null) {
        break missingId;
      }

      // Runs only when every required view was found. The cast to ConstraintLayout is unchecked by
      // the id logic and throws ClassCastException if the root is another type.
      return new ActivityCopyStrategyRemoveFundsBinding((ConstraintLayout) rootView, ctlHead,
          etRemoveMoney, guidelineHideV33, guidelineHideV66, mHeaderBar, strategyHeaderView,
          tvAvailableBalance, tvAvailableCredit, tvAvailableInvestment, tvGSUserBalanceTip, tvNext,
          tvSl, tvSlKey, tvUsedBalance, tvUsedBalanceAmount, tvUsedBalanceCurrency, tvUsedCredit,
          tvUsedCreditAmount, tvUsedCreditCurrency);
    }
    // Converts the failing numeric id into its readable package:type/entry resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means no binding with null fields can escape to callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
