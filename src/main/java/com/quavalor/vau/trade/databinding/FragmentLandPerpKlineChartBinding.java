/*
 * Binds the fragment_land_perp_kline_chart layout: a ConstraintLayout root holding an interval
 * RecyclerView, three image views, a FrameLayout container, a text view and four ViewStubs.
 * inflate builds the view tree and hands it to bind, which looks up each of the ten children by id
 * in a fixed order and stores them in final fields. The first child that cannot be found stops the
 * lookup with a NullPointerException naming that id, so a binding is returned only when every
 * field is non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.vau.trade.R;

public final class FragmentLandPerpKlineChartBinding implements ViewBinding {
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

  /**
   * Found under R.id.kline_container, the one id here that does not match its field name.
   */
  @NonNull
  public final FrameLayout klineContainer;

  @NonNull
  public final AppCompatTextView tvDragTip;

  /**
   * These fields hold the ViewStub objects themselves; once a stub is inflated it is replaced in
   * the hierarchy, so the field still points at the stub, not at the inflated view.
   */
  @NonNull
  public final ViewStub vsChartTipFloat;

  @NonNull
  public final ViewStub vsChartTipTop;

  @NonNull
  public final ViewStub vsDrawToolsTips;

  @NonNull
  public final ViewStub vsMaintenance;

  private FragmentLandPerpKlineChartBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentLandPerpKlineChartBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout params from the XML are not applied until it is
    // added to some parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLandPerpKlineChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent but is never asked to attach; the explicit addView below does
    // the attaching only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_land_perp_kline_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLandPerpKlineChartBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, reported if that view is missing.
    int id;
    // Leaving the block by break skips every later lookup and jumps to the error code after it.
    // For example, if ivSetting is absent, the lookups for kline_container and the views after it
    // never run, and id still equals R.id.ivSetting.
    missingId: {
      id = R.id.intervalRecyclerView;
      // findChildViewById searches beneath rootView and returns the view cast to the variable's
      // type, so a view of another class under this id throws ClassCastException rather than
      // breaking.
      RecyclerView intervalRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (intervalRecyclerView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivKlineUsTimeSwitch;
      AppCompatImageView ivKlineUsTimeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivKlineUsTimeSwitch == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      AppCompatImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.kline_container;
      FrameLayout klineContainer = ViewBindings.findChildViewById(rootView, id);
      if (klineContainer == null) {
        break missingId;
      }

      id = R.id.tvDragTip;
      AppCompatTextView tvDragTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDragTip == null) {
        break missingId;
      }

      id = R.id.vsChartTipFloat;
      ViewStub vsChartTipFloat = ViewBindings.findChildViewById(rootView, id);
      if (vsChartTipFloat == null) {
        break missingId;
      }

      id = R.id.vsChartTipTop;
      ViewStub vsChartTipTop = ViewBindings.findChildViewById(rootView, id);
      if (vsChartTipTop == null) {
        break missingId;
      }

      id = R.id.vsDrawToolsTips;
      ViewStub vsDrawToolsTips = ViewBindings.findChildViewById(rootView, id);
      if (vsDrawToolsTips == null) {
        break missingId;
      }

      id = R.id.vsMaintenance;
      ViewStub vsMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (vsMaintenance == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast assumes the layout root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentLandPerpKlineChartBinding((ConstraintLayout) rootView,
          intervalRecyclerView, ivBack, ivKlineUsTimeSwitch, ivSetting, klineContainer, tvDragTip,
          vsChartTipFloat, vsChartTipTop, vsDrawToolsTips, vsMaintenance);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception names
    // the missing view instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
