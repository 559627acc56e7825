/*
 * Binds a merge layout of an IndicatorNumView, a Banner and a FrameLayout that inflate adds
 * directly into a caller's parent, which then acts as the binding root. bind looks each view up by
 * id under that root and throws naming the first absent.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.quavalor.vau.common.widget.IndicatorNumView;
import com.quavalor.vau.wallet.R;
import com.youth.banner.Banner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewBannerWithIndicatorBinding implements ViewBinding {
  /**
   * The parent given to inflate or bind, not a view from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final IndicatorNumView indicator;

  @NonNull
  public final Banner mBanner;

  @NonNull
  public final FrameLayout mCardView;

  private ViewBannerWithIndicatorBinding(@NonNull View rootView,
      @NonNull IndicatorNumView indicator, @NonNull Banner mBanner, @NonNull FrameLayout mCardView) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.mBanner = mBanner;
    this.mCardView = mCardView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBannerWithIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout cannot inflate without a parent, so null is rejected with the message
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the merged views to parent; this layout has no detached form.
    inflater.inflate(R.layout.view_banner_with_indicator, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewBannerWithIndicatorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.indicator;
      // Checked first: if indicator and mBanner are both missing, the error names indicator.
      IndicatorNumView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.mBanner;
      Banner mBanner = ViewBindings.findChildViewById(rootView, id);
      if (mBanner == null) {
        break missingId;
      }

      id = R.id.mCardView;
      FrameLayout mCardView = ViewBindings.findChildViewById(rootView, id);
      if (mCardView == null) {
        break missingId;
      }

      // rootView is not cast, so any View type is accepted as root.
      return new ViewBannerWithIndicatorBinding(rootView, indicator, mBanner, mCardView);
    }
    // Maps the numeric id to a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
