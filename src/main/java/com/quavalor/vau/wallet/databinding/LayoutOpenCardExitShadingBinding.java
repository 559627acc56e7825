/*
 * Inflates or wraps a CardView layout holding two ImageViews and exposes them together with the
 * card itself. bind casts the root to CardView and stores it as both the private root and the
 * cvShadingView field. It then requires the diamond and platinum image children, throwing
 * NullPointerException with the resource name of the first one absent.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.quavalor.vau.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutOpenCardExitShadingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvShadingView;

  @NonNull
  public final ImageView ivShadingDiamond;

  @NonNull
  public final ImageView ivShadingPlatinum;

  private LayoutOpenCardExitShadingBinding(@NonNull CardView rootView,
      @NonNull CardView cvShadingView, @NonNull ImageView ivShadingDiamond,
      @NonNull ImageView ivShadingPlatinum) {
    this.rootView = rootView;
    this.cvShadingView = cvShadingView;
    this.ivShadingDiamond = ivShadingDiamond;
    this.ivShadingPlatinum = ivShadingPlatinum;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOpenCardExitShadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOpenCardExitShadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView does the attaching when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_open_card_exit_shading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOpenCardExitShadingBinding bind(@NonNull View rootView) {
    // The first missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      // cvShadingView is the root, not a child, so it needs no lookup and cannot be missing; a
      // root of another type throws ClassCastException here, before the image checks.
      CardView cvShadingView = (CardView) rootView;

      // If ivShadingDiamond is absent the error names it even when ivShadingPlatinum is also
      // absent, since the diamond lookup runs first.
      id = R.id.ivShadingDiamond;
      ImageView ivShadingDiamond = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShadingDiamond == null) {
        break missingId;
      }

      id = R.id.ivShadingPlatinum;
      ImageView ivShadingPlatinum = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShadingPlatinum == null) {
        break missingId;
      }

      return new LayoutOpenCardExitShadingBinding((CardView) rootView, cvShadingView,
          ivShadingDiamond, ivShadingPlatinum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
