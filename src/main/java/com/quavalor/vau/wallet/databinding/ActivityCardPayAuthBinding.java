/*
 * Wraps the card pay auth layout, whose root is a FrameLayout with no child looked up by id. bind
 * only checks the view for null and casts it, so container and the value of getRoot are the same
 * object.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.wallet.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityCardPayAuthBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ActivityCardPayAuthBinding(@NonNull FrameLayout rootView,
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
  public static ActivityCardPayAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardPayAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_card_pay_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardPayAuthBinding bind(@NonNull View rootView) {
    // Explicit check, because with no child lookups nothing else touches rootView, and casting
    // null would succeed and store null in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container is the root itself, not a child, so changes made through either reference apply to
    // the same view.
    FrameLayout container = (FrameLayout) rootView;

    return new ActivityCardPayAuthBinding((FrameLayout) rootView, container);
  }
}
