/*
 * Binds a row layout whose root is a LinearLayout holding an arrow image, an icon image, a shaped
 * background image and a text view. inflate produces the tree and bind fills the four public
 * fields from it. bind resolves the children in declaration order and stops at the first one it
 * cannot find, so a binding is either complete or never created.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.imageview.ShapeableImageView;
import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSendSmsSwitchMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ShapeableImageView sivBg;

  @NonNull
  public final TextView tvChannel;

  private ItemSendSmsSwitchMethodBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull ImageView ivIcon,
      @NonNull ShapeableImageView sivBg, @NonNull TextView tvChannel) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.sivBg = sivBg;
    this.tvChannel = tvChannel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSendSmsSwitchMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSendSmsSwitchMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so adding the view to the parent is left to the caller's flag.
    View root = inflater.inflate(R.layout.item_send_sms_switch_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSendSmsSwitchMethodBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error code after it, carrying
    // id. Reaching the return inside the block means all four views were found.
    missingId: {
      id = R.id.ivArrow;
      // If ivArrow and tvChannel are both absent, only ivArrow is reported, because the break
      // happens before later ids are assigned.
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.sivBg;
      // sivBg must be a ShapeableImageView or a subclass. Another view class with this id throws
      // ClassCastException on assignment.
      ShapeableImageView sivBg = ViewBindings.findChildViewById(rootView, id);
      if (sivBg == null) {
        break missingId;
      }

      id = R.id.tvChannel;
      TextView tvChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel == null) {
        break missingId;
      }

      // The cast requires the root of the inflated or passed tree to be a LinearLayout, not the
      // ConstraintLayout used by sibling bindings.
      return new ItemSendSmsSwitchMethodBinding((LinearLayout) rootView, ivArrow, ivIcon, sivBg,
          tvChannel);
    }
    // The exception is a NullPointerException carrying the resource name of the view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
