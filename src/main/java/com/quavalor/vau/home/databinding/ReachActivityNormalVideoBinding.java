/*
 * Holds typed references to the views of the reach_activity_normal_video layout and follows the
 * same flow as the living-player binding: inflate builds the layout and passes its root to bind.
 * bind looks up each required id beneath the root and throws with the name of the first one that
 * is absent; otherwise it stores all of them through the private constructor. The video surface is
 * a NormalVideoView found by id. The livingTopHorizontal include is wrapped in the history-player
 * top binding, even though its id name matches the living screen's.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.vau.home.R;
import com.quavalor.vau.home.reach.util.HeartLayout;
import com.quavalor.vau.home.reach.util.NormalVideoView;

public final class ReachActivityNormalVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final AppCompatImageView fullTips;

  @NonNull
  public final Guideline guidelineH87;

  @NonNull
  public final AppCompatImageView ivFinish;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivTag;

  /**
   * Typed as the history-player top binding, so code written against the living player's top-bar
   * fields cannot be reused here unchanged.
   */
  @NonNull
  public final ReachIncludeActivityHistoryPlayerTopBinding livingTopHorizontal;

  @NonNull
  public final HeartLayout mHeartLayout;

  @NonNull
  public final RecyclerView rvMessage;

  @NonNull
  public final AppCompatTextView tvGetIt;

  @NonNull
  public final TextView tvWatchCount;

  @NonNull
  public final NormalVideoView videoView;

  private ReachActivityNormalVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull AppCompatImageView fullTips,
      @NonNull Guideline guidelineH87, @NonNull AppCompatImageView ivFinish,
      @NonNull AppCompatImageView ivLogo, @NonNull AppCompatImageView ivTag,
      @NonNull ReachIncludeActivityHistoryPlayerTopBinding livingTopHorizontal,
      @NonNull HeartLayout mHeartLayout, @NonNull RecyclerView rvMessage,
      @NonNull AppCompatTextView tvGetIt, @NonNull TextView tvWatchCount,
      @NonNull NormalVideoView videoView) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.fullTips = fullTips;
    this.guidelineH87 = guidelineH87;
    this.ivFinish = ivFinish;
    this.ivLogo = ivLogo;
    this.ivTag = ivTag;
    this.livingTopHorizontal = livingTopHorizontal;
    this.mHeartLayout = mHeartLayout;
    this.rvMessage = rvMessage;
    this.tvGetIt = tvGetIt;
    this.tvWatchCount = tvWatchCount;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachActivityNormalVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachActivityNormalVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate methods, parent only supplies layout params here; attaching happens
    // on the next lines and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.reach_activity_normal_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachActivityNormalVideoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the exception can name the missing view.
    int id;
    // Twelve ids are checked in this fixed order, and the first missing one ends the block with id
    // still set to it. For example, a missing ivTag leaves id equal to R.id.ivTag, with clTop
    // through ivLogo already found.
    missingId: {
      id = R.id.clTop;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.fullTips;
      AppCompatImageView fullTips = ViewBindings.findChildViewById(rootView, id);
      if (fullTips == null) {
        break missingId;
      }

      id = R.id.guideline_h87;
      Guideline guidelineH87 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineH87 == null) {
        break missingId;
      }

      id = R.id.ivFinish;
      AppCompatImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivTag;
      AppCompatImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.livingTopHorizontal;
      View livingTopHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (livingTopHorizontal == null) {
        break missingId;
      }
      // Bound as soon as the include view is found, before mHeartLayout and the remaining views
      // are looked up.
      ReachIncludeActivityHistoryPlayerTopBinding binding_livingTopHorizontal = ReachIncludeActivityHistoryPlayerTopBinding.bind(livingTopHorizontal);

      id = R.id.mHeartLayout;
      HeartLayout mHeartLayout = ViewBindings.findChildViewById(rootView, id);
      if (mHeartLayout == null) {
        break missingId;
      }

      id = R.id.rvMessage;
      RecyclerView rvMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvMessage == null) {
        break missingId;
      }

      id = R.id.tvGetIt;
      AppCompatTextView tvGetIt = ViewBindings.findChildViewById(rootView, id);
      if (tvGetIt == null) {
        break missingId;
      }

      id = R.id.tvWatchCount;
      // tvWatchCount is a plain TextView here, unlike the AppCompatTextView of the same name in
      // the living-player binding, so code shared by both screens can only rely on the TextView
      // type.
      TextView tvWatchCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchCount == null) {
        break missingId;
      }

      id = R.id.videoView;
      // If the layout's videoView element is another class, this assignment throws
      // ClassCastException rather than the missing-view exception.
      NormalVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // This is the only place the root's type is tested, so a root that is not a ConstraintLayout
      // throws ClassCastException only after every child was found.
      return new ReachActivityNormalVideoBinding((ConstraintLayout) rootView, clTop, fullTips,
          guidelineH87, ivFinish, ivLogo, ivTag, binding_livingTopHorizontal, mHeartLayout,
          rvMessage, tvGetIt, tvWatchCount, videoView);
    }
    // Reached only through a break, so id names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
