/*
 * Binds the fragment_land_cfd_tv_chart layout: a ConstraintLayout root plus five children found by
 * id, one of them a ViewStub. The root is exposed twice, through getRoot and as ctlParent. bind
 * throws a NullPointerException naming the first required id that has no view.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.base.ui.web.webview.VauBridgeWebView;
import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentLandCfdTvChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlParent;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivDrawing;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final VauBridgeWebView mWebView;

  /**
   * Holds the stub itself; the layout it points to is created only when a caller inflates it.
   */
  @NonNull
  public final ViewStub vsMaintenance;

  private FragmentLandCfdTvChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlParent, @NonNull AppCompatImageView ivBack,
      @NonNull ImageView ivDrawing, @NonNull AppCompatImageView ivSetting,
      @NonNull VauBridgeWebView mWebView, @NonNull ViewStub vsMaintenance) {
    this.rootView = rootView;
    this.ctlParent = ctlParent;
    this.ivBack = ivBack;
    this.ivDrawing = ivDrawing;
    this.ivSetting = ivSetting;
    this.mWebView = mWebView;
    this.vsMaintenance = vsMaintenance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLandCfdTvChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLandCfdTvChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_land_cfd_tv_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLandCfdTvChartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ctlParent is the root cast directly rather than looked up, since findChildViewById
      // searches below the root. This cast runs first, so a root that is not a ConstraintLayout
      // fails before any child lookup.
      ConstraintLayout ctlParent = (ConstraintLayout) rootView;

      id = R.id.ivBack;
      AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDrawing;
      // Declared as plain ImageView, unlike the neighbouring AppCompatImageView fields, so any
      // ImageView under this id satisfies the cast.
      ImageView ivDrawing = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDrawing == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      AppCompatImageView ivSetting = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.mWebView;
      VauBridgeWebView mWebView = (VauBridgeWebView) ViewBindings.findChildViewById(rootView, id);
      if (mWebView == null) {
        break missingId;
      }

      id = R.id.vsMaintenance;
      // The stub can only be found while it is still in the tree; an inflated ViewStub removes
      // itself from its parent, so calling bind after that fails here.
      ViewStub vsMaintenance = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (vsMaintenance == null) {
        break missingId;
      }

      // rootView and ctlParent receive the same object.
      return new FragmentLandCfdTvChartBinding((ConstraintLayout) rootView, ctlParent, ivBack,
          ivDrawing, ivSetting, mWebView, vsMaintenance);
    }
    // Reached only through a break, with id holding the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
