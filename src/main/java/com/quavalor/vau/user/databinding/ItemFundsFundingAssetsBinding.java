/*
 * Maps the item_funds_funding_assets layout onto six typed fields: two AppCompatImageView and four
 * AppCompatTextView children of a root ConstraintLayout. inflate builds the view tree and passes
 * its root to bind. bind looks each child up by id in field order and constructs the binding only
 * when all six are present. After that, the object exposes those views and the root, unchanged,
 * for callers to fill.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.user.R;

import unnamed.BindingViews;
import androidx.viewbinding.ViewBinding;

public final class ItemFundsFundingAssetsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgFoldingIcon;

  @NonNull
  public final AppCompatImageView ivAssetsCurrency;

  @NonNull
  public final AppCompatTextView tvAssetsCurrency;

  @NonNull
  public final AppCompatTextView tvAssetsCurrencyName;

  @NonNull
  public final AppCompatTextView tvTotalCryptoBalance;

  @NonNull
  public final AppCompatTextView tvTotalFiatBalance;

  /**
   * Private, so bind is the only caller, and it passes only references it has already checked for
   * null.
   */
  private ItemFundsFundingAssetsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgFoldingIcon, @NonNull AppCompatImageView ivAssetsCurrency,
      @NonNull AppCompatTextView tvAssetsCurrency, @NonNull AppCompatTextView tvAssetsCurrencyName,
      @NonNull AppCompatTextView tvTotalCryptoBalance,
      @NonNull AppCompatTextView tvTotalFiatBalance) {
    this.rootView = rootView;
    this.imgFoldingIcon = imgFoldingIcon;
    this.ivAssetsCurrency = ivAssetsCurrency;
    this.tvAssetsCurrency = tvAssetsCurrency;
    this.tvAssetsCurrencyName = tvAssetsCurrencyName;
    this.tvTotalCryptoBalance = tvTotalCryptoBalance;
    this.tvTotalFiatBalance = tvTotalFiatBalance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFundsFundingAssetsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching; the caller is responsible for placing the root in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFundsFundingAssetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params that match the
    // parent, and leaves any attaching to the step below.
    View root = inflater.inflate(R.layout.item_funds_funding_assets, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it before
    // bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFundsFundingAssetsBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported in the exception.
    int id;
    // id is reassigned before each lookup, so after a break it names exactly the child that was
    // not found.
    missingId: {
      id = R.id.imgFoldingIcon;
      // A view of another class at this id fails the cast with a ClassCastException before the
      // null check can run.
      AppCompatImageView imgFoldingIcon = (AppCompatImageView) BindingViews.findChild(rootView, id);
      if (imgFoldingIcon == null) {
        break missingId;
      }

      id = R.id.ivAssetsCurrency;
      AppCompatImageView ivAssetsCurrency = (AppCompatImageView) BindingViews.findChild(rootView, id);
      if (ivAssetsCurrency == null) {
        break missingId;
      }

      id = R.id.tvAssetsCurrency;
      AppCompatTextView tvAssetsCurrency = (AppCompatTextView) BindingViews.findChild(rootView, id);
      if (tvAssetsCurrency == null) {
        break missingId;
      }

      id = R.id.tvAssetsCurrencyName;
      AppCompatTextView tvAssetsCurrencyName = (AppCompatTextView) BindingViews.findChild(rootView, id);
      if (tvAssetsCurrencyName == null) {
        break missingId;
      }

      id = R.id.tvTotalCryptoBalance;
      AppCompatTextView tvTotalCryptoBalance = (AppCompatTextView) BindingViews.findChild(rootView, id);
      if (tvTotalCryptoBalance == null) {
        break missingId;
      }

      id = R.id.tvTotalFiatBalance;
      AppCompatTextView tvTotalFiatBalance = (AppCompatTextView) BindingViews.findChild(rootView, id);
      if (tvTotalFiatBalance == null) {
        break missingId;
      }

      // The root itself is cast without a null check; a root that is not a ConstraintLayout throws
      // a ClassCastException here.
      return new ItemFundsFundingAssetsBinding((ConstraintLayout) rootView, imgFoldingIcon,
          ivAssetsCurrency, tvAssetsCurrency, tvAssetsCurrencyName, tvTotalCryptoBalance,
          tvTotalFiatBalance);
    }
    // If tvTotalFiatBalance alone is missing, the five earlier lookups succeed, id is
    // R.id.tvTotalFiatBalance when the block is left, and that name is put into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
