/*
 * Binds the live-list header layout, whose root is a ConstraintLayout. The children include a
 * nested ConstraintLayout, a Lottie animation view, a ProgressBar and four text views. The inflate
 * overloads and direct calls to bind share one path: bind looks up the eight children by id in a
 * fixed order and either builds the binding or throws on the first one missing. The fields never
 * change after construction, so holders can keep the instance for the life of the view.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.quavalor.vau.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReachItemLiveListHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clHotCount is a ConstraintLayout nested below the root. It is found like any other child and
   * is not the root itself.
   */
  @NonNull
  public final ConstraintLayout clHotCount;

  @NonNull
  public final ShapeableImageView ivHeader;

  /**
   * The layout must declare ivHot as a LottieAnimationView, or the cast in bind fails.
   */
  @NonNull
  public final LottieAnimationView ivHot;

  /**
   * streamBuffering is a plain ProgressBar and must be present even if it is always hidden,
   * because bind requires it.
   */
  @NonNull
  public final ProgressBar streamBuffering;

  @NonNull
  public final AppCompatTextView tvHotCount;

  @NonNull
  public final AppCompatTextView tvLiveContent;

  @NonNull
  public final AppCompatTextView tvLiveDate;

  @NonNull
  public final AppCompatTextView tvLiveName;

  private ReachItemLiveListHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHotCount, @NonNull ShapeableImageView ivHeader,
      @NonNull LottieAnimationView ivHot, @NonNull ProgressBar streamBuffering,
      @NonNull AppCompatTextView tvHotCount, @NonNull AppCompatTextView tvLiveContent,
      @NonNull AppCompatTextView tvLiveDate, @NonNull AppCompatTextView tvLiveName) {
    this.rootView = rootView;
    this.clHotCount = clHotCount;
    this.ivHeader = ivHeader;
    this.ivHot = ivHot;
    this.streamBuffering = streamBuffering;
    this.tvHotCount = tvHotCount;
    this.tvLiveContent = tvLiveContent;
    this.tvLiveDate = tvLiveDate;
    this.tvLiveName = tvLiveName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachItemLiveListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachItemLiveListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. Attaching happens through addView when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.reach_item_live_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachItemLiveListHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so it can be reported.
    int id;
    missingId: {
      // R.id names here mix snake_case (cl_hot_count, iv_hot, stream_buffering) with camelCase.
      // The fields are camelCase either way, so renaming an id means changing the R.id reference,
      // not the field.
      id = R.id.cl_hot_count;
      ConstraintLayout clHotCount = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clHotCount == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      ShapeableImageView ivHeader = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_hot;
      LottieAnimationView ivHot = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (ivHot == null) {
        break missingId;
      }

      // Like every step, this sets id before searching, so a failed lookup leaves stream_buffering
      // in id for the message.
      id = R.id.stream_buffering;
      ProgressBar streamBuffering = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (streamBuffering == null) {
        break missingId;
      }

      id = R.id.tvHotCount;
      AppCompatTextView tvHotCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHotCount == null) {
        break missingId;
      }

      id = R.id.tvLiveContent;
      AppCompatTextView tvLiveContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLiveContent == null) {
        break missingId;
      }

      id = R.id.tvLiveDate;
      AppCompatTextView tvLiveDate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLiveDate == null) {
        break missingId;
      }

      id = R.id.tvLiveName;
      AppCompatTextView tvLiveName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLiveName == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed. A root of another type raises
      // ClassCastException, not the missing-view error.
      return new ReachItemLiveListHeaderBinding((ConstraintLayout) rootView, clHotCount, ivHeader,
          ivHot, streamBuffering, tvHotCount, tvLiveContent, tvLiveDate, tvLiveName);
    }
    // Converts the failing id into its package:type/entry name so the exception says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
