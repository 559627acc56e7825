/*
 * View binding for the account_fragment_kyc_auth_plus layout, whose root is itself a RecyclerView.
 * bind does no child lookups: root and mRecyclerView are the same object. inflate builds the view
 * tree and passes its root to bind.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;

public final class AccountFragmentKycAuthPlusBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView mRecyclerView;

  private AccountFragmentKycAuthPlusBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView mRecyclerView) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFragmentKycAuthPlusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFragmentKycAuthPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so bind gets the RecyclerView root and
    // not the parent.
    View root = inflater.inflate(R.layout.account_fragment_kyc_auth_plus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFragmentKycAuthPlusBinding bind(@NonNull View rootView) {
    // Casting null would succeed and produce a binding with null fields, so this check makes a
    // null root fail at once.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException here.
    RecyclerView mRecyclerView = (RecyclerView) rootView;

    return new AccountFragmentKycAuthPlusBinding((RecyclerView) rootView, mRecyclerView);
  }
}
