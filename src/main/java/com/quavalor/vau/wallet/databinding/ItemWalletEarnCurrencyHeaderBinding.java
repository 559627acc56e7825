/*
 * Binds the item_wallet_earn_currency_header layout, whose ConstraintLayout root is also exposed
 * as clRoot, and nests an ItemWalletEarnAssetChildListBinding for the child list. bind first finds
 * the view with ID childContainer and delegates to that binding's bind, so the child list's
 * RecyclerView check runs before the header's other lookups. The header then resolves a plain
 * View, two images and four library text views. Any missing one raises a NullPointerException
 * naming its ID.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.wallet.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemWalletEarnCurrencyHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view; its root is the view found under the childContainer ID.
   */
  @NonNull
  public final ItemWalletEarnAssetChildListBinding childContainer;

  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Kept as a plain View, so any view class with this ID is accepted.
   */
  @NonNull
  public final View clickExpand;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivCoin;

  @NonNull
  public final AuFontTextView tvCurrency;

  @NonNull
  public final AuFontTextView tvFullName;

  @NonNull
  public final AuFontTextView tvTotalAmount;

  @NonNull
  public final AuFontTextView tvTotalAmountFiat;

  private ItemWalletEarnCurrencyHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemWalletEarnAssetChildListBinding childContainer,
      @NonNull ConstraintLayout clRoot, @NonNull View clickExpand,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivCoin,
      @NonNull AuFontTextView tvCurrency, @NonNull AuFontTextView tvFullName,
      @NonNull AuFontTextView tvTotalAmount, @NonNull AuFontTextView tvTotalAmountFiat) {
    this.rootView = rootView;
    this.childContainer = childContainer;
    this.clRoot = clRoot;
    this.clickExpand = clickExpand;
    this.ivArrow = ivArrow;
    this.ivCoin = ivCoin;
    this.tvCurrency = tvCurrency;
    this.tvFullName = tvFullName;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalAmountFiat = tvTotalAmountFiat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletEarnCurrencyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletEarnCurrencyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so that attaching is left to addView. A true attachToParent with a null
    // parent throws there.
    View root = inflater.inflate(R.layout.item_wallet_earn_currency_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletEarnCurrencyHeaderBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.childContainer;
      View childContainer = ViewBindings.findChildViewById(rootView, id);
      if (childContainer == null) {
        break missingId;
      }
      // Because of this delegation, a missing rvChildren inside the child list throws from the
      // nested bind, naming rvChildren, before clickExpand or later IDs are checked.
      ItemWalletEarnAssetChildListBinding childContainerBinding = ItemWalletEarnAssetChildListBinding.bind(childContainer);

      // The root is bound as clRoot directly because findChildViewById only looks below the root
      // and cannot return it.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.clickExpand;
      // No cast is applied, so this step fails only when the view is absent.
      View clickExpand = ViewBindings.findChildViewById(rootView, id);
      if (clickExpand == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivCoin;
      AppCompatImageView ivCoin = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.tvCurrency;
      AuFontTextView tvCurrency = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tvFullName;
      AuFontTextView tvFullName = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFullName == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      AuFontTextView tvTotalAmount = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tvTotalAmountFiat;
      AuFontTextView tvTotalAmountFiat = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmountFiat == null) {
        break missingId;
      }

      // clRoot and the root argument are the same object, so getRoot() and clRoot refer to one
      // view.
      return new ItemWalletEarnCurrencyHeaderBinding((ConstraintLayout) rootView,
          childContainerBinding, clRoot, clickExpand, ivArrow, ivCoin, tvCurrency, tvFullName,
          tvTotalAmount, tvTotalAmountFiat);
    }
    // id holds the lookup that failed. For example, a missing ivCoin after ivArrow resolves gives
    // a name ending in id/ivCoin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
