/*
 * Binds fragment_recyclerview_frame, exposing a FrameLayout (mFrameLoading) and a RecyclerView
 * under a ConstraintLayout root. inflate produces the view tree and passes it to bind. bind
 * resolves mFrameLoading first and mRecyclerView second, so when both are absent the error names
 * mFrameLoading.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentRecyclerviewFrameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout mFrameLoading;

  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * Called only from bind after both lookups returned non-null, so the NonNull fields hold.
   */
  private FragmentRecyclerviewFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout mFrameLoading, @NonNull RecyclerView mRecyclerView) {
    this.rootView = rootView;
    this.mFrameLoading = mFrameLoading;
    this.mRecyclerView = mRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecyclerviewFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecyclerviewFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false: LayoutParams come from the parent type, and the
    // returned view is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_recyclerview_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecyclerviewFrameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mFrameLoading;
      FrameLayout mFrameLoading = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mFrameLoading == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      return new FragmentRecyclerviewFrameBinding((ConstraintLayout) rootView, mFrameLoading,
          mRecyclerView);
    }
    // Turns the int ID into a readable resource name, used only for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
