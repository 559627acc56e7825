/*
 * Maps the item_home_banner_item_view layout's icon, spacer and two text views to typed final
 * fields. inflate builds the view tree and calls bind. bind looks up the four children by id in a
 * fixed order and throws with the failing id's resource name if any is missing.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view Binding class for the layout file item_home_banner_item_view.xml
 */

public final class ItemHomeBannerItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * Typed as plain View, so bind does no cast for it and any view class under this id is accepted.
   */
  @NonNull
  public final View rightSpace;

  @NonNull
  public final AppCompatTextView tvSubContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemHomeBannerItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull View rightSpace,
      @NonNull AppCompatTextView tvSubContent, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rightSpace = rightSpace;
    this.tvSubContent = tvSubContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBannerItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBannerItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root only when asked, so the value given to
    // bind is the layout root rather than parent. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_home_banner_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBannerItemViewBinding bind(@NonNull View rootView) {
    int id;
    // The id is stored before each lookup, so a break leaves it set to the missing view. For
    // example, if tvSubContent is absent, the error names tvSubContent, and tvTitle is never
    // looked up.
    missingId: {
      id = R.id.ivIcon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.right_space;
      View rightSpace = ViewBindings.findChildViewById(rootView, id);
      if (rightSpace == null) {
        break missingId;
      }

      id = R.id.tvSubContent;
      AppCompatTextView tvSubContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new ItemHomeBannerItemViewBinding((ConstraintLayout) rootView, ivIcon, rightSpace,
          tvSubContent, tvTitle);
    }
    // Only reached after a break. The message carries the resource name of the id that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
