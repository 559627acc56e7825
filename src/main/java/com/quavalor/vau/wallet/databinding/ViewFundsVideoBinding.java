/*
 * Wraps the funds video layout, whose root is a FrameLayout, and exposes that one FrameLayout
 * under two names: as the binding root and as surfaceContainer. Callers either inflate the layout
 * through an inflate overload or pass an existing view to bind.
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

public final class ViewFundsVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout surfaceContainer;

  private ViewFundsVideoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout surfaceContainer) {
    this.rootView = rootView;
    this.surfaceContainer = surfaceContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFundsVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFundsVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here (attachToRoot is false); the addView below does
    // any attaching, so bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.view_funds_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFundsVideoBinding bind(@NonNull View rootView) {
    // Guards a parameter declared non-null, so a null view fails with a message naming it instead
    // of at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

      // surfaceContainer is the root itself, not a child, so no ID lookup is needed; a root that
      // is not a FrameLayout fails here with ClassCastException.
      FrameLayout surfaceContainer = (FrameLayout) rootView;

    return new ViewFundsVideoBinding((FrameLayout) rootView, surfaceContainer);
    }
}
