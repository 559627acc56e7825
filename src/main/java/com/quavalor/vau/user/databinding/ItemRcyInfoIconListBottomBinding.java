/*
 * Binds the item_rcy_info_icon_list_bottom layout to typed references for one icon and two text
 * views. inflate builds the view tree and passes it to bind, and callers that already hold an
 * inflated view can call bind directly. bind looks up each child by ID in a fixed order and throws
 * a NullPointerException naming the first one it cannot find.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRcyInfoIconListBottomBinding implements ViewBinding {
  /**
   * Outermost view of the layout, handed back by getRoot; bind casts the view it receives to
   * ConstraintLayout, so any other root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivInfoIcon;

  @NonNull
  public final TextView tvInfoContent;

  @NonNull
  public final TextView tvInfoTitle;

  private ItemRcyInfoIconListBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivInfoIcon, @NonNull TextView tvInfoContent,
      @NonNull TextView tvInfoTitle) {
    this.rootView = rootView;
    this.ivInfoIcon = ivInfoIcon;
    this.tvInfoContent = tvInfoContent;
    this.tvInfoTitle = tvInfoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRcyInfoIconListBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRcyInfoIconListBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so inflate returns the item view
    // itself while the parent still supplies layout parameters; parent must be non-null whenever
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.item_rcy_info_icon_list_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRcyInfoIconListBottomBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it holding the ID that was absent; if
    // tvInfoContent is missing, the search stops there and tvInfoTitle is never checked.
    missingId: {
      id = R.id.ivInfoIcon;
      AppCompatImageView ivInfoIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivInfoIcon == null) {
        break missingId;
      }

      id = R.id.tvInfoContent;
      TextView tvInfoContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfoContent == null) {
        break missingId;
      }

      id = R.id.tvInfoTitle;
      TextView tvInfoTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      return new ItemRcyInfoIconListBottomBinding((ConstraintLayout) rootView, ivInfoIcon,
          tvInfoContent, tvInfoTitle);
    }
    // Reached only by a break; getResourceName turns the numeric ID into its package:id/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
