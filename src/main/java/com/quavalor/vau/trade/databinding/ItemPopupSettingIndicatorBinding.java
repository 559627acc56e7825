/*
 * Binds the item_popup_setting_indicator layout, whose only view is an AppCompatTextView root, so
 * bind just checks and casts the view it is given.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;

public final class ItemPopupSettingIndicatorBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private ItemPopupSettingIndicatorBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopupSettingIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopupSettingIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The view is added to it below when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_popup_setting_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopupSettingIndicatorBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemPopupSettingIndicatorBinding((AppCompatTextView) rootView);
  }
}
