/*
 * Wraps a layout with a LinearLayout root that holds an AuDivider and a RecyclerView, each found
 * by id and kept in a final field. The inflate overloads build the tree and defer to bind. bind
 * checks the divider first and then the list, and builds the binding only when both exist.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.wallet.R;
import com.torrovo.ui.component.AuDivider;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountVsFundsOverviewAssetsFiatChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AuDivider auDivider;

  @NonNull
  public final RecyclerView mRecyclerView;

  private AccountVsFundsOverviewAssetsFiatChildBinding(@NonNull LinearLayout rootView,
      @NonNull AuDivider auDivider, @NonNull RecyclerView mRecyclerView) {
    this.rootView = rootView;
    this.auDivider = auDivider;
    this.mRecyclerView = mRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountVsFundsOverviewAssetsFiatChildBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountVsFundsOverviewAssetsFiatChildBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent even when attachToParent is false, because parent is still
    // given to the inflater. addView is then the only step that attaches.
    View root = inflater.inflate(R.layout.account_vs_funds_overview_assets_fiat_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountVsFundsOverviewAssetsFiatChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.auDivider;
      AuDivider auDivider = (AuDivider) ViewBindings.findChildViewById(rootView, id);
      if (auDivider == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // The lookups use rootView as a plain View, but construction casts it to LinearLayout, so
      // any other root type throws ClassCastException here.
      return new AccountVsFundsOverviewAssetsFiatChildBinding((LinearLayout) rootView, auDivider,
          mRecyclerView);
    }
    // This is reached only through a break, with id holding R.id.auDivider or R.id.mRecyclerView,
    // whichever was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
