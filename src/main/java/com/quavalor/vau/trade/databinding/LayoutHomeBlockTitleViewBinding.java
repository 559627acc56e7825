/*
 * Binds the home block title layout's spacer, arrow image, clickable overlay view and title text
 * to typed final fields. inflate attaches the layout into the given parent and binds that parent.
 * bind then requires all four ids to resolve below the root before it constructs the binding;
 * otherwise it reports the first missing id.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.legacy.widget.Space;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutHomeBlockTitleViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final View titleClickView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after each view has been found; when the inflate path is used, rootView
   * is the parent passed to inflate.
   */
  private LayoutHomeBlockTitleViewBinding(@NonNull View rootView, @NonNull Space bottomSpace,
      @NonNull AppCompatImageView ivArrow, @NonNull View titleClickView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.ivArrow = ivArrow;
    this.titleClickView = titleClickView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeBlockTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_home_block_title_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutHomeBlockTitleViewBinding bind(@NonNull View rootView) {
    // The first child that is not found ends the block; its id is then reported.
    int id;
    missingId: {
      // A Space is looked up and held like any other view, so removing it from the layout breaks
      // bind even though it draws nothing.
      id = R.id.bottomSpace;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.titleClickView;
      View titleClickView = ViewBindings.findChildViewById(rootView, id);
      if (titleClickView == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutHomeBlockTitleViewBinding(rootView, bottomSpace, ivArrow, titleClickView, tvTitle);
    }
    // Reached only through a break, and id then holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
