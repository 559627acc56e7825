/*
 * Binds the fragment_live_list_header layout, a ConstraintLayout root, to eight typed children: a
 * nested ConstraintLayout, a ShapeableImageView, a LottieAnimationView, a ProgressBar and four
 * AppCompatTextViews. inflate builds the tree and hands its root to bind. bind resolves every
 * child by id before constructing the binding. Any missing child stops the process with a
 * NullPointerException that names its id. Once built, an instance keeps the same view references
 * for its whole life.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.quavalor.vau.trade.R;

public final class FragmentLiveListHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under id cl_hot_count, whose spelling differs from the field name; iv_hot and
   * stream_buffering follow the same pattern, so a search by field name will not find these ids in
   * the layout.
   */
  @NonNull
  public final ConstraintLayout clHotCount;

  @NonNull
  public final ShapeableImageView ivHeader;

  /**
   * Typed as LottieAnimationView, so callers drive this view through Lottie's animation methods
   * rather than a plain image API.
   */
  @NonNull
  public final LottieAnimationView ivHot;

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

  private FragmentLiveListHeaderBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentLiveListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and attaching is done by hand afterwards, so attachToParent set
    // to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_live_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveListHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // The eight checks run in field order, and the exception names only the first absent id. If
      // cl_hot_count and tvLiveName are both missing, only cl_hot_count is reported, and
      // tvLiveName shows up on the next run after that fix.
      id = R.id.cl_hot_count;
      ConstraintLayout clHotCount = ViewBindings.findChildViewById(rootView, id);
      if (clHotCount == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      ShapeableImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_hot;
      LottieAnimationView ivHot = ViewBindings.findChildViewById(rootView, id);
      if (ivHot == null) {
        break missingId;
      }

      id = R.id.stream_buffering;
      ProgressBar streamBuffering = ViewBindings.findChildViewById(rootView, id);
      if (streamBuffering == null) {
        break missingId;
      }

      id = R.id.tvHotCount;
      AppCompatTextView tvHotCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHotCount == null) {
        break missingId;
      }

      id = R.id.tvLiveContent;
      AppCompatTextView tvLiveContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveContent == null) {
        break missingId;
      }

      id = R.id.tvLiveDate;
      AppCompatTextView tvLiveDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveDate == null) {
        break missingId;
      }

      id = R.id.tvLiveName;
      AppCompatTextView tvLiveName = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentLiveListHeaderBinding((ConstraintLayout) rootView, clHotCount, ivHeader,
          ivHot, streamBuffering, tvHotCount, tvLiveContent, tvLiveDate, tvLiveName);
    }
    // The numeric id is resolved to its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
