/*
 * Holds typed references to the six required child views of setting_item_view so callers skip
 * their own findViewById calls. bind looks each id up under the given view in a fixed order and
 * throws on the first one absent. inflate adds the layout's views into the parent and then binds
 * that parent, so getRoot returns the caller's parent.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;

import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier barrierEnd;

  @NonNull
  public final AppCompatTextView detail;

  @NonNull
  public final View itemLine;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView rightStatus;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, so instances come only from bind, after every view it passes has been found non-null.
   */
  private SettingItemViewBinding(@NonNull View rootView, @NonNull Barrier barrierEnd,
                                 @NonNull AppCompatTextView detail, @NonNull View itemLine,
                                 @NonNull AppCompatImageView ivArrow,
                                 @NonNull AppCompatImageView rightStatus,
                                 @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.barrierEnd = barrierEnd;
    this.detail = detail;
    this.itemLine = itemLine;
    this.ivArrow = ivArrow;
    this.rightStatus = rightStatus;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingItemViewBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // The labelled block ends in either the return or a break, so every failed lookup shares the
    // one error path after it.
    missingId: {
      id = R.id.barrierEnd;
      // The cast assumes the view with this id is a Barrier; a view of another type under the same
      // id throws ClassCastException here instead of the missing-view error.
      Barrier barrierEnd = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierEnd == null) {
        break missingId;
      }

      id = R.id.detail;
      AppCompatTextView detail = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.itemLine;
      View itemLine = ViewBindings.findChildViewById(rootView, id);
      if (itemLine == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.rightStatus;
      AppCompatImageView rightStatus = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightStatus == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SettingItemViewBinding(rootView, barrierEnd, detail, itemLine, ivArrow,
          rightStatus, title);
    }
    // Reached only through a break; for example, if detail is absent, id still holds R.id.detail
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SettingItemViewBinding inflate(@NonNull LayoutInflater inflater,
                                               @NonNull ViewGroup parent) {
    // Checked at run time despite the annotation, because bind needs a real parent to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this inflate overload attaches the new views to parent, which is why
    // bind is run on parent rather than on a returned root.
    inflater.inflate(R.layout.setting_item_view, parent);
    return SettingItemViewBinding.bind(parent);
  }
}
