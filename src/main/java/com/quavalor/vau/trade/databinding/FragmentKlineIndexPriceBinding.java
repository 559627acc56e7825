/*
 * Binds the index-price screen's layout, whose root is a SmartRefreshLayout, to typed view fields.
 * inflate creates the hierarchy from R.layout.fragment_kline_index_price and passes its root to
 * bind. bind resolves ten child ids in order and builds the binding only if all are present, or
 * throws with the name of the first missing id. Unlike the other lookups, refreshLayout is not
 * searched for: it is the root itself, so refreshLayout and getRoot() always return the same
 * object.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.SimpleKChartView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentKlineIndexPriceBinding implements ViewBinding {
  /**
   * Same object as refreshLayout; both are filled from the root passed to bind.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final AppCompatImageView ivIndexPriceInfo;

  @NonNull
  public final AppCompatImageView loadingView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvIndexComponents;

  @NonNull
  public final RecyclerView rvIndexPriceIntervals;

  @NonNull
  public final SimpleKChartView simpleKChartView;

  @NonNull
  public final SkeletonView skeletonView;

  @NonNull
  public final TextView tvIndexComponentsTitle;

  @NonNull
  public final TextView tvIndexPriceTitle;

  /**
   * Refers to the stub until it is inflated; afterwards the stub is detached and the inflated view
   * must be obtained from ViewStub.inflate.
   */
  @NonNull
  public final ViewStub vsComponentsNoData;

  /**
   * Receives the root twice, once as rootView and once as refreshLayout; only bind calls it.
   */
  private FragmentKlineIndexPriceBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull AppCompatImageView ivIndexPriceInfo,
      @NonNull AppCompatImageView loadingView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvIndexComponents, @NonNull RecyclerView rvIndexPriceIntervals,
      @NonNull SimpleKChartView simpleKChartView, @NonNull SkeletonView skeletonView,
      @NonNull TextView tvIndexComponentsTitle, @NonNull TextView tvIndexPriceTitle,
      @NonNull ViewStub vsComponentsNoData) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivIndexPriceInfo = ivIndexPriceInfo;
    this.loadingView = loadingView;
    this.refreshLayout = refreshLayout;
    this.rvIndexComponents = rvIndexComponents;
    this.rvIndexPriceIntervals = rvIndexPriceIntervals;
    this.simpleKChartView = simpleKChartView;
    this.skeletonView = skeletonView;
    this.tvIndexComponentsTitle = tvIndexComponentsTitle;
    this.tvIndexPriceTitle = tvIndexPriceTitle;
    this.vsComponentsNoData = vsComponentsNoData;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKlineIndexPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller has to place getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKlineIndexPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply LayoutParams while the
    // returned view stays the SmartRefreshLayout root that bind casts.
    View root = inflater.inflate(R.layout.fragment_kline_index_price, parent, false);
    if (attachToParent) {
      // A true attachToParent together with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKlineIndexPriceBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    // Each failed lookup breaks to the throw after this block with id still set to the failing id.
    // Because lookups run in order, flContainer is reported before vsComponentsNoData when both
    // are missing.
    missingId: {
      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.ivIndexPriceInfo;
      AppCompatImageView ivIndexPriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivIndexPriceInfo == null) {
        break missingId;
      }

      id = R.id.loadingView;
      AppCompatImageView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root view itself is the refresh layout.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      // These lookups run only if the cast above succeeded; a root that is not a
      // SmartRefreshLayout throws ClassCastException there, before any later id is checked and
      // without a missing-id message.
      id = R.id.rvIndexComponents;
      RecyclerView rvIndexComponents = ViewBindings.findChildViewById(rootView, id);
      if (rvIndexComponents == null) {
        break missingId;
      }

      id = R.id.rvIndexPriceIntervals;
      RecyclerView rvIndexPriceIntervals = ViewBindings.findChildViewById(rootView, id);
      if (rvIndexPriceIntervals == null) {
        break missingId;
      }

      id = R.id.simpleKChartView;
      SimpleKChartView simpleKChartView = ViewBindings.findChildViewById(rootView, id);
      if (simpleKChartView == null) {
        break missingId;
      }

      id = R.id.skeletonView;
      SkeletonView skeletonView = ViewBindings.findChildViewById(rootView, id);
      if (skeletonView == null) {
        break missingId;
      }

      id = R.id.tvIndexComponentsTitle;
      TextView tvIndexComponentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIndexComponentsTitle == null) {
        break missingId;
      }

      id = R.id.tvIndexPriceTitle;
      TextView tvIndexPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIndexPriceTitle == null) {
        break missingId;
      }

      id = R.id.vsComponentsNoData;
      ViewStub vsComponentsNoData = ViewBindings.findChildViewById(rootView, id);
      if (vsComponentsNoData == null) {
        break missingId;
      }

      // Reached when all ten looked-up views exist. rootView is cast once more and passed again
      // alongside refreshLayout, which holds the same object.
      return new FragmentKlineIndexPriceBinding((SmartRefreshLayout) rootView, flContainer,
          ivIndexPriceInfo, loadingView, refreshLayout, rvIndexComponents, rvIndexPriceIntervals,
          simpleKChartView, skeletonView, tvIndexComponentsTitle, tvIndexPriceTitle,
          vsComponentsNoData);
    }
    // getResourceName gives the id's package:type/entry name, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
