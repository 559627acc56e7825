/*
 * Binds a banner item whose FrameLayout root holds a Banner widget and an IndicatorNumView, and
 * exposes both as final fields. inflate builds the layout and passes the root to bind. bind finds
 * mBanner and then mIndicator by id, and throws a NullPointerException naming the first one
 * absent.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.vau.common.widget.IndicatorNumView;
import com.quavalor.vau.copytrading.R;
import com.youth.banner.Banner;

public final class ItemCopyDiscoverBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner mBanner;

  @NonNull
  public final IndicatorNumView mIndicator;

  private ItemCopyDiscoverBannerBinding(@NonNull FrameLayout rootView, @NonNull Banner mBanner,
      @NonNull IndicatorNumView mIndicator) {
    this.rootView = rootView;
    this.mBanner = mBanner;
    this.mIndicator = mIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCopyDiscoverBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCopyDiscoverBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept separate from inflation so the returned binding wraps the inflated root
    // itself, not the parent that inflating with attach true would return.
    View root = inflater.inflate(R.layout.item_copy_discover_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCopyDiscoverBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mBanner;
      Banner mBanner = ViewBindings.findChildViewById(rootView, id);
      if (mBanner == null) {
        break missingId;
      }

      id = R.id.mIndicator;
      IndicatorNumView mIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mIndicator == null) {
        break missingId;
      }

      // Unlike the other item bindings here, the root is cast to FrameLayout, so a layout with any
      // other root type fails with ClassCastException.
      return new ItemCopyDiscoverBannerBinding((FrameLayout) rootView, mBanner, mIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
