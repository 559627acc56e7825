/*
 * Binds the layout_header_left_icon layout, whose root is itself the only view, an ImageView.
 * inflate builds it detached, adds it to the parent when asked, and passes it to bind. bind casts
 * the root and stores it in both rootView and ivLeft.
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

public final class LayoutHeaderLeftIconBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivLeft;

  private LayoutHeaderLeftIconBinding(@NonNull ImageView rootView, @NonNull ImageView ivLeft) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderLeftIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderLeftIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_header_left_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderLeftIconBinding bind(@NonNull View rootView) {
    // The explicit check makes a null root fail with the message "rootView" instead of at the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed, since the root is the icon. ivLeft and getRoot() return the same
    // object, and a root that is not an ImageView throws ClassCastException.
    ImageView ivLeft = (ImageView) rootView;

    return new LayoutHeaderLeftIconBinding((ImageView) rootView, ivLeft);
  }
}
