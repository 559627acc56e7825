/*
 * Binds a layout that consists only of its root ImageView. Because bind does no id lookups, it can
 * fail only on a null root or on a root that is not an ImageView.
 */
package com.torrovo.kline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrovo.kline.R;

import androidx.viewbinding.ViewBinding;

public final class VtKlineLineWidthItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * colorText and rootView refer to the same ImageView, since bind fills both from the root.
   */
  @NonNull
  public final ImageView colorText;

  private VtKlineLineWidthItemLayoutBinding(@NonNull ImageView rootView,
      @NonNull ImageView colorText) {
    this.rootView = rootView;
    this.colorText = colorText;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static VtKlineLineWidthItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VtKlineLineWidthItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vt_kline_line_width_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VtKlineLineWidthItemLayoutBinding bind(@NonNull View rootView) {
    // This null check stands in for the missing-id path used by the other bindings; it throws
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with ClassCastException.
    ImageView colorText = (ImageView) rootView;

    return new VtKlineLineWidthItemLayoutBinding((ImageView) rootView, colorText);
  }
}
