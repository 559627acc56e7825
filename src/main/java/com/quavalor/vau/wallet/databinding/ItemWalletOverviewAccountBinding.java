/*
 * Wraps the item_wallet_overview_account layout so callers can reach its root ConstraintLayout and
 * four child views through typed fields instead of repeated lookups. Both inflate overloads build
 * the view tree and pass it to bind. bind looks up each child by id in a fixed order and
 * constructs the binding only when all four lookups succeed. The first id that is not found ends
 * the search and is reported by its resource name in a NullPointerException.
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

import com.quavalor.vau.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemWalletOverviewAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAccountArrow;

  @NonNull
  public final AppCompatImageView ivAccountType;

  @NonNull
  public final AppCompatTextView tvAccountType;

  @NonNull
  public final AppCompatTextView tvTotalFiatBalance;

  private ItemWalletOverviewAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAccountArrow, @NonNull AppCompatImageView ivAccountType,
      @NonNull AppCompatTextView tvAccountType, @NonNull AppCompatTextView tvTotalFiatBalance) {
    this.rootView = rootView;
    this.ivAccountArrow = ivAccountArrow;
    this.ivAccountType = ivAccountType;
    this.tvAccountType = tvAccountType;
    this.tvTotalFiatBalance = tvTotalFiatBalance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletOverviewAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletOverviewAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, while a non-null parent still
    // supplies layout params. Attaching is done by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_wallet_overview_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletOverviewAccountBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivAccountArrow;
      AppCompatImageView ivAccountArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAccountArrow == null) {
        break missingId;
      }

      id = R.id.ivAccountType;
      AppCompatImageView ivAccountType = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAccountType == null) {
        break missingId;
      }

      id = R.id.tvAccountType;
      AppCompatTextView tvAccountType = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccountType == null) {
        break missingId;
      }

      id = R.id.tvTotalFiatBalance;
      AppCompatTextView tvTotalFiatBalance = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFiatBalance == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed view is not a ConstraintLayout.
      return new ItemWalletOverviewAccountBinding((ConstraintLayout) rootView, ivAccountArrow,
          ivAccountType, tvAccountType, tvTotalFiatBalance);
    }
    // This line is reached only through a break, so id still names the lookup that failed. For
    // example, if tvAccountType is absent, the message carries the resource name of
    // R.id.tvAccountType.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
