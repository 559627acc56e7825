/*
 * Wraps a layout whose root element is itself a RecyclerView, so rootView and mRecyclerViewV
 * always refer to the same object. The inflate overloads load
 * R.layout.account_vs_funds_overview_assets_percent_v and pass the result to bind, and bind can
 * also be called on a view that is already inflated. bind searches for no children; it only
 * null-checks and casts the root.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.wallet.R;

import androidx.viewbinding.ViewBinding;

public final class AccountVsFundsOverviewAssetsPercentVBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView mRecyclerViewV;

  private AccountVsFundsOverviewAssetsPercentVBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView mRecyclerViewV) {
    this.rootView = rootView;
    this.mRecyclerViewV = mRecyclerViewV;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountVsFundsOverviewAssetsPercentVBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountVsFundsOverviewAssetsPercentVBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params for the root, and
    // the result is the root itself rather than the parent; attaching is then done by hand.
    View root = inflater.inflate(R.layout.account_vs_funds_overview_assets_percent_v, parent, false);
    // When attachToParent is true the caller must pass a non-null parent, because addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountVsFundsOverviewAssetsPercentVBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given view is not a RecyclerView.
    RecyclerView mRecyclerViewV = (RecyclerView) rootView;

    return new AccountVsFundsOverviewAssetsPercentVBinding((RecyclerView) rootView, mRecyclerViewV);
  }
}
