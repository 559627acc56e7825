/*
 * Wraps a layout whose root is itself a RecyclerView with no child views fetched by id. As a
 * result bind does no lookups; it only checks the root for null and casts it.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.home.R;

import androidx.viewbinding.ViewBinding;

/**
 * There are no view fields beyond the root, so callers work with the list through getRoot.
 */
public final class LayoutKycDialogContentViewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private LayoutKycDialogContentViewBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKycDialogContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKycDialogContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_kyc_dialog_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKycDialogContentViewBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so without this check bind could return a binding whose
    // getRoot() yields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a RecyclerView.
    return new LayoutKycDialogContentViewBinding((RecyclerView) rootView);
  }
}
