/*
 * Wraps the splash ad layout, whose whole content is a single AppCompatImageView serving as both
 * root and ivAd. The inflate overloads inflate the layout and pass it to bind, which does no id
 * lookups and only casts the root.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.quavalor.vau.home.R;

import androidx.viewbinding.ViewBinding;

public final class VsLayoutSplashAdViewBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  /**
   * Same object as rootView; the image view is the layout's root, not a child.
   */
  @NonNull
  public final AppCompatImageView ivAd;

  private VsLayoutSplashAdViewBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView ivAd) {
    this.rootView = rootView;
    this.ivAd = ivAd;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static VsLayoutSplashAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VsLayoutSplashAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vs_layout_splash_ad_view, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VsLayoutSplashAdViewBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would be stored in both
    // fields; the check stops it here instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatImageView ivAd = (AppCompatImageView) rootView;

    return new VsLayoutSplashAdViewBinding((AppCompatImageView) rootView, ivAd);
  }
}
