/*
 * Wraps a layout whose only view is its root, a CopyUserPendingAccountView, so rootView and
 * copyUserAccountPendingView are the same object. inflate builds the view and delegates to bind,
 * which only checks and casts the root and does no child lookups.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.copytrading.R;
import com.quavalor.vau.copytrading.biz.home.widget.asset.CopyUserPendingAccountView;

import androidx.viewbinding.ViewBinding;

public final class TradeLayoutCopyUserAccountPendingBinding implements ViewBinding {
  @NonNull
  private final CopyUserPendingAccountView rootView;

  /**
   * Same reference as rootView, exposed publicly while getRoot also returns it.
   */
  @NonNull
  public final CopyUserPendingAccountView copyUserAccountPendingView;

  private TradeLayoutCopyUserAccountPendingBinding(
      @NonNull CopyUserPendingAccountView rootView,
      @NonNull CopyUserPendingAccountView copyUserAccountPendingView) {
    this.rootView = rootView;
    this.copyUserAccountPendingView = copyUserAccountPendingView;
  }

  @Override
  @NonNull
  public CopyUserPendingAccountView getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeLayoutCopyUserAccountPendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeLayoutCopyUserAccountPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only supplies layout params; the branch below attaches the
    // view when asked and needs a non-null parent then.
    View root = inflater.inflate(R.layout.trade_layout_copy_user_account_pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeLayoutCopyUserAccountPendingBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at runtime, so this test gives a named exception for a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is another view type, for example the root of a
    // different layout.
    CopyUserPendingAccountView copyUserAccountPendingView = (CopyUserPendingAccountView) rootView;

    return new TradeLayoutCopyUserAccountPendingBinding((CopyUserPendingAccountView) rootView,
        copyUserAccountPendingView);
  }
}
