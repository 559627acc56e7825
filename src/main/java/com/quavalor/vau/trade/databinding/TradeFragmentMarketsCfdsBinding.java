/*
 * Inflates the trade_fragment_markets_cfds layout and keeps typed references to its
 * ConstraintLayout root and six child views. Callers either use inflate, which inflates the layout
 * and passes the new root to bind, or call bind on a root they already hold. bind is the only
 * caller of the private constructor, so an instance exists only when every listed child was found,
 * and its final fields stay tied to that one view tree.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.MarketsScrollableHost;
import com.torrovo.ui.component.AuXmlEmptyView;
import com.torrovo.ui.component.tablayout.AuTabLayout;

public final class TradeFragmentMarketsCfdsBinding implements ViewBinding {
  /**
   * Private so callers reach the root through getRoot, which returns it typed as ConstraintLayout
   * rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomTabPlaceholder;

  @NonNull
  public final MarketsScrollableHost cfdPagerHost;

  @NonNull
  public final AuXmlEmptyView mEmptyView;

  @NonNull
  public final SkeletonView mSkeletonView;

  @NonNull
  public final AuTabLayout mTabLayout;

  @NonNull
  public final ViewPager2 mViewPager2;

  private TradeFragmentMarketsCfdsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomTabPlaceholder, @NonNull MarketsScrollableHost cfdPagerHost,
      @NonNull AuXmlEmptyView mEmptyView, @NonNull SkeletonView mSkeletonView,
      @NonNull AuTabLayout mTabLayout, @NonNull ViewPager2 mViewPager2) {
    this.rootView = rootView;
    this.bottomTabPlaceholder = bottomTabPlaceholder;
    this.cfdPagerHost = cfdPagerHost;
    this.mEmptyView = mEmptyView;
    this.mSkeletonView = mSkeletonView;
    this.mTabLayout = mTabLayout;
    this.mViewPager2 = mViewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the caller must add the returned root to a container itself.
   */
  @NonNull
  public static TradeFragmentMarketsCfdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeFragmentMarketsCfdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout's own root rather than the parent. A
    // non-null parent still supplies the layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.trade_fragment_markets_cfds, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeFragmentMarketsCfdsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any failed lookup breaks out of this block and skips construction, leaving id set to the
    // view that was not found. For example, if mEmptyView and mViewPager2 are both absent,
    // mEmptyView is reported because it is looked up first.
    missingId: {
      id = R.id.bottomTabPlaceholder;
      View bottomTabPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (bottomTabPlaceholder == null) {
        break missingId;
      }

      id = R.id.cfdPagerHost;
      MarketsScrollableHost cfdPagerHost = ViewBindings.findChildViewById(rootView, id);
      if (cfdPagerHost == null) {
        break missingId;
      }

      id = R.id.mEmptyView;
      AuXmlEmptyView mEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (mEmptyView == null) {
        break missingId;
      }

      id = R.id.mSkeletonView;
      SkeletonView mSkeletonView = ViewBindings.findChildViewById(rootView, id);
      if (mSkeletonView == null) {
        break missingId;
      }

      id = R.id.mTabLayout;
      AuTabLayout mTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTabLayout == null) {
        break missingId;
      }

      id = R.id.mViewPager2;
      ViewPager2 mViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, and it runs only after all six
      // lookups succeed.
      return new TradeFragmentMarketsCfdsBinding((ConstraintLayout) rootView,
          bottomTabPlaceholder, cfdPagerHost, mEmptyView, mSkeletonView, mTabLayout, mViewPager2);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the absent view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
