/*
 * Binds the fragment_wallet_account_list layout, whose ConstraintLayout root must contain one
 * RecyclerView under rvAccount. inflate inflates the layout and passes the root to bind, which
 * checks for that single view and builds the instance.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentWalletAccountListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvAccount;

  /**
   * Only bind calls this, and only with a non-null rvAccount.
   */
  private FragmentWalletAccountListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvAccount) {
    this.rootView = rootView;
    this.rvAccount = rvAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletAccountListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletAccountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the root, not the parent, goes to bind; the root is attached
    // with addView only when requested.
    View root = inflater.inflate(R.layout.fragment_wallet_account_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletAccountListBinding bind(@NonNull View rootView) {
    // With a single required view there is no labelled block. The lookup result is checked
    // directly, and a missing view throws at once with rvAccount's resource name.
    int id = R.id.rvAccount;
    RecyclerView rvAccount = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
    if (rvAccount == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentWalletAccountListBinding((ConstraintLayout) rootView, rvAccount);
  }
}
