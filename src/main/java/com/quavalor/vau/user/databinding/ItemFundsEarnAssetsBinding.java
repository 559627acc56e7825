/*
 * Gives typed access to the ten views of the item_funds_earn_assets layout: two AppCompatImageView
 * icons and eight AppCompatTextView labels and values. Instances come from inflate, which inflates
 * the layout and then calls bind, or from bind on an existing view. bind checks the children one
 * at a time in a fixed order and stops at the first one that is absent, so each failure reports
 * one missing id. The object only stores references; callers set the text and images.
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

public final class ItemFundsEarnAssetsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it receives to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * imgFoldingIcon and the three fields after it have the same names, ids and types as those in
   * ItemFundsFundingAssetsBinding, so code can reach them the same way in either binding.
   */
  @NonNull
  public final AppCompatImageView imgFoldingIcon;

  @NonNull
  public final AppCompatImageView ivAssetsCurrency;

  @NonNull
  public final AppCompatTextView tvAssetsCurrency;

  @NonNull
  public final AppCompatTextView tvAssetsCurrencyName;

  @NonNull
  public final AppCompatTextView tvAssetsTotalYieldTitle;

  @NonNull
  public final AppCompatTextView tvAssetsTotalYieldValue;

  @NonNull
  public final AppCompatTextView tvEstAPRTitle;

  @NonNull
  public final AppCompatTextView tvEstAPRValue;

  @NonNull
  public final AppCompatTextView tvFlexibleConvertedUSD;

  @NonNull
  public final AppCompatTextView tvFlexibleValue;

  /**
   * Private, so bind is the only caller, and every argument has already passed its null check.
   */
  private ItemFundsEarnAssetsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgFoldingIcon, @NonNull AppCompatImageView ivAssetsCurrency,
      @NonNull AppCompatTextView tvAssetsCurrency, @NonNull AppCompatTextView tvAssetsCurrencyName,
      @NonNull AppCompatTextView tvAssetsTotalYieldTitle,
      @NonNull AppCompatTextView tvAssetsTotalYieldValue, @NonNull AppCompatTextView tvEstAPRTitle,
      @NonNull AppCompatTextView tvEstAPRValue, @NonNull AppCompatTextView tvFlexibleConvertedUSD,
      @NonNull AppCompatTextView tvFlexibleValue) {
    this.rootView = rootView;
    this.imgFoldingIcon = imgFoldingIcon;
    this.ivAssetsCurrency = ivAssetsCurrency;
    this.tvAssetsCurrency = tvAssetsCurrency;
    this.tvAssetsCurrencyName = tvAssetsCurrencyName;
    this.tvAssetsTotalYieldTitle = tvAssetsTotalYieldTitle;
    this.tvAssetsTotalYieldValue = tvAssetsTotalYieldValue;
    this.tvEstAPRTitle = tvEstAPRTitle;
    this.tvEstAPRValue = tvEstAPRValue;
    this.tvFlexibleConvertedUSD = tvFlexibleConvertedUSD;
    this.tvFlexibleValue = tvFlexibleValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFundsEarnAssetsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the returned root has no parent until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFundsEarnAssetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only shapes the layout params; attaching happens
    // in the next step when requested.
    View root = inflater.inflate(R.layout.item_funds_earn_assets, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFundsEarnAssetsBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported in the exception.
    int id;
    // Leaving this block by break skips the return below, and control reaches the code that
    // reports whatever id was assigned last.
    missingId: {
      id = R.id.imgFoldingIcon;
      // The cast runs before the null check. A view of another class at this id throws a
      // ClassCastException first, while a null passes the cast and then triggers the break.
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

      id = R.id.tvAssetsTotalYieldTitle;
      AppCompatTextView tvAssetsTotalYieldTitle = (AppCompatTextView) BindingViews.findChild(rootView, id);
      if (tvAssetsTotalYieldTitle == null) {
        break missingId;
      }

      id = R.id.tvAssetsTotalYieldValue;
      AppCompatTextView tvAssetsTotalYieldValue = (AppCompatTextView) BindingViews.findChild(rootView, id);
      if (tvAssetsTotalYieldValue == null) {
        break missingId;
      }

      id = R.id.tvEstAPRTitle;
      AppCompatTextView tvEstAPRTitle = (AppCompatTextView) BindingViews.findChild(rootView, id);
      if (tvEstAPRTitle == null) {
        break missingId;
      }

      id = R.id.tvEstAPRValue;
      AppCompatTextView tvEstAPRValue = (AppCompatTextView) BindingViews.findChild(rootView, id);
      if (tvEstAPRValue == null) {
        break missingId;
      }

      id = R.id.tvFlexibleConvertedUSD;
      AppCompatTextView tvFlexibleConvertedUSD = (AppCompatTextView) BindingViews.findChild(rootView, id);
      if (tvFlexibleConvertedUSD == null) {
        break missingId;
      }

      id = R.id.tvFlexibleValue;
      AppCompatTextView tvFlexibleValue = (AppCompatTextView) BindingViews.findChild(rootView, id);
      if (tvFlexibleValue == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed, so every argument is non-null, as the @NonNull
      // fields expect.
      return new ItemFundsEarnAssetsBinding((ConstraintLayout) rootView, imgFoldingIcon,
          ivAssetsCurrency, tvAssetsCurrency, tvAssetsCurrencyName, tvAssetsTotalYieldTitle,
          tvAssetsTotalYieldValue, tvEstAPRTitle, tvEstAPRValue, tvFlexibleConvertedUSD,
          tvFlexibleValue);
    }
    // For example, if the layout has no tvEstAPRValue, the seven lookups before it succeed, id is
    // R.id.tvEstAPRValue at the break, and the exception message ends with that view's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
