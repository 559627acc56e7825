/*
 * Holds typed references to the views of the account activity layout, whose root is a
 * LinearLayout. inflate always inflates without attaching and, when asked, adds the root to the
 * parent itself. bind then looks up each required child by ID, and the first absent view aborts
 * with a NullPointerException that names its resource.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAccountActivityBinding implements ViewBinding {
  /**
   * Private; callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout ctlTime;

  @NonNull
  public final AppCompatImageView ivSelectTime;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTime;

  private ActivityAccountActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout ctlTime, @NonNull AppCompatImageView ivSelectTime,
      @NonNull RecyclerView mRecyclerView, @NonNull SmartRefreshLayout mRefreshLayout,
      @NonNull TextView tvNext, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ctlTime = ctlTime;
    this.ivSelectTime = ivSelectTime;
    this.mRecyclerView = mRecyclerView;
    this.mRefreshLayout = mRefreshLayout;
    this.tvNext = tvNext;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from it without attaching.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_account_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID before the lookup, so a break leaves id naming the first missing
    // view. Lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.ctlTime;
      ConstraintLayout ctlTime = ViewBindings.findChildViewById(rootView, id);
      if (ctlTime == null) {
        break missingId;
      }

      id = R.id.ivSelectTime;
      AppCompatImageView ivSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectTime == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mRefreshLayout;
      SmartRefreshLayout mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type throws
      // ClassCastException here.
      return new ActivityAccountActivityBinding((LinearLayout) rootView, ctlTime, ivSelectTime,
          mRecyclerView, mRefreshLayout, tvNext, tvTime);
    }
    // getResourceName gives the full package:type/entry name of the ID, which goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
