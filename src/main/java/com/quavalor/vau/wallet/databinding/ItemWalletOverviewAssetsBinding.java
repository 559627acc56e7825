/*
 * Wraps the item_wallet_overview_assets layout: one ConstraintLayout root and ten child views,
 * held as typed public fields. The inflate overloads create the tree, optionally add it to a
 * parent, and pass it to bind. bind finds each child by id, one after another, and casts it to its
 * declared type, which includes AuFontTextView from the torrovo UI component package. The binding
 * exists only when every lookup has returned a view, so code holding an instance can use any field
 * without a null check. The first lookup that comes back empty ends bind with a
 * NullPointerException naming that id.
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

import com.quavalor.vau.wallet.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemWalletOverviewAssetsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAssetsArrow;

  @NonNull
  public final AppCompatImageView ivAssetsCurrency;

  @NonNull
  public final LinearLayout llAssetsCurrency;

  @NonNull
  public final LinearLayout llAssetsCurrencyTitle;

  @NonNull
  public final AppCompatTextView tvAssetsCurrency;

  @NonNull
  public final AppCompatTextView tvAssetsCurrencyName;

  @NonNull
  public final AppCompatTextView tvEarnTag;

  /**
   * This field and the two after it are typed AuFontTextView, so the matching views in the layout
   * must be of that class or bind fails on the cast.
   */
  @NonNull
  public final AuFontTextView tvTotalCryptoBalance;

  @NonNull
  public final AuFontTextView tvTotalFiatBalance;

  @NonNull
  public final AuFontTextView tvTotalFiatBalanceEqualSign;

  /**
   * Private, so instances are built only by bind after each argument has been checked against
   * null.
   */
  private ItemWalletOverviewAssetsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAssetsArrow, @NonNull AppCompatImageView ivAssetsCurrency,
      @NonNull LinearLayout llAssetsCurrency, @NonNull LinearLayout llAssetsCurrencyTitle,
      @NonNull AppCompatTextView tvAssetsCurrency, @NonNull AppCompatTextView tvAssetsCurrencyName,
      @NonNull AppCompatTextView tvEarnTag, @NonNull AuFontTextView tvTotalCryptoBalance,
      @NonNull AuFontTextView tvTotalFiatBalance,
      @NonNull AuFontTextView tvTotalFiatBalanceEqualSign) {
    this.rootView = rootView;
    this.ivAssetsArrow = ivAssetsArrow;
    this.ivAssetsCurrency = ivAssetsCurrency;
    this.llAssetsCurrency = llAssetsCurrency;
    this.llAssetsCurrencyTitle = llAssetsCurrencyTitle;
    this.tvAssetsCurrency = tvAssetsCurrency;
    this.tvAssetsCurrencyName = tvAssetsCurrencyName;
    this.tvEarnTag = tvEarnTag;
    this.tvTotalCryptoBalance = tvTotalCryptoBalance;
    this.tvTotalFiatBalance = tvTotalFiatBalance;
    this.tvTotalFiatBalanceEqualSign = tvTotalFiatBalanceEqualSign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletOverviewAssetsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. The root therefore receives no container layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletOverviewAssetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so a non-null parent only shapes the layout params.
    // Attaching happens below, and a null parent combined with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.item_wallet_overview_assets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletOverviewAssetsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivAssetsArrow;
      // Each cast throws ClassCastException when a view with this id exists but has a different
      // class. A null result passes through the cast and is caught by the check below.
      AppCompatImageView ivAssetsArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAssetsArrow == null) {
        break missingId;
      }

      id = R.id.ivAssetsCurrency;
      AppCompatImageView ivAssetsCurrency = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAssetsCurrency == null) {
        break missingId;
      }

      id = R.id.llAssetsCurrency;
      LinearLayout llAssetsCurrency = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAssetsCurrency == null) {
        break missingId;
      }

      id = R.id.llAssetsCurrencyTitle;
      LinearLayout llAssetsCurrencyTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAssetsCurrencyTitle == null) {
        break missingId;
      }

      id = R.id.tvAssetsCurrency;
      AppCompatTextView tvAssetsCurrency = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAssetsCurrency == null) {
        break missingId;
      }

      id = R.id.tvAssetsCurrencyName;
      AppCompatTextView tvAssetsCurrencyName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAssetsCurrencyName == null) {
        break missingId;
      }

      id = R.id.tvEarnTag;
      AppCompatTextView tvEarnTag = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEarnTag == null) {
        break missingId;
      }

      id = R.id.tvTotalCryptoBalance;
      AuFontTextView tvTotalCryptoBalance = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCryptoBalance == null) {
        break missingId;
      }

      id = R.id.tvTotalFiatBalance;
      AuFontTextView tvTotalFiatBalance = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFiatBalance == null) {
        break missingId;
      }

      id = R.id.tvTotalFiatBalanceEqualSign;
      AuFontTextView tvTotalFiatBalanceEqualSign = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFiatBalanceEqualSign == null) {
        break missingId;
      }

      // The root is cast here, after all ten children have been found. A root that is not a
      // ConstraintLayout therefore fails last, with ClassCastException rather than the
      // missing-view exception.
      return new ItemWalletOverviewAssetsBinding((ConstraintLayout) rootView, ivAssetsArrow,
          ivAssetsCurrency, llAssetsCurrency, llAssetsCurrencyTitle, tvAssetsCurrency,
          tvAssetsCurrencyName, tvEarnTag, tvTotalCryptoBalance, tvTotalFiatBalance,
          tvTotalFiatBalanceEqualSign);
    }
    // Reached only by a break, so id holds the failed lookup. getResourceName turns it into the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
