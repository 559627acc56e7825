/*
 * Binds a ConstraintLayout row of twenty children: an avatar, two plain views and text views that
 * mostly pair a value with its title, such as balance, credit, equity, profit and loss, and total
 * shared profit. Both inflate overloads pass the new root to bind. bind finds each child by id in
 * a fixed order and either builds the binding with all of them or throws on the first one absent.
 * The constructor sets every field once, and all of them are final.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRecyclerStStrategyOtherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, like offView, so bind does no cast and accepts any view class carrying
   * this id.
   */
  @NonNull
  public final View cutOffLineView;

  @NonNull
  public final ShapeableImageView ivHead;

  @NonNull
  public final View offView;

  @NonNull
  public final AppCompatTextView tvBalance;

  @NonNull
  public final AppCompatTextView tvBalanceTitle;

  @NonNull
  public final AppCompatTextView tvCredit;

  @NonNull
  public final AppCompatTextView tvCreditTitle;

  @NonNull
  public final AppCompatTextView tvEquity;

  @NonNull
  public final AppCompatTextView tvEquityTitle;

  @NonNull
  public final AppCompatTextView tvId;

  @NonNull
  public final AppCompatTextView tvIdKey;

  @NonNull
  public final AppCompatTextView tvLabel;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvNextEnd;

  @NonNull
  public final AppCompatTextView tvNextStart;

  @NonNull
  public final AppCompatTextView tvPlaceholder;

  @NonNull
  public final AppCompatTextView tvPlaceholderTitle;

  @NonNull
  public final AppCompatTextView tvPnl;

  @NonNull
  public final AppCompatTextView tvPnlTitle;

  @NonNull
  public final AppCompatTextView tvTotalSharedProfit;

  @NonNull
  public final AppCompatTextView tvTotalSharedProfitTitle;

  /**
   * Private, so instances come only from bind, which has already found a non-null view for every
   * parameter.
   */
  private ItemRecyclerStStrategyOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull View cutOffLineView, @NonNull ShapeableImageView ivHead, @NonNull View offView,
      @NonNull AppCompatTextView tvBalance, @NonNull AppCompatTextView tvBalanceTitle,
      @NonNull AppCompatTextView tvCredit, @NonNull AppCompatTextView tvCreditTitle,
      @NonNull AppCompatTextView tvEquity, @NonNull AppCompatTextView tvEquityTitle,
      @NonNull AppCompatTextView tvId, @NonNull AppCompatTextView tvIdKey,
      @NonNull AppCompatTextView tvLabel, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvNextEnd, @NonNull AppCompatTextView tvNextStart,
      @NonNull AppCompatTextView tvPlaceholder,
      @NonNull AppCompatTextView tvPlaceholderTitle, @NonNull AppCompatTextView tvPnl,
      @NonNull AppCompatTextView tvPnlTitle, @NonNull AppCompatTextView tvTotalSharedProfit,
      @NonNull AppCompatTextView tvTotalSharedProfitTitle) {
    this.rootView = rootView;
    this.cutOffLineView = cutOffLineView;
    this.ivHead = ivHead;
    this.offView = offView;
    this.tvBalance = tvBalance;
    this.tvBalanceTitle = tvBalanceTitle;
    this.tvCredit = tvCredit;
    this.tvCreditTitle = tvCreditTitle;
    this.tvEquity = tvEquity;
    this.tvEquityTitle = tvEquityTitle;
    this.tvId = tvId;
    this.tvIdKey = tvIdKey;
    this.tvLabel = tvLabel;
    this.tvName = tvName;
    this.tvNextEnd = tvNextEnd;
    this.tvNextStart = tvNextStart;
    this.tvPlaceholder = tvPlaceholder;
    this.tvPlaceholderTitle = tvPlaceholderTitle;
    this.tvPnl = tvPnl;
    this.tvPnlTitle = tvPnlTitle;
    this.tvTotalSharedProfit = tvTotalSharedProfit;
    this.tvTotalSharedProfitTitle = tvTotalSharedProfitTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerStStrategyOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerStStrategyOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the row root, which bind needs. With
    // attachToParent true the root is added by hand, so parent must not be null then.
    View root = inflater.inflate(R.layout.item_recycler_st_strategy_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerStStrategyOtherBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // Every lookup first stores its id, and the first null result breaks out of this block. The id
    // then still names the missing view for the error message below.
    missingId: {
      id = R.id.cutOffLineView;
      // No cast here or for offView, unlike the typed lookups that follow.
      View cutOffLineView = ViewBindings.findChildViewById(rootView, id);
      if (cutOffLineView == null) {
        break missingId;
      }

      id = R.id.ivHead;
      // A view with this id that is not a ShapeableImageView makes this cast throw
      // ClassCastException.
      ShapeableImageView ivHead = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.offView;
      View offView = ViewBindings.findChildViewById(rootView, id);
      if (offView == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      // Each remaining step repeats one pattern: set id, look up, break if absent. A view added to
      // the layout needs its own step here, plus a field and a constructor parameter.
      AppCompatTextView tvBalance = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvBalanceTitle;
      AppCompatTextView tvBalanceTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceTitle == null) {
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

      id = R.id.tvEquityTitle;
      AppCompatTextView tvEquityTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEquityTitle == null) {
        break missingId;
      }

      id = R.id.tvId;
      AppCompatTextView tvId = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tvIdKey;
      AppCompatTextView tvIdKey = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIdKey == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      AppCompatTextView tvLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNextEnd;
      AppCompatTextView tvNextEnd = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNextEnd == null) {
        break missingId;
      }

      id = R.id.tvNextStart;
      AppCompatTextView tvNextStart = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNextStart == null) {
        break missingId;
      }

      id = R.id.tvPlaceholder;
      AppCompatTextView tvPlaceholder = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceholder == null) {
        break missingId;
      }

      id = R.id.tvPlaceholderTitle;
      AppCompatTextView tvPlaceholderTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceholderTitle == null) {
        break missingId;
      }

      id = R.id.tvPnl;
      AppCompatTextView tvPnl = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPnl == null) {
        break missingId;
      }

      id = R.id.tvPnlTitle;
      AppCompatTextView tvPnlTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPnlTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalSharedProfit;
      AppCompatTextView tvTotalSharedProfit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSharedProfit == null) {
        break missingId;
      }

      id = R.id.tvTotalSharedProfitTitle;
      AppCompatTextView tvTotalSharedProfitTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSharedProfitTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Most are
      // AppCompatTextView, so swapping two would still compile but leave fields pointing at the
      // wrong views.
      return new ItemRecyclerStStrategyOtherBinding((ConstraintLayout) rootView, cutOffLineView,
          ivHead, offView, tvBalance, tvBalanceTitle, tvCredit, tvCreditTitle, tvEquity,
          tvEquityTitle, tvId, tvIdKey, tvLabel, tvName, tvNextEnd, tvNextStart, tvPlaceholder,
          tvPlaceholderTitle, tvPnl, tvPnlTitle, tvTotalSharedProfit, tvTotalSharedProfitTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers see a missing layout child as a null failure at
    // bind time rather than later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
