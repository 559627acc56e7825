/*
 * Binds the item_wallet_earn_product_type_header layout. Besides the header's own views, it wraps
 * an included child-list layout in its own binding, so one bind call resolves both levels. bind
 * looks views up in a fixed order and throws on the first missing one. A missing view inside the
 * included layout is reported by that layout's own bind.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.vau.wallet.R;
import com.torrovo.ui.component.AuFontTextView;

public final class ItemWalletEarnProductTypeHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view; its root is the view found under the childContainer ID.
   */
  @NonNull
  public final ItemWalletEarnProductChildListBinding childContainer;

  /**
   * The same object as rootView, taken from the root rather than looked up.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Typed as a plain View, so any view class with this ID is accepted.
   */
  @NonNull
  public final View clickExpand;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AuFontTextView tvHoldings;

  @NonNull
  public final AuFontTextView tvProductType;

  @NonNull
  public final AuFontTextView tvTotalFiat;

  private ItemWalletEarnProductTypeHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemWalletEarnProductChildListBinding childContainer,
      @NonNull ConstraintLayout clRoot, @NonNull View clickExpand,
      @NonNull AppCompatImageView ivArrow, @NonNull AuFontTextView tvHoldings,
      @NonNull AuFontTextView tvProductType, @NonNull AuFontTextView tvTotalFiat) {
    this.rootView = rootView;
    this.childContainer = childContainer;
    this.clRoot = clRoot;
    this.clickExpand = clickExpand;
    this.ivArrow = ivArrow;
    this.tvHoldings = tvHoldings;
    this.tvProductType = tvProductType;
    this.tvTotalFiat = tvTotalFiat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletEarnProductTypeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletEarnProductTypeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_wallet_earn_product_type_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletEarnProductTypeHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = R.id.childContainer;
      // Looked up first, so a missing childContainer is reported before any header view is
      // checked.
      View childContainer = ViewBindings.findChildViewById(rootView, id);
      if (childContainer == null) {
        break missingId;
      }
      // Throws from the nested bind if the found view is not a LinearLayout or lacks
      // rvProductChildren; that message names the nested ID, not one of this method's.
      ItemWalletEarnProductChildListBinding binding_childContainer = ItemWalletEarnProductChildListBinding.bind(childContainer);

      // Cast, not searched for, so this step never breaks out; a root of another class throws
      // ClassCastException.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.clickExpand;
      View clickExpand = ViewBindings.findChildViewById(rootView, id);
      if (clickExpand == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvHoldings;
      AuFontTextView tvHoldings = ViewBindings.findChildViewById(rootView, id);
      if (tvHoldings == null) {
        break missingId;
      }

      id = R.id.tvProductType;
      AuFontTextView tvProductType = ViewBindings.findChildViewById(rootView, id);
      if (tvProductType == null) {
        break missingId;
      }

      id = R.id.tvTotalFiat;
      AuFontTextView tvTotalFiat = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFiat == null) {
        break missingId;
      }

      // Reached only when every lookup, including the nested one, has succeeded; the root is
      // passed both as rootView and as clRoot.
      return new ItemWalletEarnProductTypeHeaderBinding((ConstraintLayout) rootView,
          binding_childContainer, clRoot, clickExpand, ivArrow, tvHoldings, tvProductType,
          tvTotalFiat);
    }
    // id still holds the last ID tried, which is the one that returned null; the name lookup
    // throws Resources.NotFoundException if that ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
