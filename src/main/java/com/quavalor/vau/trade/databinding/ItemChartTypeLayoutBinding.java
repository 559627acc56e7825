/*
 * Binds a chart-type item made of an icon and a name text on a ConstraintLayout root. bind finds
 * ivTypeIcon and tvTypeName by id, uses the root view itself for the public root field, and throws
 * naming the first missing id.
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
 * A view binding class for the view item_chart_type_layout.xml
 *
 * @see ItemChartTypeLayoutBinding#inflate(LayoutInflater, ViewGroup, boolean)
 * @see ItemChartTypeLayoutBinding#inflate(LayoutInflater)
 * @see ItemChartTypeLayoutBinding#bind(View)
 */
public final class ItemChartTypeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivTypeIcon;

  /**
   * Same object as rootView: bind casts the root view itself rather than looking up a child, so no
   * id check guards it.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView tvTypeName;

  private ItemChartTypeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivTypeIcon, @NonNull ConstraintLayout root,
      @NonNull AppCompatTextView tvTypeName) {
    this.rootView = rootView;
    this.ivTypeIcon = ivTypeIcon;
    this.root = root;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns rootView, which is the same object as the public root field.
    return rootView;
  }

  @NonNull
  public static ItemChartTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChartTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new item root; a given parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_chart_type_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChartTypeLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivTypeIcon;
      AppCompatImageView ivTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeIcon == null) {
        break missingId;
      }

      // This cast sits between the two lookups. If the root is not a ConstraintLayout, it throws
      // ClassCastException before tvTypeName is checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvTypeName;
      AppCompatTextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      // rootView is cast a second time here, so both the rootView and root references end up as
      // the same object.
      return new ItemChartTypeLayoutBinding((ConstraintLayout) rootView, ivTypeIcon, root,
          tvTypeName);
    }
    // id holds either R.id.ivTypeIcon or R.id.tvTypeName here, since only those two lookups can
    // fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
