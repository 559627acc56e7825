/*
 * Binds the layout_card_main_banner layout, whose root is itself a BannerWithIndicatorView with no
 * child fields. The inflate overloads produce that root, and bind only checks it for null and
 * casts it.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.wallet.R;
import com.quavalor.vau.wallet.card.main.BannerWithIndicatorView;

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
    // A non-null parent provides layout params only, and attaching is done by hand. attachToParent
    // true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_card_main_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardMainBannerBinding bind(@NonNull View rootView) {
    // There are no children to look up, so the only failure paths are a null root and, on the next
    // line, a root of another class.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutCardMainBannerBinding((BannerWithIndicatorView) rootView);
  }
}
