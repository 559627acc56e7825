/*
 * Binds a layout resource whose root is a ConstraintLayout to typed references for six views
 * inside it, plus the root itself. The inflate overloads create the view tree and pass it to bind,
 * the single caller of the private constructor. bind looks up the six views in a fixed order and
 * fails on the first absent one, so a returned instance has no null fields.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.copytrading.R;
import com.torrovo.ui.component.AuAvatar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCopyDiscoverGrowthShieldChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuAvatar ivAvatar;

  @NonNull
  public final AppCompatImageView ivGrowthShield;

  /**
   * Holds the same object as rootView, so getRoot() and this field refer to one view.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppCompatTextView tvCopiers;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvRoi;

  @NonNull
  public final AppCompatTextView tvRoiRate;

  private ItemCopyDiscoverGrowthShieldChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuAvatar ivAvatar, @NonNull AppCompatImageView ivGrowthShield,
      @NonNull ConstraintLayout rootContainer, @NonNull AppCompatTextView tvCopiers,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvRoi,
      @NonNull AppCompatTextView tvRoiRate) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivGrowthShield = ivGrowthShield;
    this.rootContainer = rootContainer;
    this.tvCopiers = tvCopiers;
    this.tvName = tvName;
    this.tvRoi = tvRoi;
    this.tvRoiRate = tvRoiRate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCopyDiscoverGrowthShieldChildBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without layout parameters from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCopyDiscoverGrowthShieldChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false for the inflater so it returns the new root rather than the parent. A
    // true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_copy_discover_growth_shield_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCopyDiscoverGrowthShieldChildBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends in an exception.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      AuAvatar ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivGrowthShield;
      AppCompatImageView ivGrowthShield = ViewBindings.findChildViewById(rootView, id);
      if (ivGrowthShield == null) {
        break missingId;
      }

      // rootContainer comes from a cast of the root, not a lookup, so it cannot take the
      // missing-view path. A root that is not a ConstraintLayout throws ClassCastException here,
      // after ivAvatar and ivGrowthShield were already found.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tvCopiers;
      AppCompatTextView tvCopiers = ViewBindings.findChildViewById(rootView, id);
      if (tvCopiers == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRoi;
      AppCompatTextView tvRoi = ViewBindings.findChildViewById(rootView, id);
      if (tvRoi == null) {
        break missingId;
      }

      id = R.id.tvRoiRate;
      AppCompatTextView tvRoiRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRoiRate == null) {
        break missingId;
      }

      return new ItemCopyDiscoverGrowthShieldChildBinding((ConstraintLayout) rootView, ivAvatar,
          ivGrowthShield, rootContainer, tvCopiers, tvName, tvRoi, tvRoiRate);
    }
    // getResourceName turns the last tried id into its full resource name, so the message names
    // the missing view instead of giving an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
