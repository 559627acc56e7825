/*
 * Maps the item_wallet_earn_assets layout onto twelve typed child references under a
 * ConstraintLayout root: two AppCompatImageViews, one DashLineTextView and nine
 * AppCompatTextViews. Either inflate overload passes the root to bind, which fetches each child by
 * ID in declaration order with ViewBindings.findChildViewById. The first lookup that returns null
 * ends the search, and the shared id variable then names that view in the thrown
 * NullPointerException. Otherwise bind returns a fully populated instance. Because the constructor
 * is private, instances come only from bind.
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

import com.quavalor.vau.base.ui.widget.DashLineTextView;
import com.quavalor.vau.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemWalletEarnAssetsBinding implements ViewBinding {
  /**
   * Outermost view of the inflated layout, returned by getRoot and cast from the view given to
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAssetsArrow;

  @NonNull
  public final AppCompatImageView ivAssetsCurrency;

  @NonNull
  public final AppCompatTextView tvAssetsCurrency;

  @NonNull
  public final AppCompatTextView tvAssetsTotalYieldTitle;

  @NonNull
  public final AppCompatTextView tvAssetsTotalYieldValue;

  /**
   * The only child bound as DashLineTextView, so the layout must declare this ID with that class
   * or a subclass.
   */
  @NonNull
  public final DashLineTextView tvEstAPRTitle;

  @NonNull
  public final AppCompatTextView tvEstAPRValue;

  @NonNull
  public final AppCompatTextView tvFlexibleConvertedUSD;

  @NonNull
  public final AppCompatTextView tvFlexibleTitle;

  @NonNull
  public final AppCompatTextView tvFlexibleValue;

  @NonNull
  public final AppCompatTextView tvMaxTag;

  @NonNull
  public final AppCompatTextView tvTotalFiatBalanceEqualSign;

  /**
   * Takes the root plus each child in the order bind looks them up. No argument is checked here
   * because bind has already rejected nulls.
   */
  private ItemWalletEarnAssetsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAssetsArrow, @NonNull AppCompatImageView ivAssetsCurrency,
      @NonNull AppCompatTextView tvAssetsCurrency,
      @NonNull AppCompatTextView tvAssetsTotalYieldTitle,
      @NonNull AppCompatTextView tvAssetsTotalYieldValue, @NonNull DashLineTextView tvEstAPRTitle,
      @NonNull AppCompatTextView tvEstAPRValue, @NonNull AppCompatTextView tvFlexibleConvertedUSD,
      @NonNull AppCompatTextView tvFlexibleTitle, @NonNull AppCompatTextView tvFlexibleValue,
      @NonNull AppCompatTextView tvMaxTag, @NonNull AppCompatTextView tvTotalFiatBalanceEqualSign) {
    this.rootView = rootView;
    this.ivAssetsArrow = ivAssetsArrow;
    this.ivAssetsCurrency = ivAssetsCurrency;
    this.tvAssetsCurrency = tvAssetsCurrency;
    this.tvAssetsTotalYieldTitle = tvAssetsTotalYieldTitle;
    this.tvAssetsTotalYieldValue = tvAssetsTotalYieldValue;
    this.tvEstAPRTitle = tvEstAPRTitle;
    this.tvEstAPRValue = tvEstAPRValue;
    this.tvFlexibleConvertedUSD = tvFlexibleConvertedUSD;
    this.tvFlexibleTitle = tvFlexibleTitle;
    this.tvFlexibleValue = tvFlexibleValue;
    this.tvMaxTag = tvMaxTag;
    this.tvTotalFiatBalanceEqualSign = tvTotalFiatBalanceEqualSign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // When inflate attached the binding, this is the view that was added to the parent.
    return rootView;
  }

  @NonNull
  public static ItemWalletEarnAssetsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletEarnAssetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so attachment happens only through addView
    // below. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_wallet_earn_assets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletEarnAssetsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID so the error can name it.
    int id;
    missingId: {
      // Lookups run in field order, so the reported ID is the earliest missing one even if later
      // views are also absent.
      id = R.id.ivAssetsArrow;
      AppCompatImageView ivAssetsArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAssetsArrow == null) {
        break missingId;
      }

      id = R.id.ivAssetsCurrency;
      AppCompatImageView ivAssetsCurrency = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAssetsCurrency == null) {
        break missingId;
      }

      id = R.id.tvAssetsCurrency;
      AppCompatTextView tvAssetsCurrency = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAssetsCurrency == null) {
        break missingId;
      }

      id = R.id.tvAssetsTotalYieldTitle;
      AppCompatTextView tvAssetsTotalYieldTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAssetsTotalYieldTitle == null) {
        break missingId;
      }

      id = R.id.tvAssetsTotalYieldValue;
      AppCompatTextView tvAssetsTotalYieldValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAssetsTotalYieldValue == null) {
        break missingId;
      }

      id = R.id.tvEstAPRTitle;
      // A view with this ID that is not a DashLineTextView causes a ClassCastException here, not
      // the missing-view error.
      DashLineTextView tvEstAPRTitle = (DashLineTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEstAPRTitle == null) {
        break missingId;
      }

      id = R.id.tvEstAPRValue;
      AppCompatTextView tvEstAPRValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEstAPRValue == null) {
        break missingId;
      }

      id = R.id.tvFlexibleConvertedUSD;
      AppCompatTextView tvFlexibleConvertedUSD = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFlexibleConvertedUSD == null) {
        break missingId;
      }

      id = R.id.tvFlexibleTitle;
      AppCompatTextView tvFlexibleTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFlexibleTitle == null) {
        break missingId;
      }

      id = R.id.tvFlexibleValue;
      AppCompatTextView tvFlexibleValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFlexibleValue == null) {
        break missingId;
      }

      id = R.id.tvMaxTag;
      AppCompatTextView tvMaxTag = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMaxTag == null) {
        break missingId;
      }

      // This is the last check, and passing it means all twelve children were found.
      id = R.id.tvTotalFiatBalanceEqualSign;
      AppCompatTextView tvTotalFiatBalanceEqualSign = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFiatBalanceEqualSign == null) {
        break missingId;
      }

      return new ItemWalletEarnAssetsBinding((ConstraintLayout) rootView, ivAssetsArrow,
          ivAssetsCurrency, tvAssetsCurrency, tvAssetsTotalYieldTitle, tvAssetsTotalYieldValue,
          tvEstAPRTitle, tvEstAPRValue, tvFlexibleConvertedUSD, tvFlexibleTitle, tvFlexibleValue,
          tvMaxTag, tvTotalFiatBalanceEqualSign);
    }
    // getResourceName turns the failed int ID into its package:id/entry name. For example, a
    // missing tvMaxTag gives a name ending in id/tvMaxTag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
