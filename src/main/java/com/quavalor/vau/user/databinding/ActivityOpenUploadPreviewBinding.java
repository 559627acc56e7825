/*
 * Wraps the inflated activity_open_upload_preview layout, a LinearLayout root holding an image
 * view and a header bar, in an object whose final fields give typed access to those two views.
 * Both inflate overloads end in bind, which looks up each child by ID in order and either builds
 * the holder or throws, naming the first absent view.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBindings;
import unnamed.RootViewHolder;

public final class ActivityOpenUploadPreviewBinding implements RootViewHolder {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivPreview;

  @NonNull
  public final HeaderBar mHeaderBar;

  private ActivityOpenUploadPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivPreview, @NonNull HeaderBar mHeaderBar) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
    this.mHeaderBar = mHeaderBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenUploadPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenUploadPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while the parent still supplies layout
    // params for the root. Attaching is done by the explicit addView below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_open_upload_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenUploadPreviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // id is overwritten before each lookup, so a break leaves it holding the ID that failed. For
      // example, if ivPreview is found but mHeaderBar is not, id equals R.id.mHeaderBar when
      // control reaches the throw.
      id = R.id.ivPreview;
      AppCompatImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root fails here with a
      // ClassCastException.
      return new ActivityOpenUploadPreviewBinding((LinearLayout) rootView, ivPreview, mHeaderBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
