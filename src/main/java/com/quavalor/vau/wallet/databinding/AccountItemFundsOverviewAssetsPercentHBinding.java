/*
 * Inflates the account_item_funds_overview_assets_percent_h layout, whose root is a LinearLayout,
 * and exposes an image view, a Space and two text views as final fields. Construction runs
 * inflate, then bind, then the private constructor. bind throws a NullPointerException naming the
 * first required id it cannot find.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.quavalor.vau.wallet.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountItemFundsOverviewAssetsPercentHBinding implements ViewBinding {
  /**
   * Typed LinearLayout, so getRoot returns that type and bind requires the inflated root to be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivColor;

  /**
   * A Space draws nothing but is still required: without this id in the layout, bind throws.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final AuFontTextView tvPercent;

  @NonNull
  public final AuFontTextView tvType;

  private AccountItemFundsOverviewAssetsPercentHBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivColor, @NonNull Space space,
      @NonNull AuFontTextView tvPercent, @NonNull AuFontTextView tvType) {
    this.rootView = rootView;
    this.ivColor = ivColor;
    this.space = space;
    this.tvPercent = tvPercent;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountItemFundsOverviewAssetsPercentHBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountItemFundsOverviewAssetsPercentHBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the layout's own top view; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.account_item_funds_overview_assets_percent_h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountItemFundsOverviewAssetsPercentHBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress so the throw below can name the absent view; the order is
    // ivColor, space, tvPercent, tvType.
    missingId: {
      id = R.id.ivColor;
      AppCompatImageView ivColor = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivColor == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      AuFontTextView tvPercent = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tvType;
      AuFontTextView tvType = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all four children are found, so a wrong root type
      // throws ClassCastException, not the missing-id message.
      return new AccountItemFundsOverviewAssetsPercentHBinding((LinearLayout) rootView, ivColor,
          space, tvPercent, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
