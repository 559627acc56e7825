/*
 * Binds the open-account description item, whose layout is a single SerialTextView root with no
 * child views to look up.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.base.ui.widget.SerialTextView;
import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;

/**
 * 开户说明描述项布局的ViewBinding
 */
public final class AccountItemOpenAccoDescBinding implements ViewBinding {
  @NonNull
  private final SerialTextView rootView;

  private AccountItemOpenAccoDescBinding(@NonNull SerialTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SerialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountItemOpenAccoDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountItemOpenAccoDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_item_open_acco_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountItemOpenAccoDescBinding bind(@NonNull View rootView) {
    // With no child lookups to fail on, this is the only null check: a null rootView raises a
    // NullPointerException whose message is just rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting requires the inflated root to be a SerialTextView; any other root class throws
    // ClassCastException.
    return new AccountItemOpenAccoDescBinding((SerialTextView) rootView);
  }
}
