/*
 * Wraps an inflated item_popup_attach_closeall layout, holding its ConstraintLayout root, an
 * AppCompatImageView and an AuFontTextView. Both inflate overloads go through bind. bind looks up
 * the two children by id and throws an exception naming the first one it cannot find.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPopupAttachCloseallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field is imgRight, but the layout id is img_right, so a missing-view message shows the
   * underscored name.
   */
  @NonNull
  public final AppCompatImageView imgRight;

  @NonNull
  public final AuFontTextView tvContent;

  private ItemPopupAttachCloseallBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgRight, @NonNull AuFontTextView tvContent) {
    this.rootView = rootView;
    this.imgRight = imgRight;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopupAttachCloseallBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_* attributes have no parent to become layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopupAttachCloseallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflated root, not the parent, reaches bind. Attaching
    // happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_popup_attach_closeall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopupAttachCloseallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure below can name the missing view.
    int id;
    missingId: {
      id = R.id.img_right;
      AppCompatImageView imgRight =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AuFontTextView tvContent = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. Any other root type throws ClassCastException here.
      return new ItemPopupAttachCloseallBinding((ConstraintLayout) rootView, imgRight, tvContent);
    }
    // id holds the id whose lookup failed: img_right if the image is absent, otherwise tvContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
