/*
 * Inflates or wraps a layout whose root is a single TextView. Both inflate overloads end in bind,
 * which casts the view and stores it as the root that getRoot returns.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.wallet.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutCardRecentTransactionsFooterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutCardRecentTransactionsFooterBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardRecentTransactionsFooterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardRecentTransactionsFooterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params that suit that parent, while
    // the addView below does the attaching; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_card_recent_transactions_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardRecentTransactionsFooterBinding bind(@NonNull View rootView) {
    // Without this check the cast below would accept null and build a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutCardRecentTransactionsFooterBinding((TextView) rootView);
  }
}
