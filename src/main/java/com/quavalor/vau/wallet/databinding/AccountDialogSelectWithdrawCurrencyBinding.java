/*
 * Binds the account_dialog_select_withdraw_currency layout, whose FrameLayout root holds an empty
 * view and a RecyclerView. inflate passes the inflated root to bind. bind requires both children,
 * checking the empty view first, and throws a NullPointerException naming the first one that is
 * missing.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.wallet.R;
import com.torrovo.ui.component.AuXmlEmptyView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountDialogSelectWithdrawCurrencyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AuXmlEmptyView emptyView;

  @NonNull
  public final RecyclerView mRecyclerView;

  private AccountDialogSelectWithdrawCurrencyBinding(@NonNull FrameLayout rootView,
      @NonNull AuXmlEmptyView emptyView, @NonNull RecyclerView mRecyclerView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.mRecyclerView = mRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountDialogSelectWithdrawCurrencyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountDialogSelectWithdrawCurrencyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's own root, not parent, which bind needs.
    View root = inflater.inflate(R.layout.account_dialog_select_withdraw_currency, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountDialogSelectWithdrawCurrencyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then names it.
    int id;
    missingId: {
      id = R.id.emptyView;
      AuXmlEmptyView emptyView = (AuXmlEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, unlike the ConstraintLayout roots of the other dialogs; a
      // different root type throws ClassCastException.
      return new AccountDialogSelectWithdrawCurrencyBinding((FrameLayout) rootView, emptyView,
          mRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If both children are missing, only emptyView is named, since its lookup runs first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
