/*
 * Binds the reach_standard_video_layout layout: a ConstraintLayout root with twenty required
 * children, namely three ConstraintLayouts, four TextViews, three FrameLayouts, seven
 * AppCompatImageViews, a ProgressBar, a SeekBar and a plain View. Either inflate overload produces
 * the root and hands it to bind. bind searches beneath the root for each child in the same order
 * as the fields and stops at the first one it cannot find. Only when all twenty are found does
 * bind cast the root and build the binding, whose public final fields give callers direct access
 * to every view.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReachStandardVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every field below, this is filled once in the constructor and never reassigned, so a
   * binding keeps pointing at the views found when bind ran.
   */
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clRight;

  @NonNull
  public final ConstraintLayout clSeekbar;

  @NonNull
  public final TextView current;

  @NonNull
  public final FrameLayout failedLayout;

  @NonNull
  public final AppCompatImageView fullscreen;

  @NonNull
  public final AppCompatImageView fullscreen2;

  @NonNull
  public final AppCompatImageView ivLike;

  @NonNull
  public final AppCompatImageView ivMessage;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final FrameLayout replyLayout;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final AppCompatImageView start;

  @NonNull
  public final FrameLayout surfaceContainer;

  @NonNull
  public final AppCompatImageView thumb;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvMessage;

  /**
   * Typed as plain View, so the lookup for viewLeft accepts a child of any class carrying that id.
   */
  @NonNull
  public final View viewLeft;

  /**
   * Arguments are positional and several share a type (seven AppCompatImageViews, four TextViews),
   * so a swapped pair would still compile and store the wrong view. bind's call must list them in
   * exactly this order.
   */
  private ReachStandardVideoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clRight,
      @NonNull ConstraintLayout clSeekbar, @NonNull TextView current,
      @NonNull FrameLayout failedLayout, @NonNull AppCompatImageView fullscreen,
      @NonNull AppCompatImageView fullscreen2, @NonNull AppCompatImageView ivLike,
      @NonNull AppCompatImageView ivMessage, @NonNull AppCompatImageView ivShare,
      @NonNull ProgressBar loading, @NonNull FrameLayout replyLayout, @NonNull SeekBar seekbar,
      @NonNull AppCompatImageView start, @NonNull FrameLayout surfaceContainer,
      @NonNull AppCompatImageView thumb, @NonNull TextView total, @NonNull TextView tvLike,
      @NonNull TextView tvMessage, @NonNull View viewLeft) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clRight = clRight;
    this.clSeekbar = clSeekbar;
    this.current = current;
    this.failedLayout = failedLayout;
    this.fullscreen = fullscreen;
    this.fullscreen2 = fullscreen2;
    this.ivLike = ivLike;
    this.ivMessage = ivMessage;
    this.ivShare = ivShare;
    this.loading = loading;
    this.replyLayout = replyLayout;
    this.seekbar = seekbar;
    this.start = start;
    this.surfaceContainer = surfaceContainer;
    this.thumb = thumb;
    this.total = total;
    this.tvLike = tvLike;
    this.tvMessage = tvMessage;
    this.viewLeft = viewLeft;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachStandardVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachStandardVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false builds the root's layout params from parent
    // while keeping the returned view the root itself; attachToParent true requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.reach_standard_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachStandardVideoLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block with id still set to the child being sought; for
    // example, if clBottom and clRight are found but clSeekbar is not, control reaches the throw
    // with id equal to R.id.clSeekbar, and the later seventeen lookups never run.
    missingId: {
      id = R.id.clBottom;
      // ViewBindings.findChildViewById hands back its result through an unchecked generic cast. A
      // child with this id but a different class therefore throws ClassCastException at this
      // assignment instead of breaking out as missing.
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clRight;
      ConstraintLayout clRight = ViewBindings.findChildViewById(rootView, id);
      if (clRight == null) {
        break missingId;
      }

      id = R.id.clSeekbar;
      ConstraintLayout clSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (clSeekbar == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      // The id resource is failed_layout while the field is failedLayout; the same snake_case to
      // camelCase mapping applies to reply_layout and surface_container.
      id = R.id.failed_layout;
      FrameLayout failedLayout = ViewBindings.findChildViewById(rootView, id);
      if (failedLayout == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      AppCompatImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.fullscreen2;
      AppCompatImageView fullscreen2 = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen2 == null) {
        break missingId;
      }

      id = R.id.ivLike;
      AppCompatImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivMessage;
      AppCompatImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.ivShare;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.reply_layout;
      FrameLayout replyLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyLayout == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.start;
      AppCompatImageView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.surface_container;
      FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.thumb;
      AppCompatImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.viewLeft;
      View viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      // The cast happens only after all twenty lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ReachStandardVideoLayoutBinding((ConstraintLayout) rootView, clBottom, clRight,
          clSeekbar, current, failedLayout, fullscreen, fullscreen2, ivLike, ivMessage, ivShare,
          loading, replyLayout, seekbar, start, surfaceContainer, thumb, total, tvLike, tvMessage,
          viewLeft);
    }
    // id always holds an R.id constant at this point, so getResourceName resolves it to its
    // package:type/entry name for the message; an id unknown to these resources would make
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
