/*
 * Binds a layout consisting of one CopyUserNotOpenAccountView that is both the root and the
 * copyUserNotOpenAccountView field. The inflate overloads create the view and pass it to bind,
 * which performs no id lookups and only validates the root.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.copytrading.R;
import com.quavalor.vau.copytrading.biz.home.widget.asset.CopyUserNotOpenAccountView;

import androidx.viewbinding.ViewBinding;

public final class TradeLayoutCopyUserNotOpenAccountBinding implements ViewBinding {
  @NonNull
  private final CopyUserNotOpenAccountView rootView;

  /**
   * Same object as rootView, so it and getRoot are interchangeable.
   */
  @NonNull
  public final CopyUserNotOpenAccountView copyUserNotOpenAccountView;

  private TradeLayoutCopyUserNotOpenAccountBinding(@NonNull CopyUserNotOpenAccountView rootView,
      @NonNull CopyUserNotOpenAccountView copyUserNotOpenAccountView) {
    this.rootView = rootView;
    this.copyUserNotOpenAccountView = copyUserNotOpenAccountView;
  }

  @Override
  @NonNull
  public CopyUserNotOpenAccountView getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeLayoutCopyUserNotOpenAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeLayoutCopyUserNotOpenAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that attachToParent is honoured by the branch below; parent
    // must be non-null when that flag is true.
    View root = inflater.inflate(R.layout.trade_layout_copy_user_not_open_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a wrong root type is detected only once the view is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static TradeLayoutCopyUserNotOpenAccountBinding bind(@NonNull View rootView) {
    // The annotation is not checked at runtime; this gives a null root a named exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here.
    CopyUserNotOpenAccountView copyUserNotOpenAccountView = (CopyUserNotOpenAccountView) rootView;

    return new TradeLayoutCopyUserNotOpenAccountBinding((CopyUserNotOpenAccountView) rootView, copyUserNotOpenAccountView);
  }
}
