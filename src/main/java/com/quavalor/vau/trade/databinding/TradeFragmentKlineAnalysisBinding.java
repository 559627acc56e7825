/*
 * Inflates the trade_fragment_kline_analysis layout, whose root is a SmartRefreshLayout containing
 * a RecyclerView, and exposes both. bind searches only for the list. The refresh layout field and
 * the root are the same object, obtained by casting rootView.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.trade.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeFragmentKlineAnalysisBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * Refers to the same instance that getRoot returns; no separate view is looked up for it.
   */
  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  private TradeFragmentKlineAnalysisBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView mRecyclerView, @NonNull SmartRefreshLayout mRefreshLayout) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
    this.mRefreshLayout = mRefreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeFragmentKlineAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeFragmentKlineAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view as the SmartRefreshLayout root rather
    // than the parent; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.trade_fragment_kline_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeFragmentKlineAnalysisBinding bind(@NonNull View rootView) {
    // The refresh layout is the root view itself; only the list has to be looked up.
    int id;
    missingId: {
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is any other type. It runs only after the
      // list lookup succeeds, so a tree missing the list reports the missing ID first.
      SmartRefreshLayout mRefreshLayout = (SmartRefreshLayout) rootView;

      // The same root reference fills both the private root and mRefreshLayout.
      return new TradeFragmentKlineAnalysisBinding((SmartRefreshLayout) rootView, mRecyclerView,
          mRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
