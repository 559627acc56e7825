/*
 * Binds four children of a layout inflated into a parent supplied by the caller: two image views
 * and two text views. inflate attaches the layout to that parent and binds the parent, so getRoot
 * is the parent and the layout's views are found beneath it. bind requires all four ids and throws
 * a NullPointerException naming the first missing one, checked in the order arrow, icon, subtitle,
 * title.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutHomeKycGuideBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  private LayoutHomeKycGuideBinding(@NonNull View rootView, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvSubTitle,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeKycGuideBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The non-null check fails fast with the name parent, since inflation attaches to it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent instead of returning a separate root.
    inflater.inflate(R.layout.layout_home_kyc_guide, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutHomeKycGuideBinding bind(@NonNull View rootView) {
    // Overwritten before each lookup, so a break leaves the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.ivArrow;
      // Null means no view below rootView carries this id; a view of another class fails the cast
      // instead.
      AppCompatImageView ivArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      AppCompatTextView tvSubTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All four views were found; the root is stored as given, not cast.
      return new LayoutHomeKycGuideBinding(rootView, ivArrow, ivIcon, tvSubTitle, tvTitle);
    }
    // If ivIcon and tvTitle are both absent, the checks stop at ivIcon and only that name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
