/*
 * Binds the live-list item layout, whose root is a ConstraintLayout, to an image and four text
 * views. The inflate overloads hand the new root to bind. bind checks each child by id in
 * declaration order and throws a NullPointerException naming the first missing one. Otherwise it
 * returns an instance whose fields never change.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.quavalor.vau.home.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReachItemLiveListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView mImageView;

  /**
   * tvHistoryDate and tvTitle are AuFontTextView while tvVideoLength and tvViews are
   * AppCompatTextView. The layout must match these types for the casts in bind to succeed.
   */
  @NonNull
  public final AuFontTextView tvHistoryDate;

  @NonNull
  public final AuFontTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvVideoLength;

  @NonNull
  public final AppCompatTextView tvViews;

  private ReachItemLiveListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView mImageView, @NonNull AuFontTextView tvHistoryDate,
      @NonNull AuFontTextView tvTitle, @NonNull AppCompatTextView tvVideoLength,
      @NonNull AppCompatTextView tvViews) {
    this.rootView = rootView;
    this.mImageView = mImageView;
    this.tvHistoryDate = tvHistoryDate;
    this.tvTitle = tvTitle;
    this.tvVideoLength = tvVideoLength;
    this.tvViews = tvViews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachItemLiveListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachItemLiveListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false gives the root parent-based layout params. addView
    // runs only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.reach_item_live_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachItemLiveListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so it can be reported.
    int id;
    // Because id is set before each search, a break leaves it holding the failed id. For example,
    // a layout without tvViews passes four checks and then reports tvViews.
    missingId: {
      id = R.id.mImageView;
      ShapeableImageView mImageView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (mImageView == null) {
        break missingId;
      }

      id = R.id.tvHistoryDate;
      AuFontTextView tvHistoryDate = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryDate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AuFontTextView tvTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVideoLength;
      AppCompatTextView tvVideoLength = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoLength == null) {
        break missingId;
      }

      id = R.id.tvViews;
      AppCompatTextView tvViews = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvViews == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout happens only after all five children are found.
      return new ReachItemLiveListItemBinding((ConstraintLayout) rootView, mImageView,
          tvHistoryDate, tvTitle, tvVideoLength, tvViews);
    }
    // Reached only through a break. The numeric id becomes a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
