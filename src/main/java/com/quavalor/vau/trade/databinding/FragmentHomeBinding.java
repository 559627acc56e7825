/*
 * Binds the fragment_home layout, a ConstraintLayout root. Its fields cover a skeleton view, a
 * content LinearLayout, a refresh layout, a scroll view, a toolbar view and eight ViewStub
 * placeholders. inflate creates the view tree and passes the root to bind, which resolves thirteen
 * children by id in a fixed order and constructs the binding only when all are found. Any missing
 * id stops the lookups and raises a NullPointerException whose message names that id, so dropping
 * or renaming one of these views in the layout shows up at bind time.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.HomeToolBarView;
import com.quavalor.vau.trade.widget.StateNestedScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * These fields hold the stubs themselves. When a stub is inflated it is replaced in the tree by
   * its layout, so after that the reference no longer sits in the hierarchy.
   */
  @NonNull
  public final ViewStub bannerViewStub;

  @NonNull
  public final SkeletonView bffSkeleton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ViewStub copyTradingViewStub;

  @NonNull
  public final ViewStub guideStub;

  @NonNull
  public final ViewStub headerViewStub;

  @NonNull
  public final ViewStub hotWatchlistContainerStub;

  @NonNull
  public final ViewStub hotWatchlistTitleStub;

  @NonNull
  public final ViewStub kingKongViewStub;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  /**
   * bind casts the view under R.id.recyclerView to StateNestedScrollView, so the layout must use
   * that class or a subclass for this id.
   */
  @NonNull
  public final StateNestedScrollView recyclerView;

  @NonNull
  public final HomeToolBarView titleBar;

  @NonNull
  public final ViewStub topBgViewStub;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub bannerViewStub, @NonNull SkeletonView bffSkeleton,
      @NonNull LinearLayout contentLayout, @NonNull ViewStub copyTradingViewStub,
      @NonNull ViewStub guideStub, @NonNull ViewStub headerViewStub,
      @NonNull ViewStub hotWatchlistContainerStub, @NonNull ViewStub hotWatchlistTitleStub,
      @NonNull ViewStub kingKongViewStub, @NonNull SmartRefreshLayout mRefreshLayout,
      @NonNull StateNestedScrollView recyclerView, @NonNull HomeToolBarView titleBar,
      @NonNull ViewStub topBgViewStub) {
    this.rootView = rootView;
    this.bannerViewStub = bannerViewStub;
    this.bffSkeleton = bffSkeleton;
    this.contentLayout = contentLayout;
    this.copyTradingViewStub = copyTradingViewStub;
    this.guideStub = guideStub;
    this.headerViewStub = headerViewStub;
    this.hotWatchlistContainerStub = hotWatchlistContainerStub;
    this.hotWatchlistTitleStub = hotWatchlistTitleStub;
    this.kingKongViewStub = kingKongViewStub;
    this.mRefreshLayout = mRefreshLayout;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.topBgViewStub = topBgViewStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). The returned root is detached and has no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater uses parent only for the root's layout params. The addView
    // below then attaches the root when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the failure message can name the missing view.
    int id;
    missingId: {
      // Lookups follow this order, so when several views are missing the message names the
      // earliest. For example, if both bannerViewStub and titleBar are absent, it names
      // bannerViewStub.
      id = R.id.bannerViewStub;
      ViewStub bannerViewStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (bannerViewStub == null) {
        break missingId;
      }

      id = R.id.bffSkeleton;
      SkeletonView bffSkeleton = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (bffSkeleton == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.copyTradingViewStub;
      ViewStub copyTradingViewStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (copyTradingViewStub == null) {
        break missingId;
      }

      id = R.id.guideStub;
      ViewStub guideStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (guideStub == null) {
        break missingId;
      }

      id = R.id.headerViewStub;
      ViewStub headerViewStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (headerViewStub == null) {
        break missingId;
      }

      id = R.id.hotWatchlistContainerStub;
      ViewStub hotWatchlistContainerStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (hotWatchlistContainerStub == null) {
        break missingId;
      }

      id = R.id.hotWatchlistTitleStub;
      ViewStub hotWatchlistTitleStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (hotWatchlistTitleStub == null) {
        break missingId;
      }

      id = R.id.kingKongViewStub;
      ViewStub kingKongViewStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (kingKongViewStub == null) {
        break missingId;
      }

      id = R.id.mRefreshLayout;
      // Each cast runs before its null check. A view of another class under this id throws
      // ClassCastException instead of the missing-view error.
      SmartRefreshLayout mRefreshLayout =
          (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      StateNestedScrollView recyclerView =
          (StateNestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      HomeToolBarView titleBar = (HomeToolBarView) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.topBgViewStub;
      ViewStub topBgViewStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (topBgViewStub == null) {
        break missingId;
      }

      // This line is reached only if all thirteen lookups returned non-null views. The root must
      // be a ConstraintLayout for the cast to hold.
      return new FragmentHomeBinding((ConstraintLayout) rootView, bannerViewStub, bffSkeleton,
          contentLayout, copyTradingViewStub, guideStub, headerViewStub, hotWatchlistContainerStub,
          hotWatchlistTitleStub, kingKongViewStub, mRefreshLayout, recyclerView, titleBar,
          topBgViewStub);
    }
    // This line is reachable only by break, so id is always the id whose lookup failed.
    // getResourceName gives its full name, in the form package:type/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
