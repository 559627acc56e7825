/*
 * Inflates the account_item_funds_overview_assets_fiat layout and keeps typed references to its
 * root and eight child views in final fields. Both inflate overloads end in bind, which looks up
 * each required id in a fixed order and casts each match. The instance is built only when every id
 * is found. The first absent id stops the walk and is reported by resource name in a
 * NullPointerException, so a partly filled binding is never returned.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.wallet.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountItemFundsOverviewAssetsFiatBinding implements ViewBinding {
  /**
   * Same object as clRoot, because bind assigns both from the one root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final View clickExpend;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivCurrencyIcon;

  @NonNull
  public final AuFontTextView tvConvertedValue;

  @NonNull
  public final AuFontTextView tvCurrencyName;

  @NonNull
  public final AuFontTextView tvCurrencyWholeName;

  @NonNull
  public final AuFontTextView tvValue;

  /**
   * ViewStub.inflate replaces the stub in its parent with the inflated layout, so afterwards this
   * field still points at the detached stub, not at the new content.
   */
  @NonNull
  public final ViewStub vsChildList;

  /**
   * Reached only from bind, which has already found every argument.
   */
  private AccountItemFundsOverviewAssetsFiatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull View clickExpend,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivCurrencyIcon,
      @NonNull AuFontTextView tvConvertedValue, @NonNull AuFontTextView tvCurrencyName,
      @NonNull AuFontTextView tvCurrencyWholeName, @NonNull AuFontTextView tvValue,
      @NonNull ViewStub vsChildList) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.clickExpend = clickExpend;
    this.ivArrow = ivArrow;
    this.ivCurrencyIcon = ivCurrencyIcon;
    this.tvConvertedValue = tvConvertedValue;
    this.tvCurrencyName = tvCurrencyName;
    this.tvCurrencyWholeName = tvCurrencyWholeName;
    this.tvValue = tvValue;
    this.vsChildList = vsChildList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountItemFundsOverviewAssetsFiatBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied; use the three-argument
    // form when the row goes into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountItemFundsOverviewAssetsFiatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root, which bind casts, while
    // parent still supplies layout params; the addView below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.account_item_funds_overview_assets_fiat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountItemFundsOverviewAssetsFiatBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, so after a break the variable names exactly the
    // absent view; lookups run in field order and stop at the first miss.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-id error.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.clickExpend;
      View clickExpend = ViewBindings.findChildViewById(rootView, id);
      if (clickExpend == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      // Example: if ivArrow is absent, the break leaves id as R.id.ivArrow and the message ends in
      // id/ivArrow; a view of another type under this id throws ClassCastException here instead.
      AppCompatImageView ivArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivCurrencyIcon;
      AppCompatImageView ivCurrencyIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCurrencyIcon == null) {
        break missingId;
      }

      id = R.id.tvConvertedValue;
      AuFontTextView tvConvertedValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConvertedValue == null) {
        break missingId;
      }

      id = R.id.tvCurrencyName;
      AuFontTextView tvCurrencyName = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyName == null) {
        break missingId;
      }

      id = R.id.tvCurrencyWholeName;
      AuFontTextView tvCurrencyWholeName = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyWholeName == null) {
        break missingId;
      }

      id = R.id.tvValue;
      AuFontTextView tvValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.vsChildList;
      ViewStub vsChildList = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (vsChildList == null) {
        break missingId;
      }

      return new AccountItemFundsOverviewAssetsFiatBinding((ConstraintLayout) rootView, clRoot,
          clickExpend, ivArrow, ivCurrencyIcon, tvConvertedValue, tvCurrencyName,
          tvCurrencyWholeName, tvValue, vsChildList);
    }
    // getResourceName gives the package:type/entry form and is used only to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
