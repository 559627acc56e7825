/*
 * Wraps the item_upload_image layout in a holder with two ImageViews and the root
 * ConstraintLayout. inflate builds the tree, attaches it only on request, and delegates to bind.
 * bind looks up the two images in order and fills the third field with the root itself. A missing
 * image stops construction with a NullPointerException naming the id that was not found.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ItemUploadImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDeleteImage;

  @NonNull
  public final ImageView ivIdentityEnsure;

  /**
   * Holds the same object as rootView, because bind casts the root into this field instead of
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout rlIdentityEnsureRoot;

  private ItemUploadImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDeleteImage, @NonNull ImageView ivIdentityEnsure,
      @NonNull ConstraintLayout rlIdentityEnsureRoot) {
    this.rootView = rootView;
    this.ivDeleteImage = ivDeleteImage;
    this.ivIdentityEnsure = ivIdentityEnsure;
    this.rlIdentityEnsureRoot = rlIdentityEnsureRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is false the returned root has no parent, and the caller must add it
    // before it is shown.
    View root = inflater.inflate(R.layout.item_upload_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in order. If both images are missing, the message names ivDeleteImage, because
    // that id is tried first.
    missingId: {
      id = R.id.ivDeleteImage;
      ImageView ivDeleteImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteImage == null) {
        break missingId;
      }

      id = R.id.ivIdentityEnsure;
      ImageView ivIdentityEnsure = ViewBindings.findChildViewById(rootView, id);
      if (ivIdentityEnsure == null) {
        break missingId;
      }

      // There is no lookup here, so this field can never be the cause of the missing-view error. A
      // root that is not a ConstraintLayout throws ClassCastException instead.
      ConstraintLayout rlIdentityEnsureRoot = (ConstraintLayout) rootView;

      return new ItemUploadImageBinding((ConstraintLayout) rootView, ivDeleteImage, ivIdentityEnsure, rlIdentityEnsureRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
