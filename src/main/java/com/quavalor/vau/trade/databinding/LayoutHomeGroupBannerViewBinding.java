/*
 * Binds the home group banner layout's number indicator, close image, Banner widget and
 * ConstraintLayout Group to typed final fields. inflate attaches the layout's views into the given
 * parent and binds that parent as the root. bind resolves the four ids in order below the root.
 * The first one that fails is turned into its resource name and thrown as a NullPointerException,
 * so callers get either a full binding or an exception.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;

import com.quavalor.vau.common.widget.IndicatorNumView;
import com.quavalor.vau.trade.R;
import com.youth.banner.Banner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutHomeGroupBannerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final IndicatorNumView indicator;

  @NonNull
  public final AppCompatImageView ivBannerClose;

  @NonNull
  public final Banner mBanner;

  /**
   * A ConstraintLayout Group is a helper that controls the visibility of the views it references.
   * It is still a child view, so it must be present for bind to succeed.
   */
  @NonNull
  public final Group mBannerGroup;

  private LayoutHomeGroupBannerViewBinding(@NonNull View rootView,
      @NonNull IndicatorNumView indicator, @NonNull AppCompatImageView ivBannerClose,
      @NonNull Banner mBanner, @NonNull Group mBannerGroup) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.ivBannerClose = ivBannerClose;
    this.mBanner = mBanner;
    this.mBannerGroup = mBannerGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeGroupBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the views and returns the parent,
    // so its return value is not needed.
    inflater.inflate(R.layout.layout_home_group_banner_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutHomeGroupBannerViewBinding bind(@NonNull View rootView) {
    // The first child that is not found ends the block; its id is then reported.
    int id;
    missingId: {
      id = R.id.indicator;
      IndicatorNumView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivBannerClose;
      AppCompatImageView ivBannerClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerClose == null) {
        break missingId;
      }

      id = R.id.mBanner;
      Banner mBanner = ViewBindings.findChildViewById(rootView, id);
      if (mBanner == null) {
        break missingId;
      }

      // The Group is checked last, so a layout missing both it and the banner reports only
      // mBanner.
      id = R.id.mBannerGroup;
      Group mBannerGroup = ViewBindings.findChildViewById(rootView, id);
      if (mBannerGroup == null) {
        break missingId;
      }

      return new LayoutHomeGroupBannerViewBinding(rootView, indicator, ivBannerClose, mBanner,
          mBannerGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
