/*
 * Wraps a layout_card_main_banner root that is itself a BannerWithIndicatorView, with no child
 * views to look up. inflate creates the layout and hands it to bind, which only checks for null
 * and casts.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.home.R;
import com.quavalor.vau.home.ui.card.main.BannerWithIndicatorView;

import androidx.viewbinding.ViewBinding;

public final class LayoutCardMainBannerBinding implements ViewBinding {
  @NonNull
  private final BannerWithIndicatorView rootView;

  private LayoutCardMainBannerBinding(@NonNull BannerWithIndicatorView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BannerWithIndicatorView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardMainBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardMainBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_card_main_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardMainBannerBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is what stops a null root: casting null would succeed and
    // the constructor would store it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException.
    return new LayoutCardMainBannerBinding((BannerWithIndicatorView) rootView);
  }
}
