/*
 * Binds the fragment_live_list_item layout, a ConstraintLayout root, to one ShapeableImageView and
 * four AppCompatTextViews held in final fields. inflate builds the view tree and hands the root to
 * bind. bind finds each child by id in field order. It throws a NullPointerException naming the
 * first id that is absent, and otherwise returns a new instance. The binding keeps no state beyond
 * these view references.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.quavalor.vau.trade.R;

public final class FragmentLiveListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView mImageView;

  @NonNull
  public final AppCompatTextView tvHistoryDate;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvVideoLength;

  @NonNull
  public final AppCompatTextView tvViews;

  private FragmentLiveListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView mImageView, @NonNull AppCompatTextView tvHistoryDate,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvVideoLength,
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
    // Returns the root with its ConstraintLayout type, so no cast is needed.
    return rootView;
  }

  @NonNull
  public static FragmentLiveListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root is not attached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params, and attaching is done by hand below, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_live_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // The image view is checked first. For example, a layout lacking both mImageView and tvViews
      // reports mImageView, and the remaining checks are skipped.
      id = R.id.mImageView;
      ShapeableImageView mImageView = ViewBindings.findChildViewById(rootView, id);
      if (mImageView == null) {
        break missingId;
      }

      id = R.id.tvHistoryDate;
      AppCompatTextView tvHistoryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryDate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVideoLength;
      AppCompatTextView tvVideoLength = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoLength == null) {
        break missingId;
      }

      id = R.id.tvViews;
      AppCompatTextView tvViews = ViewBindings.findChildViewById(rootView, id);
      if (tvViews == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a ConstraintLayout.
      return new FragmentLiveListItemBinding((ConstraintLayout) rootView, mImageView, tvHistoryDate,
          tvTitle, tvVideoLength, tvViews);
    }
    // The numeric id of the failed lookup is converted to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
