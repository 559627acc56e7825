/*
 * Wraps a layout whose root is itself a PhotoView, so the root and the only bound view are one
 * object. inflate creates the view and passes it to bind, which checks for null and casts without
 * any id lookup.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.chrisbanes.photoview.PhotoView;
import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;

public final class ItemPhotoviewBinding implements ViewBinding {
  @NonNull
  private final PhotoView rootView;

  @NonNull
  public final PhotoView photoview;

  private ItemPhotoviewBinding(@NonNull PhotoView rootView, @NonNull PhotoView photoview) {
    this.rootView = rootView;
    this.photoview = photoview;
  }

  @Override
  @NonNull
  public PhotoView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_photoview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoviewBinding bind(@NonNull View rootView) {
    // This explicit null check takes the place of the id lookups the other bindings use. A root
    // that is not a PhotoView still fails, with ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    PhotoView photoview = (PhotoView) rootView;

    return new ItemPhotoviewBinding((PhotoView) rootView, photoview);
  }
}
