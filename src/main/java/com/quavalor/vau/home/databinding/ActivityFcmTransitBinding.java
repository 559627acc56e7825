/*
 * Wraps a layout whose only bound view is its ConstraintLayout root. No children are looked up, so
 * bind only checks that rootView is non-null and then casts it.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.home.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityFcmTransitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityFcmTransitBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFcmTransitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFcmTransitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fcm_transit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFcmTransitBinding bind(@NonNull View rootView) {
    // With no child lookups there is no id to report, so a null root is reported with the
    // parameter name instead of a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityFcmTransitBinding((ConstraintLayout) rootView);
  }
}
