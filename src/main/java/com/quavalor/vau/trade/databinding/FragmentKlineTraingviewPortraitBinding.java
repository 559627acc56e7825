/*
 * Binds the five required child views of the fragment_kline_traingview_portrait layout, whose root
 * is a ConstraintLayout, to typed fields. Both inflate overloads inflate the layout unattached,
 * optionally add it to the parent, then hand the root to bind. bind looks up each id in
 * declaration order and builds the binding only when all five are found; otherwise it throws a
 * NullPointerException with the missing resource name.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.base.ui.web.webview.VauBridgeWebView;
import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.InterceptEventRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentKlineTraingviewPortraitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIndicator;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final AppCompatImageView ivSwitchLand;

  /**
   * Typed as InterceptEventRecyclerView, so the layout must declare that class or a subclass for
   * the cast in bind to succeed.
   */
  @NonNull
  public final InterceptEventRecyclerView rvInterval;

  @NonNull
  public final VauBridgeWebView vbWebView;

  private FragmentKlineTraingviewPortraitBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIndicator, @NonNull AppCompatImageView ivSetting,
      @NonNull AppCompatImageView ivSwitchLand, @NonNull InterceptEventRecyclerView rvInterval,
      @NonNull VauBridgeWebView vbWebView) {
    this.rootView = rootView;
    this.ivIndicator = ivIndicator;
    this.ivSetting = ivSetting;
    this.ivSwitchLand = ivSwitchLand;
    this.rvInterval = rvInterval;
    this.vbWebView = vbWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKlineTraingviewPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKlineTraingviewPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent. The inflated root is then added with addView,
    // so bind still receives this layout's root and not the parent.
    View root = inflater.inflate(R.layout.fragment_kline_traingview_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKlineTraingviewPortraitBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set. For example, if ivSetting were absent,
    // ivIndicator is found, id becomes R.id.ivSetting, the lookup returns null, and the exception
    // names that id.
    missingId: {
      id = R.id.ivIndicator;
      AppCompatImageView ivIndicator = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      AppCompatImageView ivSetting = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ivSwitchLand;
      AppCompatImageView ivSwitchLand = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchLand == null) {
        break missingId;
      }

      id = R.id.rvInterval;
      InterceptEventRecyclerView rvInterval = (InterceptEventRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvInterval == null) {
        break missingId;
      }

      id = R.id.vbWebView;
      VauBridgeWebView vbWebView = (VauBridgeWebView) ViewBindings.findChildViewById(rootView, id);
      if (vbWebView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after the children are found, so a root of
      // another class fails at this point with ClassCastException.
      return new FragmentKlineTraingviewPortraitBinding((ConstraintLayout) rootView, ivIndicator,
          ivSetting, ivSwitchLand, rvInterval, vbWebView);
    }
    // Only reached by a break; the numeric id is converted to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
