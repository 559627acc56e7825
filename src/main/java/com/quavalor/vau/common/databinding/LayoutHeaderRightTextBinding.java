/*
 * Binds the layout_header_right_text layout, whose single view is an AppCompatTextView root.
 * inflate builds it detached, adds it to the parent only when attachToParent is true, and passes
 * it to bind. bind casts the root and exposes it both as getRoot() and as tvRightText.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutHeaderRightTextBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvRightText;

  private LayoutHeaderRightTextBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvRightText) {
    this.rootView = rootView;
    this.tvRightText = tvRightText;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderRightTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderRightTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root without attaching it; attachment happens only
    // through the addView below.
    View root = inflater.inflate(R.layout.layout_header_right_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderRightTextBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView", ahead of the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The text view is the root itself, so there is no id lookup. tvRightText and getRoot() are
    // the same object, and a root of another type throws ClassCastException.
    AppCompatTextView tvRightText = (AppCompatTextView) rootView;

    return new LayoutHeaderRightTextBinding((AppCompatTextView) rootView, tvRightText);
  }
}
