/*
 * Wraps the account_footer_blank layout, a lone Space view with no child lookups, as a view
 * binding.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.wallet.R;

import androidx.viewbinding.ViewBinding;

public final class AccountFooterBlankBinding implements ViewBinding {
  @NonNull
  private final Space rootView;

  private AccountFooterBlankBinding(@NonNull Space rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Space getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFooterBlankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the Space detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFooterBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_footer_blank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFooterBlankBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is what rejects a null root before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast expects the layout root to be a Space; other types throw ClassCastException.
    return new AccountFooterBlankBinding((Space) rootView);
  }
}
