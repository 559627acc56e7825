/*
 * Holds typed references to the nine required views of the funding rate history screen, rooted in
 * a LinearLayout. Callers either inflate the layout through one of the inflate overloads or pass
 * an existing tree to bind; both paths end in bind. bind checks each id in turn, stops at the
 * first one not found and raises a NullPointerException naming it, so a returned binding always
 * has every field filled. getRoot exposes the root view for setContentView or for adding to a
 * parent.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.trade.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torrovo.ui.component.AuBadge;
import com.torrovo.ui.component.AuFontTextView;
import com.torrovo.ui.component.AuTitle;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeActivityPerpFundingRateHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AuBadge badgePerp;

  @NonNull
  public final ImageView ivTriangle;

  @NonNull
  public final LinearLayout layoutSymbolPicker;

  /**
   * This is the ViewStub itself, not the view it produces: calling inflate on it returns the new
   * view, which this field never points to.
   */
  @NonNull
  public final ViewStub mEmptyView;

  @NonNull
  public final AuTitle mHeaderBar;

  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  @NonNull
  public final RecyclerView rvFundingRateHistory;

  @NonNull
  public final SkeletonView skeletonView;

  @NonNull
  public final AuFontTextView tvSymbolName;

  private TradeActivityPerpFundingRateHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull AuBadge badgePerp, @NonNull ImageView ivTriangle,
      @NonNull LinearLayout layoutSymbolPicker, @NonNull ViewStub mEmptyView,
      @NonNull AuTitle mHeaderBar, @NonNull SmartRefreshLayout mSmartRefreshLayout,
      @NonNull RecyclerView rvFundingRateHistory, @NonNull SkeletonView skeletonView,
      @NonNull AuFontTextView tvSymbolName) {
    this.rootView = rootView;
    this.badgePerp = badgePerp;
    this.ivTriangle = ivTriangle;
    this.layoutSymbolPicker = layoutSymbolPicker;
    this.mEmptyView = mEmptyView;
    this.mHeaderBar = mHeaderBar;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
    this.rvFundingRateHistory = rvFundingRateHistory;
    this.skeletonView = skeletonView;
    this.tvSymbolName = tvSymbolName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeActivityPerpFundingRateHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeActivityPerpFundingRateHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; attaching happens only through the addView
    // call, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.trade_activity_perp_funding_rate_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeActivityPerpFundingRateHistoryBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      id = R.id.badgePerp;
      // findChildViewById searches the children of rootView; if the view found has a different
      // class than the cast expects, a ClassCastException is thrown rather than the missing-view
      // error.
      AuBadge badgePerp = (AuBadge) ViewBindings.findChildViewById(rootView, id);
      if (badgePerp == null) {
        break missingId;
      }

      id = R.id.ivTriangle;
      ImageView ivTriangle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTriangle == null) {
        break missingId;
      }

      id = R.id.layoutSymbolPicker;
      LinearLayout layoutSymbolPicker = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSymbolPicker == null) {
        break missingId;
      }

      id = R.id.mEmptyView;
      ViewStub mEmptyView = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (mEmptyView == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      AuTitle mHeaderBar = (AuTitle) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.mSmartRefreshLayout;
      SmartRefreshLayout mSmartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (mSmartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rvFundingRateHistory;
      RecyclerView rvFundingRateHistory = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvFundingRateHistory == null) {
        break missingId;
      }

      id = R.id.skeletonView;
      SkeletonView skeletonView = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (skeletonView == null) {
        break missingId;
      }

      id = R.id.tvSymbolName;
      AuFontTextView tvSymbolName = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSymbolName == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root cast fails with ClassCastException
      // if the layout's top view is not a LinearLayout.
      return new TradeActivityPerpFundingRateHistoryBinding((LinearLayout) rootView, badgePerp,
          ivTriangle, layoutSymbolPicker, mEmptyView, mHeaderBar, mSmartRefreshLayout,
          rvFundingRateHistory, skeletonView, tvSymbolName);
    }
    // id still holds the first failing lookup, so when for example both ivTriangle and
    // tvSymbolName are absent the message names only ivTriangle, the earlier check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
