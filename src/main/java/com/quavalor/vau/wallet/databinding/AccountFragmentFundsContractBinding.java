/*
 * Wraps the inflated account_fragment_funds_contract layout and hands out typed references to its
 * views. Both inflate overloads build the view tree and pass its root to bind, which looks up each
 * required child by id, stops at the first one absent, and only then calls the private
 * constructor. The root is itself a SmartRefreshLayout and doubles as the mRefreshLayout field, so
 * getRoot() and mRefreshLayout return the same object.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.wallet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torrovo.ui.component.AuDivider;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountFragmentFundsContractBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final AuDivider divider;

  @NonNull
  public final ViewStub mErrorView;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final SkeletonView mSkeletonView;

  @NonNull
  public final RecyclerView rvAccountList;

  @NonNull
  public final AppCompatTextView tvAccountTitle;

  private AccountFragmentFundsContractBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull AuDivider divider, @NonNull ViewStub mErrorView,
      @NonNull SmartRefreshLayout mRefreshLayout, @NonNull SkeletonView mSkeletonView,
      @NonNull RecyclerView rvAccountList, @NonNull AppCompatTextView tvAccountTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.mErrorView = mErrorView;
    this.mRefreshLayout = mRefreshLayout;
    this.mSkeletonView = mSkeletonView;
    this.rvAccountList = rvAccountList;
    this.tvAccountTitle = tvAccountTitle;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFragmentFundsContractBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent, so the root gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFragmentFundsContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params from parent
    // without adding the view; adding is done below, and attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.account_fragment_funds_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFragmentFundsContractBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each step sets id before searching, so a break leaves id on the view that was absent;
    // lookups run in field order and the first missing view is the one reported, e.g. with divider
    // present and m_error_view absent the message names m_error_view.
    missingId: {
      id = R.id.divider;
      AuDivider divider = (AuDivider) ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.m_error_view;
      ViewStub mErrorView = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (mErrorView == null) {
        break missingId;
      }

      // A cast, not a lookup: the root must itself be a SmartRefreshLayout, otherwise a
      // ClassCastException is thrown before the remaining views are checked.
      SmartRefreshLayout mRefreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.mSkeletonView;
      SkeletonView mSkeletonView = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (mSkeletonView == null) {
        break missingId;
      }

      id = R.id.rvAccountList;
      RecyclerView rvAccountList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvAccountList == null) {
        break missingId;
      }

      id = R.id.tvAccountTitle;
      AppCompatTextView tvAccountTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTitle == null) {
        break missingId;
      }

      return new AccountFragmentFundsContractBinding((SmartRefreshLayout) rootView, divider,
          mErrorView, mRefreshLayout, mSkeletonView, rvAccountList, tvAccountTitle);
    }
    // Reached only through a break; turns the numeric id into its full resource name so the
    // exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
