/*
 * Inflates the trade_fragment_add_watch_list_cfd layout and binds its three required children
 * under a ConstraintLayout root. Each inflate overload delegates to bind. bind resolves the
 * children in a fixed order and builds the binding through the private constructor, or throws
 * naming the first ID it could not find.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.MarketsScrollableHost;
import com.torrovo.ui.component.tablayout.AuTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeFragmentAddWatchListCfdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MarketsScrollableHost mGroupListHost;

  @NonNull
  public final AuTabLayout mTabLayout;

  @NonNull
  public final ViewPager2 mViewPager2;

  private TradeFragmentAddWatchListCfdBinding(@NonNull ConstraintLayout rootView,
      @NonNull MarketsScrollableHost mGroupListHost, @NonNull AuTabLayout mTabLayout,
      @NonNull ViewPager2 mViewPager2) {
    this.rootView = rootView;
    this.mGroupListHost = mGroupListHost;
    this.mTabLayout = mTabLayout;
    this.mViewPager2 = mViewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeFragmentAddWatchListCfdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeFragmentAddWatchListCfdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams; attaching happens separately, so the returned view
    // is the inflated root and not the parent.
    View root = inflater.inflate(R.layout.trade_fragment_add_watch_list_cfd, parent, false);
    // attachToParent set to true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeFragmentAddWatchListCfdBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookup order decides the reported ID: if both mTabLayout and mViewPager2 are absent, the
    // exception names mTabLayout, because the first failure breaks out before the pager is tried.
    missingId: {
      id = R.id.mGroupListHost;
      // A view found under this ID must be a MarketsScrollableHost, or the cast throws
      // ClassCastException instead of the missing-view error.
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

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new TradeFragmentAddWatchListCfdBinding((ConstraintLayout) rootView, mGroupListHost,
          mTabLayout, mViewPager2);
    }
    // id still holds the ID of the failed lookup, since each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
