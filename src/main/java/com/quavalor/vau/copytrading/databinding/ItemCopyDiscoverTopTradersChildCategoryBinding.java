/*
 * Wraps the item_copy_discover_top_traders_child_category layout, whose only view is an AuBadge
 * root. bind does no child lookups. It casts the root and stores it as both rootView and
 * tvCategory, so both fields refer to the same badge.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.copytrading.R;
import com.torrovo.ui.component.AuBadge;

import unnamed.ViewBindingRoot;

public final class ItemCopyDiscoverTopTradersChildCategoryBinding implements ViewBindingRoot {
  @NonNull
  private final AuBadge rootView;

  @NonNull
  public final AuBadge tvCategory;

  private ItemCopyDiscoverTopTradersChildCategoryBinding(@NonNull AuBadge rootView,
      @NonNull AuBadge tvCategory) {
    this.rootView = rootView;
    this.tvCategory = tvCategory;
  }

  @Override
  @NonNull
  public AuBadge getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCopyDiscoverTopTradersChildCategoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCopyDiscoverTopTradersChildCategoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_copy_discover_top_traders_child_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCopyDiscoverTopTradersChildCategoryBinding bind(@NonNull View rootView) {
    // This explicit check gives a NullPointerException with the message rootView, since there is
    // no lookup that could fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is itself the category view, so a root of any other type throws ClassCastException
    // here.
    AuBadge tvCategory = (AuBadge) rootView;

    return new ItemCopyDiscoverTopTradersChildCategoryBinding((AuBadge) rootView, tvCategory);
  }
}
