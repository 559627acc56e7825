/*
 * Wraps the KYC standard authentication page layout. inflate expands the layout resource and hands
 * its root to bind, which looks up the header, the list and two skeleton views by ID and keeps
 * them in final fields. bind must be given the root of that layout. A missing child stops it with
 * a NullPointerException naming the first absent ID.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * KYC标准认证页面的ViewBinding
 */
public final class AccountFragmentKycAuthStandardBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AccountLayoutKycAuthCenterHeaderBinding headerContainer;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SkeletonView svCard;

  @NonNull
  public final SkeletonView svList;

  private AccountFragmentKycAuthStandardBinding(@NonNull NestedScrollView rootView,
      @NonNull AccountLayoutKycAuthCenterHeaderBinding headerContainer,
      @NonNull RecyclerView mRecyclerView, @NonNull SkeletonView svCard,
      @NonNull SkeletonView svList) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.mRecyclerView = mRecyclerView;
    this.svCard = svCard;
    this.svList = svList;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFragmentKycAuthStandardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout params declared on the root in XML are not applied,
    // and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFragmentKycAuthStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's XML layout params are built for it, and attaching is
    // always done separately below. That needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.account_fragment_kyc_auth_standard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFragmentKycAuthStandardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this labelled block
    // leaves id naming the view that was not found. Checks run in field order, so only the first
    // gap is reported.
    missingId: {
      id = R.id.headerContainer;
      View headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }
      // The header view is wrapped in its own nested binding at this point, so any exception from
      // that call comes before the remaining three lookups run.
      AccountLayoutKycAuthCenterHeaderBinding binding__headerContainer = AccountLayoutKycAuthCenterHeaderBinding.bind(headerContainer);

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.svCard;
      SkeletonView svCard = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (svCard == null) {
        break missingId;
      }

      id = R.id.svList;
      SkeletonView svList = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (svList == null) {
        break missingId;
      }

      return new AccountFragmentKycAuthStandardBinding((NestedScrollView) rootView,
          binding__headerContainer, mRecyclerView, svCard, svList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
