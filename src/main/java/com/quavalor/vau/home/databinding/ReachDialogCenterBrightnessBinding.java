/*
 * Binds the reach_dialog_center_brightness layout, which is a LinearLayout root holding one
 * ProgressBar with id brightness_progress_bar. inflate creates the view tree, optionally adds it
 * to a parent, and passes the root to bind. bind either returns the binding or throws a
 * NullPointerException naming the missing id.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 居中亮度调节对话框的布局 Binding 类。
 */
public final class ReachDialogCenterBrightnessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once in bind and never null afterwards, so callers can use it without null checks.
   */
  @NonNull
  public final ProgressBar brightnessProgressBar;

  private ReachDialogCenterBrightnessBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar brightnessProgressBar) {
    this.rootView = rootView;
    this.brightnessProgressBar = brightnessProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachDialogCenterBrightnessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachDialogCenterBrightnessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView so the returned root is the layout's own LinearLayout, not the
    // parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.reach_dialog_center_brightness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachDialogCenterBrightnessBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.brightness_progress_bar;
      ProgressBar brightnessProgressBar =
          (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (brightnessProgressBar == null) {
        break missingId;
      }

      // The cast to LinearLayout assumes the layout's root type; any other root type fails here
      // with ClassCastException.
      return new ReachDialogCenterBrightnessBinding((LinearLayout) rootView,
          brightnessProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
