/*
 * Binds the reach_dialog_center_seek layout, which is a LinearLayout root holding one TextView
 * with id progress_text. inflate creates the tree, optionally adds it to a parent, and passes the
 * root to bind. bind returns the binding or throws a NullPointerException naming the id it could
 * not find.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 居中快进,快退对话框的布局 Binding 类。
 */
public final class ReachDialogCenterSeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned once in bind after a successful lookup and never null afterwards.
   */
  @NonNull
  public final TextView progressText;

  private ReachDialogCenterSeekBinding(@NonNull LinearLayout rootView,
      @NonNull TextView progressText) {
    this.rootView = rootView;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachDialogCenterSeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachDialogCenterSeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the LinearLayout root is returned, not the parent. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.reach_dialog_center_seek, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachDialogCenterSeekBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.progress_text;
      TextView progressText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // Reached only after the lookup succeeds. The cast requires the layout root to be a
      // LinearLayout.
      return new ReachDialogCenterSeekBinding((LinearLayout) rootView, progressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
