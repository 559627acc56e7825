/*
 * Binds the fragment_my_watch_list_content layout, whose FrameLayout root holds a skeleton view
 * and six ViewStubs. inflate creates the tree and passes its root to bind, which finds all seven
 * children in a fixed order and fails with a named exception at the first one absent. bind expects
 * every stub to still be in the tree. The fields never change after construction, so the stub
 * fields keep referring to the stubs even after a caller inflates them.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMyWatchListContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewStub mViewStubMarketMaintenance;

  @NonNull
  public final ViewStub mVsNoData;

  @NonNull
  public final ViewStub mVsNoSymbol;

  @NonNull
  public final ViewStub mVsReload;

  @NonNull
  public final SkeletonView skeletonView;

  @NonNull
  public final ViewStub vsData;

  @NonNull
  public final ViewStub vsRecommend;

  private FragmentMyWatchListContentBinding(@NonNull FrameLayout rootView,
      @NonNull ViewStub mViewStubMarketMaintenance, @NonNull ViewStub mVsNoData,
      @NonNull ViewStub mVsNoSymbol, @NonNull ViewStub mVsReload, @NonNull SkeletonView skeletonView,
      @NonNull ViewStub vsData, @NonNull ViewStub vsRecommend) {
    this.rootView = rootView;
    this.mViewStubMarketMaintenance = mViewStubMarketMaintenance;
    this.mVsNoData = mVsNoData;
    this.mVsNoSymbol = mVsNoSymbol;
    this.mVsReload = mVsReload;
    this.skeletonView = skeletonView;
    this.vsData = vsData;
    this.vsRecommend = vsRecommend;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes have no container to resolve against
   * until something adds it.
   */
  @NonNull
  public static FragmentMyWatchListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyWatchListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true; the explicit addView below
    // does the attaching, and with a null parent it would throw.
    View root = inflater.inflate(R.layout.fragment_my_watch_list_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyWatchListContentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.mViewStubMarketMaintenance;
      ViewStub mViewStubMarketMaintenance = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (mViewStubMarketMaintenance == null) {
        break missingId;
      }

      id = R.id.mVsNoData;
      ViewStub mVsNoData = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (mVsNoData == null) {
        break missingId;
      }

      id = R.id.mVsNoSymbol;
      ViewStub mVsNoSymbol = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (mVsNoSymbol == null) {
        break missingId;
      }

      id = R.id.mVsReload;
      ViewStub mVsReload = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (mVsReload == null) {
        break missingId;
      }

      // A view found under this ID but of another class fails the cast with ClassCastException
      // rather than reaching the null check.
      id = R.id.skeletonView;
      SkeletonView skeletonView = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (skeletonView == null) {
        break missingId;
      }

      id = R.id.vsData;
      ViewStub vsData = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (vsData == null) {
        break missingId;
      }

      id = R.id.vsRecommend;
      ViewStub vsRecommend = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (vsRecommend == null) {
        break missingId;
      }

      return new FragmentMyWatchListContentBinding((FrameLayout) rootView,
          mViewStubMarketMaintenance, mVsNoData, mVsNoSymbol, mVsReload, skeletonView, vsData,
          vsRecommend);
    }
    // getResourceName turns the numeric ID back into its full package:type/name form for the
    // message, so a missing vsRecommend is reported by that resource name, not by its integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
