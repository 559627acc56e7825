/*
 * Maps the notice recycler item layout to typed fields: inflate loads the layout and forwards the
 * root to bind, which looks up an icon, a red-dot image and five text views in a fixed order. It
 * builds the holder only when all seven are found. The first absent id, in that order, ends the
 * lookups and becomes a NullPointerException carrying the id's resource name; callers then use the
 * fields and getRoot to fill and show the item.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.quavalor.vau.home.R;

/**
 * Immutable holder; the private constructor makes bind the single way to obtain one.
 */
public final class ReachItemRecyclerNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final ShapeableImageView ivRedDot;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Declared as AppCompatTextView while the other four text fields are plain TextView, so a view
   * with this id that is not an AppCompatTextView fails the cast at its assignment in bind.
   */
  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final TextView tvViewDetail;

  private ReachItemRecyclerNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull ShapeableImageView ivRedDot,
      @NonNull TextView tvContent, @NonNull TextView tvDate, @NonNull TextView tvSubTitle,
      @NonNull AppCompatTextView tvTitle, @NonNull TextView tvViewDetail) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivRedDot = ivRedDot;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvViewDetail = tvViewDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachItemRecyclerNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachItemRecyclerNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reach_item_recycler_notice, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachItemRecyclerNoticeBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivRedDot;
      ShapeableImageView ivRedDot = ViewBindings.findChildViewById(rootView, id);
      if (ivRedDot == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Each lookup first stores its id in id, so if tvDate is missing after ivIcon, ivRedDot and
      // tvContent succeed, the error names tvDate.
      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvViewDetail;
      TextView tvViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvViewDetail == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the root's type is checked only by
      // this cast to ConstraintLayout.
      return new ReachItemRecyclerNoticeBinding((ConstraintLayout) rootView, ivIcon, ivRedDot,
          tvContent, tvDate, tvSubTitle, tvTitle, tvViewDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
