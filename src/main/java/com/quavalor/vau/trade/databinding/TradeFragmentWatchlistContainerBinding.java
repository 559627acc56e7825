/*
 * Collects the nine required child views of the trade_fragment_watchlist_container layout and its
 * ConstraintLayout root into one immutable object. Callers get it through inflate, which builds
 * the tree and forwards the root, or by calling bind on an existing tree. bind walks the ids in a
 * fixed order and builds the binding only when every lookup returns a view. The first miss raises
 * a NullPointerException carrying that id's resource name.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.MarketsScrollableHost;
import com.quavalor.vau.trade.widget.TradeModeSwitchView;
import com.quavalor.vau.trade.widget.WrapContentViewPager2;
import com.torrovo.ui.component.tablayout.AuTabLayout;

public final class TradeFragmentWatchlistContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TradeModeSwitchView displayModeSwitch;

  /**
   * homeWrapContentPager and mViewPager2 are separate fields with different declared types; each
   * is resolved by its own id, and both must be present.
   */
  @NonNull
  public final WrapContentViewPager2 homeWrapContentPager;

  @NonNull
  public final FrameLayout mFrameEmpty;

  @NonNull
  public final FrameLayout mFrameLoading;

  @NonNull
  public final MarketsScrollableHost mProductPagerHost;

  @NonNull
  public final AuTabLayout mProductTypeTabLayout;

  @NonNull
  public final ViewPager2 mViewPager2;

  /**
   * Declared as plain View, like viewMargin, so the layout may put any view class under this id
   * without breaking the assignment in bind.
   */
  @NonNull
  public final View modeSwitchFadeMask;

  @NonNull
  public final View viewMargin;

  /**
   * Private; instances exist only after bind has found all nine children, which is why no field
   * can be null.
   */
  private TradeFragmentWatchlistContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TradeModeSwitchView displayModeSwitch,
      @NonNull WrapContentViewPager2 homeWrapContentPager, @NonNull FrameLayout mFrameEmpty,
      @NonNull FrameLayout mFrameLoading, @NonNull MarketsScrollableHost mProductPagerHost,
      @NonNull AuTabLayout mProductTypeTabLayout, @NonNull ViewPager2 mViewPager2,
      @NonNull View modeSwitchFadeMask, @NonNull View viewMargin) {
    this.rootView = rootView;
    this.displayModeSwitch = displayModeSwitch;
    this.homeWrapContentPager = homeWrapContentPager;
    this.mFrameEmpty = mFrameEmpty;
    this.mFrameLoading = mFrameLoading;
    this.mProductPagerHost = mProductPagerHost;
    this.mProductTypeTabLayout = mProductTypeTabLayout;
    this.mViewPager2 = mViewPager2;
    this.modeSwitchFadeMask = modeSwitchFadeMask;
    this.viewMargin = viewMargin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeFragmentWatchlistContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller is responsible for placing the
    // returned root in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeFragmentWatchlistContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that inflate returns the layout root. It is added to parent by hand
    // afterwards, and that needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.trade_fragment_watchlist_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeFragmentWatchlistContainerBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so a break out of this block leaves the id of the
    // first missing view for the message below; later ids are never checked.
    missingId: {
      id = R.id.displayModeSwitch;
      TradeModeSwitchView displayModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (displayModeSwitch == null) {
        break missingId;
      }

      id = R.id.homeWrapContentPager;
      WrapContentViewPager2 homeWrapContentPager = ViewBindings.findChildViewById(rootView, id);
      if (homeWrapContentPager == null) {
        break missingId;
      }

      id = R.id.mFrameEmpty;
      FrameLayout mFrameEmpty = ViewBindings.findChildViewById(rootView, id);
      if (mFrameEmpty == null) {
        break missingId;
      }

      id = R.id.mFrameLoading;
      FrameLayout mFrameLoading = ViewBindings.findChildViewById(rootView, id);
      if (mFrameLoading == null) {
        break missingId;
      }

      id = R.id.mProductPagerHost;
      MarketsScrollableHost mProductPagerHost = ViewBindings.findChildViewById(rootView, id);
      if (mProductPagerHost == null) {
        break missingId;
      }

      id = R.id.mProductTypeTabLayout;
      AuTabLayout mProductTypeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mProductTypeTabLayout == null) {
        break missingId;
      }

      id = R.id.mViewPager2;
      ViewPager2 mViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager2 == null) {
        break missingId;
      }

      id = R.id.modeSwitchFadeMask;
      View modeSwitchFadeMask = ViewBindings.findChildViewById(rootView, id);
      if (modeSwitchFadeMask == null) {
        break missingId;
      }

      id = R.id.viewMargin;
      View viewMargin = ViewBindings.findChildViewById(rootView, id);
      if (viewMargin == null) {
        break missingId;
      }

      // Requires the view passed to bind to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new TradeFragmentWatchlistContainerBinding((ConstraintLayout) rootView,
          displayModeSwitch, homeWrapContentPager, mFrameEmpty, mFrameLoading, mProductPagerHost,
          mProductTypeTabLayout, mViewPager2, modeSwitchFadeMask, viewMargin);
    }
    // Reached only through a break from the labelled block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
