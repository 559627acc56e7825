/*
 * Binds the fragment_kline_open_trades_order layout, whose SmartRefreshLayout root wraps a
 * MyRecyclerView list and a ViewStub. The inflate overloads produce the view tree and pass it to
 * bind, which resolves the two children by id and throws a NullPointerException naming the first
 * one it cannot find.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.base.ui.widget.system.MyRecyclerView;
import com.quavalor.vau.trade.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentKlineOpenTradesOrderBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final MyRecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  @NonNull
  public final ViewStub mVsNoDataScroll;

  private FragmentKlineOpenTradesOrderBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull MyRecyclerView mRecyclerView, @NonNull SmartRefreshLayout mSmartRefreshLayout,
      @NonNull ViewStub mVsNoDataScroll) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
    this.mVsNoDataScroll = mVsNoDataScroll;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKlineOpenTradesOrderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKlineOpenTradesOrderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned view is the layout root that bind casts.
    // Attaching, when requested, happens separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_kline_open_trades_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKlineOpenTradesOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mRecyclerView;
      MyRecyclerView mRecyclerView = (MyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // Not looked up: the root is the refresh layout, so mSmartRefreshLayout and getRoot return
      // the same object. A root of any other type fails this cast with ClassCastException.
      SmartRefreshLayout mSmartRefreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.mVsNoDataScroll;
      ViewStub mVsNoDataScroll = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (mVsNoDataScroll == null) {
        break missingId;
      }

      return new FragmentKlineOpenTradesOrderBinding((SmartRefreshLayout) rootView, mRecyclerView,
          mSmartRefreshLayout, mVsNoDataScroll);
    }
    // Reached only through a break, when id still holds the id that was just looked up. For
    // example, it is mVsNoDataScroll if the list was found but the stub was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
