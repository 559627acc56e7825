/*
 * Binds the transparent card pay setting layout, whose root is a single FrameLayout exposed as
 * container. inflate builds it from R.layout.activity_card_pay_setting_transparent, and bind wraps
 * the root without looking up any children.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.home.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityCardPaySettingTransparentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ActivityCardPaySettingTransparentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardPaySettingTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardPaySettingTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params. With a null parent, as in the one-argument inflate,
    // the root gets no layout params from a parent.
    View root = inflater.inflate(R.layout.activity_card_pay_setting_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardPaySettingTransparentBinding bind(@NonNull View rootView) {
    // The explicit check makes a null view fail here instead of producing a binding with null
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout container = (FrameLayout) rootView;

    // The same FrameLayout is passed twice, so getRoot and container return one object. A root
    // that is not a FrameLayout throws ClassCastException.
    return new ActivityCardPaySettingTransparentBinding((FrameLayout) rootView, container);
  }
}
