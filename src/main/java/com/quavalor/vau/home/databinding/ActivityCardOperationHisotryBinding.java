/*
 * Binds the card operation history layout. The inflate overloads build the view tree from
 * R.layout.activity_card_operation_hisotry and pass its root to bind. bind looks up the HeaderBar,
 * NoDataScrollView, RecyclerView and SmartRefreshLayout by ID and stores them in final fields.
 * bind can also be called alone on a view that is already inflated. All four children are
 * required, so a layout that lacks any of them fails inside bind rather than later, when the view
 * is first used.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.base.ui.widget.NoDataScrollView;
import com.quavalor.vau.home.R;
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
    // With a null parent, the inflated root gets no layout params from a parent. attachToParent
    // has to stay false here because there is no parent to add the root to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardOperationHisotryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets the right layout params, and attachment is always
    // false. Because the root is added by hand afterwards, a null parent only fails when
    // attachToParent is true, with a NullPointerException at parent.addView.
    View root = inflater.inflate(R.layout.activity_card_operation_hisotry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardOperationHisotryBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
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

      // The cast needs the layout root to be a ConstraintLayout. Otherwise a ClassCastException is
      // thrown, even though every lookup succeeded.
      return new ActivityCardOperationHisotryBinding((ConstraintLayout) rootView, mHeaderBar,
          mNoDataScroll, mRecyclerView, mRefreshLayout);
    }
    // id still holds the ID tried last. If mHeaderBar is found but mNoDataScroll is not, the
    // message ends in a name of the form package:id/mNoDataScroll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
