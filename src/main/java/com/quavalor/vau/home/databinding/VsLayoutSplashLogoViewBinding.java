/*
 * Binds the splash logo layout, which consists of one AppCompatImageView that is both the root and
 * ivLogo. inflate inflates vs_layout_splash_logo_view and passes its root to bind. bind checks the
 * root for null and casts it without searching for children.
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

public final class VsLayoutSplashLogoViewBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  /**
   * Refers to the root view itself, so getRoot() and ivLogo return the same object.
   */
  @NonNull
  public final AppCompatImageView ivLogo;

  private VsLayoutSplashLogoViewBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView ivLogo) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static VsLayoutSplashLogoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VsLayoutSplashLogoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the root itself is returned; attaching, if asked for,
    // happens through addView below.
    View root = inflater.inflate(R.layout.vs_layout_splash_logo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VsLayoutSplashLogoViewBinding bind(@NonNull View rootView) {
    // Needed because a cast lets null through; without it a null root would end up in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an AppCompatImageView throws ClassCastException here rather than a
    // NullPointerException.
    AppCompatImageView ivLogo = (AppCompatImageView) rootView;

    return new VsLayoutSplashLogoViewBinding((AppCompatImageView) rootView, ivLogo);
  }
}
