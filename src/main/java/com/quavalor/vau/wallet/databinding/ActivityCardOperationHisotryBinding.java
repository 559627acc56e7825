/*
 * Binds the card operation history layout: a ConstraintLayout root that holds a HeaderBar, a
 * NoDataScrollView, a RecyclerView and a SmartRefreshLayout. Inflating creates the tree and passes
 * its root to bind. bind finds the four children by id in that order and builds the binding only
 * when all are present; otherwise it throws with the first missing id. Callers take the root from
 * getRoot and reach each child through its final field.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.base.ui.widget.NoDataScrollView;
import com.quavalor.vau.wallet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCardOperationHisotryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final NoDataScrollView mNoDataScroll;

  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * Only stored here; how this view relates to the other children is set by the layout, not by
   * this class.
   */
  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  private ActivityCardOperationHisotryBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBar mHeaderBar, @NonNull NoDataScrollView mNoDataScroll,
      @NonNull RecyclerView mRecyclerView, @NonNull SmartRefreshLayout mRefreshLayout) {
    this.rootView = rootView;
    this.mHeaderBar = mHeaderBar;
    this.mNoDataScroll = mNoDataScroll;
    this.mRecyclerView = mRecyclerView;
    this.mRefreshLayout = mRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardOperationHisotryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardOperationHisotryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach turned off and then calls addView itself, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_card_operation_hisotry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardOperationHisotryBinding bind(@NonNull View rootView) {
    // Looks up each required child; leaves the block with the id of the first one missing.
    int id;
    // The lookup order (header bar, no-data view, list, refresh layout) decides which id is
    // reported when more than one child is absent.
    missingId: {
      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.mNoDataScroll;
      NoDataScrollView mNoDataScroll = ViewBindings.findChildViewById(rootView, id);
      if (mNoDataScroll == null) {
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

      // Casts the root to ConstraintLayout, so a layout with another root type throws
      // ClassCastException here.
      return new ActivityCardOperationHisotryBinding((ConstraintLayout) rootView, mHeaderBar,
          mNoDataScroll, mRecyclerView, mRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
