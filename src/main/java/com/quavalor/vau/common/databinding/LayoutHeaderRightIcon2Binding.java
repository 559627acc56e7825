/*
 * Binds the layout_header_right_icon2 layout, whose only view is an ImageView root. inflate builds
 * it detached, attaches it to the parent only when attachToParent is true, and hands it to bind.
 * bind wraps the root as both rootView and mIvIcon2.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutHeaderRightIcon2Binding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView mIvIcon2;

  private LayoutHeaderRightIcon2Binding(@NonNull ImageView rootView,
      @NonNull ImageView mIvIcon2) {
    this.rootView = rootView;
    this.mIvIcon2 = mIvIcon2;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderRightIcon2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderRightIcon2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_header_right_icon2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderRightIcon2Binding bind(@NonNull View rootView) {
    // A null root is rejected here with the message "rootView" before any cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the icon itself, so no lookup by id happens. mIvIcon2 and getRoot() return the
    // same instance, and a non-ImageView root throws ClassCastException.
    ImageView mIvIcon2 = (ImageView) rootView;

    return new LayoutHeaderRightIcon2Binding((ImageView) rootView, mIvIcon2);
  }
}
