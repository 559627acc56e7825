/*
 * Binds fragment_land_perp_tv_chart, whose ConstraintLayout root holds back and settings image
 * views, a VauBridgeWebView and a maintenance ViewStub. bind takes the root itself as ctlParent,
 * then finds the four children in a fixed order. The first missing id ends the lookup with a
 * NullPointerException that names it.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.vau.base.ui.web.webview.VauBridgeWebView;
import com.quavalor.vau.trade.R;

public final class FragmentLandPerpTvChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind casts the root instead of looking up a child for it.
   */
  @NonNull
  public final ConstraintLayout ctlParent;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final VauBridgeWebView mWebView;

  /**
   * Holds the stub itself; after inflation the stub leaves the hierarchy but this reference is
   * unchanged.
   */
  @NonNull
  public final ViewStub vsMaintenance;

  private FragmentLandPerpTvChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlParent, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivSetting, @NonNull VauBridgeWebView mWebView,
      @NonNull ViewStub vsMaintenance) {
    this.rootView = rootView;
    this.ctlParent = ctlParent;
    this.ivBack = ivBack;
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
  public static FragmentLandPerpTvChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLandPerpTvChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens in the next step, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_land_perp_tv_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLandPerpTvChartBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when all children exist. id is still unassigned at this point,
      // which compiles because every break below follows an assignment.
      ConstraintLayout ctlParent = (ConstraintLayout) rootView;

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      AppCompatImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.mWebView;
      // The generic lookup casts to VauBridgeWebView, so a different view class under
      // R.id.mWebView throws ClassCastException instead of reaching the missing-id path.
      VauBridgeWebView mWebView = ViewBindings.findChildViewById(rootView, id);
      if (mWebView == null) {
        break missingId;
      }

      id = R.id.vsMaintenance;
      ViewStub vsMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (vsMaintenance == null) {
        break missingId;
      }

      // rootView is cast a second time here; it is the same object already held in ctlParent.
      return new FragmentLandPerpTvChartBinding((ConstraintLayout) rootView, ctlParent, ivBack,
          ivSetting, mWebView, vsMaintenance);
    }
    // Reached only by a break, with id naming the first absent view; getResourceName gives its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
