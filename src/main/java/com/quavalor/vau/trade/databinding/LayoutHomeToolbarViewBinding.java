/*
 * Binds the home toolbar layout: a brand image, message and product-search icons, a red-dot
 * indicator and a spacer view. As in the no-network binding, inflate requires a non-null parent,
 * adds the layout's views to it and binds the parent itself as root. bind checks the five children
 * in a fixed order and throws on the first one absent, so when several are missing only the
 * earliest in that order is named.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.google.android.material.imageview.ShapeableImageView;
import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutHomeToolbarViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageFilterView ivBrand;

  @NonNull
  public final AppCompatImageView ivMessage;

  @NonNull
  public final AppCompatImageView ivProductSearch;

  @NonNull
  public final ShapeableImageView ivRedDot;

  @NonNull
  public final View toolbarSpace;

  private LayoutHomeToolbarViewBinding(@NonNull View rootView, @NonNull ImageFilterView ivBrand,
      @NonNull AppCompatImageView ivMessage, @NonNull AppCompatImageView ivProductSearch,
      @NonNull ShapeableImageView ivRedDot, @NonNull View toolbarSpace) {
    this.rootView = rootView;
    this.ivBrand = ivBrand;
    this.ivMessage = ivMessage;
    this.ivProductSearch = ivProductSearch;
    this.ivRedDot = ivRedDot;
    this.toolbarSpace = toolbarSpace;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeToolbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches directly to parent and creates no separate root view, which is why bind receives
    // parent.
    inflater.inflate(R.layout.layout_home_toolbar_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutHomeToolbarViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBrand;
      ImageFilterView ivBrand = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (ivBrand == null) {
        break missingId;
      }

      id = R.id.ivMessage;
      AppCompatImageView ivMessage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.ivProductSearch;
      AppCompatImageView ivProductSearch = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProductSearch == null) {
        break missingId;
      }

      id = R.id.ivRedDot;
      ShapeableImageView ivRedDot = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRedDot == null) {
        break missingId;
      }

      id = R.id.toolbarSpace;
      // No cast here: the spacer is held only as a plain View, so any view type with this id
      // satisfies the lookup.
      View toolbarSpace = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSpace == null) {
        break missingId;
      }

      return new LayoutHomeToolbarViewBinding(rootView, ivBrand, ivMessage, ivProductSearch,
          ivRedDot, toolbarSpace);
    }
    // id holds the lookup that failed. For example, if ivMessage is absent, the block stops at the
    // second step and that id's resource name is reported. getResourceName turns the number into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
