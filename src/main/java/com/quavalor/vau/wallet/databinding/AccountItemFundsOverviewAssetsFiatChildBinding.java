/*
 * Inflates the account_item_funds_overview_assets_fiat_child layout and exposes its
 * ConstraintLayout root and three text views as final fields. inflate hands the view to bind,
 * which searches for each required id in turn. bind throws a NullPointerException naming the first
 * absent id, so a binding exists only when all three views were found.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.wallet.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountItemFundsOverviewAssetsFiatChildBinding implements ViewBinding {
  /**
   * The view passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuFontTextView tvConvertedValue;

  @NonNull
  public final AuFontTextView tvType;

  @NonNull
  public final AuFontTextView tvValue;

  private AccountItemFundsOverviewAssetsFiatChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuFontTextView tvConvertedValue, @NonNull AuFontTextView tvType,
      @NonNull AuFontTextView tvValue) {
    this.rootView = rootView;
    this.tvConvertedValue = tvConvertedValue;
    this.tvType = tvType;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountItemFundsOverviewAssetsFiatChildBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountItemFundsOverviewAssetsFiatChildBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root so bind can inspect it; when
    // attachToParent is true the caller must supply a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.account_item_funds_overview_assets_fiat_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountItemFundsOverviewAssetsFiatChildBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each search, so after a break it holds the id of the absent view.
    missingId: {
      id = R.id.tvConvertedValue;
      AuFontTextView tvConvertedValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConvertedValue == null) {
        break missingId;
      }

      id = R.id.tvType;
      AuFontTextView tvType = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvValue;
      AuFontTextView tvValue = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The root is cast only here, after all three children are found, so a root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-id message.
      return new AccountItemFundsOverviewAssetsFiatChildBinding((ConstraintLayout) rootView,
          tvConvertedValue, tvType, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
