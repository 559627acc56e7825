/*
 * Binds the fragment_kline_pending_order layout, whose FrameLayout root is also exposed as
 * flParent and contains a SmartRefreshLayout, a MyRecyclerView and a ViewStub. Both inflate
 * overloads converge on bind, which looks up the three children in turn and throws a
 * NullPointerException naming the first missing id.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.base.ui.widget.system.MyRecyclerView;
import com.quavalor.vau.trade.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentKlinePendingOrderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flParent;

  @NonNull
  public final MyRecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final ViewStub mVsNoDataScroll;

  private FragmentKlinePendingOrderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flParent, @NonNull MyRecyclerView mRecyclerView,
      @NonNull SmartRefreshLayout mRefreshLayout, @NonNull ViewStub mVsNoDataScroll) {
    this.rootView = rootView;
    this.flParent = flParent;
    this.mRecyclerView = mRecyclerView;
    this.mRefreshLayout = mRefreshLayout;
    this.mVsNoDataScroll = mVsNoDataScroll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKlinePendingOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKlinePendingOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only. Attaching is done below, and a true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_kline_pending_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKlinePendingOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // flParent is taken from the root before any lookup and before id is set. A wrong root type
      // therefore throws ClassCastException here instead of reaching the missing-view message.
      FrameLayout flParent = (FrameLayout) rootView;

      id = R.id.mRecyclerView;
      MyRecyclerView mRecyclerView = (MyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // Unlike the open-trades layout, the refresh layout here is a child found by id rather than
      // the root, so it can be missing and is checked.
      id = R.id.mRefreshLayout;
      SmartRefreshLayout mRefreshLayout =
          (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.mVsNoDataScroll;
      ViewStub mVsNoDataScroll = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (mVsNoDataScroll == null) {
        break missingId;
      }

      return new FragmentKlinePendingOrderBinding((FrameLayout) rootView, flParent, mRecyclerView,
          mRefreshLayout, mVsNoDataScroll);
    }
    // Every break is preceded by an id assignment, so the reported name is always the view that
    // failed. For example, it is mRefreshLayout when the list exists but the refresh layout does
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
