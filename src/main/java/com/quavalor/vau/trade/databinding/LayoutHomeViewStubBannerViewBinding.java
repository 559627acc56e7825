/*
 * Binds the home banner layout, whose root view is itself the BannerGroupView. No child lookup is
 * needed: bind casts the root once and stores the same object as both rootView and bannerView, so
 * either field reaches the same widget.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.BannerGroupView;

import androidx.viewbinding.ViewBinding;

public final class LayoutHomeViewStubBannerViewBinding implements ViewBinding {
  @NonNull
  private final BannerGroupView rootView;

  @NonNull
  public final BannerGroupView bannerView;

  private LayoutHomeViewStubBannerViewBinding(@NonNull BannerGroupView rootView,
      @NonNull BannerGroupView bannerView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
  }

  @Override
  @NonNull
  public BannerGroupView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeViewStubBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeViewStubBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned root is the banner itself; parent, if any, only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_home_view_stub_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeViewStubBannerViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException rather than the missing-id error
    // used in the lookup-based bindings.
    BannerGroupView bannerView = (BannerGroupView) rootView;

    return new LayoutHomeViewStubBannerViewBinding((BannerGroupView) rootView, bannerView);
  }
}
