/*
 * Holds typed references to the views of one header layout, so callers reach them as fields
 * instead of repeated id lookups. Each inflate overload builds the view tree and passes its root
 * to bind, and bind can also be called on a tree inflated elsewhere. bind finds every required
 * child by id and hands them to the private constructor, and getRoot returns the root it received.
 * A required view that is absent or has the wrong class makes bind throw, so no partial binding is
 * ever returned.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.base.ui.widget.DashLineTextView;
import com.quavalor.vau.wallet.R;
import com.torrovo.ui.component.AuTitle;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HeaderRecyclerCardMainTopBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it receives to ConstraintLayout when building the
   * instance, so any other root class fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so bind applies no cast to it and any view class with this id is
   * accepted.
   */
  @NonNull
  public final View ViewPayingWith;

  @NonNull
  public final AuTitle auTitleRecentTransactions;

  /**
   * A ConstraintLayout helper whose position follows the views it references; it is held like the
   * others although it draws nothing itself.
   */
  @NonNull
  public final Barrier barrierBottomOfFuncArea;

  @NonNull
  public final AppCompatImageView ivCardHeadBg;

  @NonNull
  public final AppCompatImageView ivCurrencyUsd;

  @NonNull
  public final AppCompatImageView ivCurrencyUsdt;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatTextView tvAvailableBalance;

  @NonNull
  public final DashLineTextView tvAvailableBalanceTitle;

  @NonNull
  public final AppCompatTextView tvCardManage;

  @NonNull
  public final AppCompatTextView tvCardViewTransaction;

  @NonNull
  public final AppCompatTextView tvDeposit;

  @NonNull
  public final TextView tvMyCards;

  @NonNull
  public final AppCompatTextView tvPayingWith;

  @NonNull
  public final AppCompatTextView tvPerMAXPayment;

  @NonNull
  public final DashLineTextView tvPerMAXPaymentTitle;

  @NonNull
  public final AppCompatTextView tvSpendingPower;

  /**
   * The five ViewStub fields point at placeholder stubs. A ViewStub removes itself from the
   * hierarchy once inflated, so after that the field still refers to the detached stub, not to the
   * view that replaced it.
   */
  @NonNull
  public final ViewStub vsCardBanner;

  @NonNull
  public final ViewStub vsCardHead;

  @NonNull
  public final ViewStub vsCardPrompt;

  @NonNull
  public final ViewStub vsCardUpgrade;

  @NonNull
  public final ViewStub vsRebates;

  /**
   * Private, so bind is the only way to build an instance, and every field holds a view that bind
   * actually found.
   */
  private HeaderRecyclerCardMainTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull View ViewPayingWith, @NonNull AuTitle auTitleRecentTransactions,
      @NonNull Barrier barrierBottomOfFuncArea, @NonNull AppCompatImageView ivCardHeadBg,
      @NonNull AppCompatImageView ivCurrencyUsd, @NonNull AppCompatImageView ivCurrencyUsdt,
      @NonNull AppCompatImageView ivMore, @NonNull AppCompatTextView tvAvailableBalance,
      @NonNull DashLineTextView tvAvailableBalanceTitle, @NonNull AppCompatTextView tvCardManage,
      @NonNull AppCompatTextView tvCardViewTransaction, @NonNull AppCompatTextView tvDeposit,
      @NonNull TextView tvMyCards, @NonNull AppCompatTextView tvPayingWith,
      @NonNull AppCompatTextView tvPerMAXPayment, @NonNull DashLineTextView tvPerMAXPaymentTitle,
      @NonNull AppCompatTextView tvSpendingPower, @NonNull ViewStub vsCardBanner,
      @NonNull ViewStub vsCardHead, @NonNull ViewStub vsCardPrompt,
      @NonNull ViewStub vsCardUpgrade, @NonNull ViewStub vsRebates) {
    this.rootView = rootView;
    this.ViewPayingWith = ViewPayingWith;
    this.auTitleRecentTransactions = auTitleRecentTransactions;
    this.barrierBottomOfFuncArea = barrierBottomOfFuncArea;
    this.ivCardHeadBg = ivCardHeadBg;
    this.ivCurrencyUsd = ivCurrencyUsd;
    this.ivCurrencyUsdt = ivCurrencyUsdt;
    this.ivMore = ivMore;
    this.tvAvailableBalance = tvAvailableBalance;
    this.tvAvailableBalanceTitle = tvAvailableBalanceTitle;
    this.tvCardManage = tvCardManage;
    this.tvCardViewTransaction = tvCardViewTransaction;
    this.tvDeposit = tvDeposit;
    this.tvMyCards = tvMyCards;
    this.tvPayingWith = tvPayingWith;
    this.tvPerMAXPayment = tvPerMAXPayment;
    this.tvPerMAXPaymentTitle = tvPerMAXPaymentTitle;
    this.tvSpendingPower = tvSpendingPower;
    this.vsCardBanner = vsCardBanner;
    this.vsCardHead = vsCardHead;
    this.vsCardPrompt = vsCardPrompt;
    this.vsCardUpgrade = vsCardUpgrade;
    this.vsRebates = vsRebates;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere; the caller must add it.
   */
  @NonNull
  public static HeaderRecyclerCardMainTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderRecyclerCardMainTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below. The parent then only
    // supplies layout parameters during inflation, and the returned root is the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.header_recycler_card_main_top, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderRecyclerCardMainTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Setting id before each lookup is what lets the break carry the right value. When several
    // views are absent, the later ones are never checked.
    missingId: {
      id = R.id.ViewPayingWith;
      // findChildViewById searches the children of rootView, so a root that carries this id itself
      // does not satisfy the lookup.
      View ViewPayingWith = ViewBindings.findChildViewById(rootView, id);
      if (ViewPayingWith == null) {
        break missingId;
      }

      id = R.id.auTitleRecentTransactions;
      // The cast runs on whatever the lookup returns, so a view with the right id but another
      // class fails here with a ClassCastException rather than with the missing-view error below.
      AuTitle auTitleRecentTransactions = (AuTitle) ViewBindings.findChildViewById(rootView, id);
      if (auTitleRecentTransactions == null) {
        break missingId;
      }

      id = R.id.barrierBottomOfFuncArea;
      Barrier barrierBottomOfFuncArea = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierBottomOfFuncArea == null) {
        break missingId;
      }

      id = R.id.ivCardHeadBg;
      AppCompatImageView ivCardHeadBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCardHeadBg == null) {
        break missingId;
      }

      id = R.id.ivCurrencyUsd;
      AppCompatImageView ivCurrencyUsd = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCurrencyUsd == null) {
        break missingId;
      }

      id = R.id.ivCurrencyUsdt;
      AppCompatImageView ivCurrencyUsdt = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCurrencyUsdt == null) {
        break missingId;
      }

      id = R.id.ivMore;
      AppCompatImageView ivMore = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tvAvailableBalance;
      AppCompatTextView tvAvailableBalance = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableBalance == null) {
        break missingId;
      }

      id = R.id.tvAvailableBalanceTitle;
      DashLineTextView tvAvailableBalanceTitle = (DashLineTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableBalanceTitle == null) {
        break missingId;
      }

      id = R.id.tvCardManage;
      AppCompatTextView tvCardManage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCardManage == null) {
        break missingId;
      }

      id = R.id.tvCardViewTransaction;
      AppCompatTextView tvCardViewTransaction = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCardViewTransaction == null) {
        break missingId;
      }

      id = R.id.tvDeposit;
      AppCompatTextView tvDeposit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeposit == null) {
        break missingId;
      }

      id = R.id.tvMyCards;
      TextView tvMyCards = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMyCards == null) {
        break missingId;
      }

      id = R.id.tvPayingWith;
      AppCompatTextView tvPayingWith = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayingWith == null) {
        break missingId;
      }

      id = R.id.tvPerMAXPayment;
      AppCompatTextView tvPerMAXPayment = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPerMAXPayment == null) {
        break missingId;
      }

      id = R.id.tvPerMAXPaymentTitle;
      DashLineTextView tvPerMAXPaymentTitle = (DashLineTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPerMAXPaymentTitle == null) {
        break missingId;
      }

      id = R.id.tvSpendingPower;
      AppCompatTextView tvSpendingPower = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpendingPower == null) {
        break missingId;
      }

      id = R.id.vsCardBanner;
      // A stub that has already been inflated no longer sits in the tree as a ViewStub under this
      // id, so bind expects a tree whose five stubs are still uninflated.
      ViewStub vsCardBanner = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (vsCardBanner == null) {
        break missingId;
      }

      id = R.id.vsCardHead;
      ViewStub vsCardHead = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (vsCardHead == null) {
        break missingId;
      }

      id = R.id.vsCardPrompt;
      ViewStub vsCardPrompt = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (vsCardPrompt == null) {
        break missingId;
      }

      id = R.id.vsCardUpgrade;
      ViewStub vsCardUpgrade = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (vsCardUpgrade == null) {
        break missingId;
      }

      id = R.id.vsRebates;
      ViewStub vsRebates = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (vsRebates == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeed. The root cast happens here, after every
      // child check, so a wrong root class is reported only once all children exist.
      return new HeaderRecyclerCardMainTopBinding((ConstraintLayout) rootView, ViewPayingWith,
          auTitleRecentTransactions, barrierBottomOfFuncArea, ivCardHeadBg, ivCurrencyUsd,
          ivCurrencyUsdt, ivMore, tvAvailableBalance, tvAvailableBalanceTitle, tvCardManage,
          tvCardViewTransaction, tvDeposit, tvMyCards, tvPayingWith, tvPerMAXPayment,
          tvPerMAXPaymentTitle, tvSpendingPower, vsCardBanner, vsCardHead, vsCardPrompt,
          vsCardUpgrade, vsRebates);
    }
    // Turns the stored id into its resource name for the message. For example, a missing tvDeposit
    // leaves id at R.id.tvDeposit, and the text ends in a name of the form package:id/tvDeposit.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull return of bind and both inflate
    // overloads true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
