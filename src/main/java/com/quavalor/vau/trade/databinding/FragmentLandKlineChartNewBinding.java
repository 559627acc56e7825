/*
 * Binds the fragment_land_kline_chart_new layout, a ConstraintLayout root with ten required
 * children: an interval RecyclerView, three image views, a FrameLayout container, a text view and
 * four ViewStubs. Callers go through inflate, which always ends in bind, or call bind on a root
 * they already have. bind looks up the ids in declaration order and returns a binding only if all
 * of them are present. Otherwise it throws a NullPointerException carrying the resource name of
 * the first missing id.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentLandKlineChartNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView intervalRecyclerView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivKlineUsTimeSwitch;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final FrameLayout klineContainer;

  @NonNull
  public final AppCompatTextView tvDragTip;

  /**
   * The four ViewStub fields keep the stubs themselves. Each stub's layout is created only when a
   * caller inflates it, and an inflated stub leaves the view tree.
   */
  @NonNull
  public final ViewStub vsChartTipFloat;

  @NonNull
  public final ViewStub vsChartTipTop;

  @NonNull
  public final ViewStub vsDrawToolsTips;

  @NonNull
  public final ViewStub vsMaintenance;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private FragmentLandKlineChartNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView intervalRecyclerView, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivKlineUsTimeSwitch, @NonNull AppCompatImageView ivSetting,
      @NonNull FrameLayout klineContainer, @NonNull AppCompatTextView tvDragTip,
      @NonNull ViewStub vsChartTipFloat, @NonNull ViewStub vsChartTipTop,
      @NonNull ViewStub vsDrawToolsTips, @NonNull ViewStub vsMaintenance) {
    this.rootView = rootView;
    this.intervalRecyclerView = intervalRecyclerView;
    this.ivBack = ivBack;
    this.ivKlineUsTimeSwitch = ivKlineUsTimeSwitch;
    this.ivSetting = ivSetting;
    this.klineContainer = klineContainer;
    this.tvDragTip = tvDragTip;
    this.vsChartTipFloat = vsChartTipFloat;
    this.vsChartTipTop = vsChartTipTop;
    this.vsDrawToolsTips = vsDrawToolsTips;
    this.vsMaintenance = vsMaintenance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLandKlineChartNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLandKlineChartNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's LayoutParams here. Attaching happens below, so bind
    // always gets this layout's root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_land_kline_chart_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLandKlineChartNewBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still identifies the view that failed.
    int id;
    missingId: {
      id = R.id.intervalRecyclerView;
      RecyclerView intervalRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (intervalRecyclerView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivKlineUsTimeSwitch;
      AppCompatImageView ivKlineUsTimeSwitch = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivKlineUsTimeSwitch == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      AppCompatImageView ivSetting = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      // The id resource is kline_container while the field is klineContainer, so a failure here
      // reports kline_container; renaming one does not rename the other.
      id = R.id.kline_container;
      FrameLayout klineContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (klineContainer == null) {
        break missingId;
      }

      id = R.id.tvDragTip;
      AppCompatTextView tvDragTip = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDragTip == null) {
        break missingId;
      }

      id = R.id.vsChartTipFloat;
      // Cast before the null check, so a view with this id of another class throws
      // ClassCastException instead of the missing-id error.
      ViewStub vsChartTipFloat = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (vsChartTipFloat == null) {
        break missingId;
      }

      id = R.id.vsChartTipTop;
      ViewStub vsChartTipTop = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (vsChartTipTop == null) {
        break missingId;
      }

      id = R.id.vsDrawToolsTips;
      ViewStub vsDrawToolsTips = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (vsDrawToolsTips == null) {
        break missingId;
      }

      id = R.id.vsMaintenance;
      ViewStub vsMaintenance = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (vsMaintenance == null) {
        break missingId;
      }

      // The root cast happens only here, so a root that is not a ConstraintLayout fails after all
      // child lookups have succeeded.
      return new FragmentLandKlineChartNewBinding((ConstraintLayout) rootView, intervalRecyclerView,
          ivBack, ivKlineUsTimeSwitch, ivSetting, klineContainer, tvDragTip, vsChartTipFloat,
          vsChartTipTop, vsDrawToolsTips, vsMaintenance);
    }
    // Example: with vsDrawToolsTips absent, the first eight lookups succeed, id is set to
    // R.id.vsDrawToolsTips, and the break skips the return. vsMaintenance is never looked up, and
    // the message is the prefix followed by vsDrawToolsTips' resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
