/*
 * Binds the reach_dialog_center_volume layout, which is a LinearLayout root holding one
 * ProgressBar with id volumeProgressBar. inflate creates the tree, optionally adds it to a parent
 * with addView, and passes the root to bind. bind returns the binding, or throws a
 * NullPointerException carrying the resource name of the missing view.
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
 * 居中音量调节对话框的布局 Binding 类。
 */
public final class ReachDialogCenterVolumeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned once in bind after a successful lookup, so it is never null on a constructed binding.
   */
  @NonNull
  public final ProgressBar volumeProgressBar;

  private ReachDialogCenterVolumeBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar volumeProgressBar) {
    this.rootView = rootView;
    this.volumeProgressBar = volumeProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachDialogCenterVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachDialogCenterVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the LinearLayout root is returned instead of the parent.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.reach_dialog_center_volume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachDialogCenterVolumeBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.volumeProgressBar;
      ProgressBar volumeProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (volumeProgressBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, and any other type throws
      // ClassCastException.
      return new ReachDialogCenterVolumeBinding((LinearLayout) rootView, volumeProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
