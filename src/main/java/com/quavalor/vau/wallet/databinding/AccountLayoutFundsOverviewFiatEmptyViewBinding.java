/*
 * Wraps a layout whose only bound view is its own root, an AuXmlEmptyView, so getRoot() and
 * emptyView hand out the same object. bind does no child lookup: it checks for null, casts the
 * given view and passes it in twice.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.wallet.R;
import com.torrovo.ui.component.AuXmlEmptyView;

import androidx.viewbinding.ViewBinding;

public final class AccountLayoutFundsOverviewFiatEmptyViewBinding implements ViewBinding {
  @NonNull
  private final AuXmlEmptyView rootView;

  @NonNull
  public final AuXmlEmptyView emptyView;

  private AccountLayoutFundsOverviewFiatEmptyViewBinding(@NonNull AuXmlEmptyView rootView,
      @NonNull AuXmlEmptyView emptyView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public AuXmlEmptyView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountLayoutFundsOverviewFiatEmptyViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountLayoutFundsOverviewFiatEmptyViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_layout_funds_overview_fiat_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountLayoutFundsOverviewFiatEmptyViewBinding bind(@NonNull View rootView) {
    // Without this check, a null rootView would pass the cast below silently, because casting null
    // succeeds, and the binding would hold null in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root view of any other type makes this cast throw ClassCastException.
    AuXmlEmptyView emptyView = (AuXmlEmptyView) rootView;

    return new AccountLayoutFundsOverviewFiatEmptyViewBinding((AuXmlEmptyView) rootView, emptyView);
  }
}
