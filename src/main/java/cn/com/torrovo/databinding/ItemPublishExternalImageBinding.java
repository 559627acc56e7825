/*
 * Binds the item_publish_external_image layout: a RelativeLayout root containing an ImageView and
 * a LinearLayout. inflate creates the tree from the layout and passes it to bind. bind resolves
 * both children by ID, in a fixed order, before constructing the binding, so a caller never
 * receives a binding with a null field.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ItemPublishExternalImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPublishExternalImage;

  @NonNull
  public final LinearLayout llPublishDeleteImage;

  private ItemPublishExternalImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPublishExternalImage, @NonNull LinearLayout llPublishDeleteImage) {
    this.rootView = rootView;
    this.ivPublishExternalImage = ivPublishExternalImage;
    this.llPublishDeleteImage = llPublishDeleteImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublishExternalImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no parent-derived layout parameters and is left
    // detached; callers needing list or container sizing should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPublishExternalImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_publish_external_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublishExternalImageBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The image is checked before the delete container. If both are missing, the exception
      // reports only the image's ID.
      id = R.id.iv_publish_external_image;
      ImageView ivPublishExternalImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPublishExternalImage == null) {
        break missingId;
      }

      id = R.id.ll_publish_delete_image;
      LinearLayout llPublishDeleteImage = ViewBindings.findChildViewById(rootView, id);
      if (llPublishDeleteImage == null) {
        break missingId;
      }

      // bind accepts any View, but this cast requires the root to be a RelativeLayout as declared
      // in the layout.
      return new ItemPublishExternalImageBinding((RelativeLayout) rootView, ivPublishExternalImage,
          llPublishDeleteImage);
    }
    // getResourceName turns the integer ID back into its package:type/name form for the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
