/*
 * Gives typed access to the views of account_fragment_funds_overview_asset, whose root is a
 * FrameLayout. inflate creates the tree and defers to bind, which finds the three child views in
 * field order and throws a NullPointerException on the first one absent; the constructor runs only
 * once all are found.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountFragmentFundsOverviewAssetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SkeletonView mSkeletonView;

  @NonNull
  public final ViewStub mVsHeader;

  private AccountFragmentFundsOverviewAssetBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView mRecyclerView, @NonNull SkeletonView mSkeletonView,
      @NonNull ViewStub mVsHeader) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
    this.mSkeletonView = mSkeletonView;
    this.mVsHeader = mVsHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFragmentFundsOverviewAssetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFragmentFundsOverviewAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params at inflate time; the view is added afterwards
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.account_fragment_funds_overview_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFragmentFundsOverviewAssetBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // id follows each lookup, so if mRecyclerView is present and mSkeletonView is absent, the
    // exception names mSkeletonView and mVsHeader is never looked up.
    missingId: {
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mSkeletonView;
      SkeletonView mSkeletonView = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (mSkeletonView == null) {
        break missingId;
      }

      id = R.id.mVsHeader;
      ViewStub mVsHeader = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (mVsHeader == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast; any other root type throws a
      // ClassCastException here.
      return new AccountFragmentFundsOverviewAssetBinding((FrameLayout) rootView, mRecyclerView,
          mSkeletonView, mVsHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
