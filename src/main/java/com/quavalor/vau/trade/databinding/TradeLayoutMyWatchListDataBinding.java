/*
 * Binds the watch-list data section, a LinearLayout root that is also exposed as llData and holds
 * a scrollable host, a tab layout and a ViewPager2. The inflate overloads create the view and
 * defer to bind. bind casts the root and then looks up the three children by id, failing with the
 * name of the first id not found, so an instance always has all four fields set.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.MarketsScrollableHost;
import com.torrovo.ui.component.tablayout.AuTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeLayoutMyWatchListDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final MarketsScrollableHost mGroupListHost;

  @NonNull
  public final AuTabLayout mTabLayout;

  @NonNull
  public final ViewPager2 mViewPager2;

  private TradeLayoutMyWatchListDataBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llData, @NonNull MarketsScrollableHost mGroupListHost,
      @NonNull AuTabLayout mTabLayout, @NonNull ViewPager2 mViewPager2) {
    this.rootView = rootView;
    this.llData = llData;
    this.mGroupListHost = mGroupListHost;
    this.mTabLayout = mTabLayout;
    this.mViewPager2 = mViewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeLayoutMyWatchListDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeLayoutMyWatchListDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params at inflation; when attachToParent is true it must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.trade_layout_my_watch_list_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeLayoutMyWatchListDataBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing child can be reported by name.
    int id;
    missingId: {
      // llData is the root itself, taken by cast rather than lookup, so it can never reach the
      // missing-id path. A root that is not a LinearLayout throws ClassCastException before id is
      // first set.
      LinearLayout llData = (LinearLayout) rootView;

      // e.g. if mGroupListHost is found but mTabLayout is not, the break leaves id at mTabLayout
      // and the error names it.
      id = R.id.mGroupListHost;
      MarketsScrollableHost mGroupListHost = (MarketsScrollableHost) ViewBindings.findChildViewById(rootView, id);
      if (mGroupListHost == null) {
        break missingId;
      }

      id = R.id.mTabLayout;
      AuTabLayout mTabLayout = (AuTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (mTabLayout == null) {
        break missingId;
      }

      id = R.id.mViewPager2;
      ViewPager2 mViewPager2 = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (mViewPager2 == null) {
        break missingId;
      }

      // llData and the root field hold the same LinearLayout, so changes through either affect one
      // view.
      return new TradeLayoutMyWatchListDataBinding((LinearLayout) rootView, llData,
          mGroupListHost, mTabLayout, mViewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
