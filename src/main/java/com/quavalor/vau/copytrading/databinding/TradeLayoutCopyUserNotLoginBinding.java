/*
 * Binds a one-view layout whose root is a CopyUserNotLoginView; copyUserNotLoginView and rootView
 * point to that same view. Creation goes through inflate and then bind, which checks only that the
 * root is non-null and of the right type.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.copytrading.R;
import com.quavalor.vau.copytrading.biz.home.widget.asset.CopyUserNotLoginView;

import androidx.viewbinding.ViewBinding;

public final class TradeLayoutCopyUserNotLoginBinding implements ViewBinding {
  @NonNull
  private final CopyUserNotLoginView rootView;

  /**
   * Public alias of the root view.
   */
  @NonNull
  public final CopyUserNotLoginView copyUserNotLoginView;

  private TradeLayoutCopyUserNotLoginBinding(@NonNull CopyUserNotLoginView rootView,
      @NonNull CopyUserNotLoginView copyUserNotLoginView) {
    this.rootView = rootView;
    this.copyUserNotLoginView = copyUserNotLoginView;
  }

  @Override
  @NonNull
  public CopyUserNotLoginView getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeLayoutCopyUserNotLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent for layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeLayoutCopyUserNotLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.trade_layout_copy_user_not_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeLayoutCopyUserNotLoginBinding bind(@NonNull View rootView) {
    // Explicit check because the annotation does not stop a null at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the inflated or given root is not a CopyUserNotLoginView.
    CopyUserNotLoginView copyUserNotLoginView = (CopyUserNotLoginView) rootView;

    return new TradeLayoutCopyUserNotLoginBinding((CopyUserNotLoginView) rootView, copyUserNotLoginView);
  }
}
