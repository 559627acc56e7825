/*
 * Binds a merge layout whose six views, among them an AppCompatImageView, an AuMotionText and
 * several text views, are added straight into a caller's parent. A merge layout has no root of its
 * own, so inflate always attaches to the parent and the binding's root is that parent. bind then
 * finds each view by id inside the parent and fails on the first one absent.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.quavalor.vau.wallet.R;
import com.torrovo.ui.component.AuMotionText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MergeLayoutWalletAssetOverviewBinding implements ViewBinding {
  /**
   * The parent the merged views were added to, not a view from the layout file.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivBalanceVisible;

  @NonNull
  public final View tvEquityValueBg;

  @NonNull
  public final AuMotionText tvTotalValue;

  @NonNull
  public final AppCompatTextView tvTotalValueCurrency;

  @NonNull
  public final TextView tvTotalValueTitle;

  @NonNull
  public final View viewBalanceVisible;

  private MergeLayoutWalletAssetOverviewBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivBalanceVisible, @NonNull View tvEquityValueBg,
      @NonNull AuMotionText tvTotalValue, @NonNull AppCompatTextView tvTotalValueCurrency,
      @NonNull TextView tvTotalValueTitle, @NonNull View viewBalanceVisible) {
    this.rootView = rootView;
    this.ivBalanceVisible = ivBalanceVisible;
    this.tvEquityValueBg = tvEquityValueBg;
    this.tvTotalValue = tvTotalValue;
    this.tvTotalValueCurrency = tvTotalValueCurrency;
    this.tvTotalValueTitle = tvTotalValueTitle;
    this.viewBalanceVisible = viewBalanceVisible;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeLayoutWalletAssetOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The merged views need a container, so a null parent is rejected up front even though
    // @NonNull is not enforced.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, which a merge layout requires; its return value
    // is parent itself and is not needed.
    inflater.inflate(R.layout.merge_layout_wallet_asset_overview, parent);
    // The parent becomes the binding root, so getRoot returns the caller's container.
    return bind(parent);
  }

  @NonNull
  public static MergeLayoutWalletAssetOverviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Six lookups run in field order; e.g. if only tvTotalValueTitle is missing, the first four
    // succeed and id ends as R.id.tvTotalValueTitle.
    missingId: {
      id = R.id.ivBalanceVisible;
      AppCompatImageView ivBalanceVisible = ViewBindings.findChildViewById(rootView, id);
      if (ivBalanceVisible == null) {
        break missingId;
      }

      id = R.id.tvEquityValueBg;
      // Typed as plain View, so any kind of view with this id satisfies the check.
      View tvEquityValueBg = ViewBindings.findChildViewById(rootView, id);
      if (tvEquityValueBg == null) {
        break missingId;
      }

      id = R.id.tvTotalValue;
      AuMotionText tvTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalValue == null) {
        break missingId;
      }

      id = R.id.tvTotalValueCurrency;
      AppCompatTextView tvTotalValueCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalValueCurrency == null) {
        break missingId;
      }

      id = R.id.tvTotalValueTitle;
      TextView tvTotalValueTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalValueTitle == null) {
        break missingId;
      }

      id = R.id.viewBalanceVisible;
      View viewBalanceVisible = ViewBindings.findChildViewById(rootView, id);
      if (viewBalanceVisible == null) {
        break missingId;
      }

      // rootView is passed without a cast, so bind accepts a parent of any View type.
      return new MergeLayoutWalletAssetOverviewBinding(rootView, ivBalanceVisible, tvEquityValueBg,
          tvTotalValue, tvTotalValueCurrency, tvTotalValueTitle, viewBalanceVisible);
    }
    // Turns the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
