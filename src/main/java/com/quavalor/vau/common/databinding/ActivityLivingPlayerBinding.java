/*
 * Binds the views of the activity_living_player layout to typed final fields, so callers avoid
 * repeated id lookups. An instance comes from inflate, which inflates the layout and then calls
 * bind, or from calling bind on an already inflated root. bind looks up each required child by id
 * in a fixed order and wraps the included top section in that layout's own binding class. It then
 * passes everything to the private constructor. The first id that finds no view ends the lookups
 * and raises a NullPointerException carrying that id's resource name.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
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

import com.quavalor.vau.common.R;
import com.quavalor.vau.live.widget.heart.HeartLayout;

/**
 * Instances are holders whose fields are all final and set once by the constructor.
 */
public final class ActivityLivingPlayerBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes this same object as clRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAccountTop;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clLiveCancel;

  /**
   * Not looked up by id: bind assigns the root view itself, so clRoot and getRoot() are one
   * object.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clTexture;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final AppCompatImageView fullTips;

  @NonNull
  public final AppCompatImageView fullscreen;

  @NonNull
  public final AppCompatImageView fullscreen2;

  /**
   * Field names are the layout ids in camel case, as guideline_h87 gives guidelineH87 and iv_left
   * gives ivLeft.
   */
  @NonNull
  public final Guideline guidelineH87;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivFinish;

  @NonNull
  public final ConstraintLayout ivLeft;

  @NonNull
  public final AppCompatImageView ivLike;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivMessage;

  @NonNull
  public final ConstraintLayout ivMessageLeft;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final ConstraintLayout leftView;

  /**
   * Holds a binding for an included layout rather than a view, built by that class's bind from the
   * included root.
   */
  @NonNull
  public final IncludeActivityLivingPlayerTopBinding livingTopHorizontal;

  @NonNull
  public final HeartLayout mHeartLayout;

  @NonNull
  public final RecyclerView rvMessage;

  @NonNull
  public final ProgressBar streamBuffering;

  @NonNull
  public final TextureView surfaceView;

  @NonNull
  public final AppCompatTextView tvAccountRight;

  @NonNull
  public final TextView tvCancelTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final AppCompatTextView tvGetIt;

  @NonNull
  public final TextView tvLeftTip;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final AppCompatTextView tvWatchCount;

  /**
   * Typed as plain View, so bind accepts a view of any class for this id.
   */
  @NonNull
  public final View viewLeft;

  /**
   * Private, so instances come only from bind once every lookup has succeeded; the parameter order
   * must match the constructor call at the end of bind.
   */
  private ActivityLivingPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAccountTop, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout clLiveCancel, @NonNull ConstraintLayout clRoot,
      @NonNull ConstraintLayout clTexture, @NonNull ConstraintLayout clTop,
      @NonNull AppCompatImageView fullTips, @NonNull AppCompatImageView fullscreen,
      @NonNull AppCompatImageView fullscreen2, @NonNull Guideline guidelineH87,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivFinish,
      @NonNull ConstraintLayout ivLeft, @NonNull AppCompatImageView ivLike,
      @NonNull AppCompatImageView ivLogo, @NonNull AppCompatImageView ivMessage,
      @NonNull ConstraintLayout ivMessageLeft, @NonNull AppCompatImageView ivShare,
      @NonNull ConstraintLayout leftView,
      @NonNull IncludeActivityLivingPlayerTopBinding livingTopHorizontal,
      @NonNull HeartLayout mHeartLayout, @NonNull RecyclerView rvMessage,
      @NonNull ProgressBar streamBuffering, @NonNull TextureView surfaceView,
      @NonNull AppCompatTextView tvAccountRight, @NonNull TextView tvCancelTitle,
      @NonNull TextView tvContent, @NonNull AppCompatTextView tvGetIt,
      @NonNull TextView tvLeftTip, @NonNull TextView tvLike, @NonNull TextView tvMessage,
      @NonNull AppCompatTextView tvWatchCount, @NonNull View viewLeft) {
    this.rootView = rootView;
    this.clAccountTop = clAccountTop;
    this.clBottom = clBottom;
    this.clLiveCancel = clLiveCancel;
    this.clRoot = clRoot;
    this.clTexture = clTexture;
    this.clTop = clTop;
    this.fullTips = fullTips;
    this.fullscreen = fullscreen;
    this.fullscreen2 = fullscreen2;
    this.guidelineH87 = guidelineH87;
    this.ivClose = ivClose;
    this.ivFinish = ivFinish;
    this.ivLeft = ivLeft;
    this.ivLike = ivLike;
    this.ivLogo = ivLogo;
    this.ivMessage = ivMessage;
    this.ivMessageLeft = ivMessageLeft;
    this.ivShare = ivShare;
    this.leftView = leftView;
    this.livingTopHorizontal = livingTopHorizontal;
    this.mHeartLayout = mHeartLayout;
    this.rvMessage = rvMessage;
    this.streamBuffering = streamBuffering;
    this.surfaceView = surfaceView;
    this.tvAccountRight = tvAccountRight;
    this.tvCancelTitle = tvCancelTitle;
    this.tvContent = tvContent;
    this.tvGetIt = tvGetIt;
    this.tvLeftTip = tvLeftTip;
    this.tvLike = tvLike;
    this.tvMessage = tvMessage;
    this.tvWatchCount = tvWatchCount;
    this.viewLeft = viewLeft;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivingPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the returned root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivingPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand afterwards, so bind receives the
    // layout's own root rather than parent. Parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_living_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivingPlayerBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that was not found.
    int id;
    // A labeled block: each failed lookup breaks out to the error path below, and only a complete
    // set of views reaches the return inside.
    missingId: {
      id = R.id.clAccountTop;
      // Searches the root's children for the id and yields null when none matches, which sends
      // control to the error path.
      ConstraintLayout clAccountTop = ViewBindings.findChildViewById(rootView, id);
      if (clAccountTop == null) {
        break missingId;
      }

      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clLiveCancel;
      ConstraintLayout clLiveCancel = ViewBindings.findChildViewById(rootView, id);
      if (clLiveCancel == null) {
        break missingId;
      }

      // Cast rather than looked up; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.clTexture;
      ConstraintLayout clTexture = ViewBindings.findChildViewById(rootView, id);
      if (clTexture == null) {
        break missingId;
      }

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

      id = R.id.guideline_h87;
      Guideline guidelineH87 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineH87 == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivFinish;
      AppCompatImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ConstraintLayout ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivLike;
      AppCompatImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivMessage;
      AppCompatImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.ivMessageLeft;
      ConstraintLayout ivMessageLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageLeft == null) {
        break missingId;
      }

      id = R.id.ivShare;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.leftView;
      ConstraintLayout leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.livingTopHorizontal;
      // Looked up as a plain View because it is the root of an included layout; the next line
      // wraps it.
      View livingTopHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (livingTopHorizontal == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups run, so its work happens even if
      // a later id turns out to be missing.
      IncludeActivityLivingPlayerTopBinding binding_livingTopHorizontal = IncludeActivityLivingPlayerTopBinding.bind(livingTopHorizontal);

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

      id = R.id.stream_buffering;
      ProgressBar streamBuffering = ViewBindings.findChildViewById(rootView, id);
      if (streamBuffering == null) {
        break missingId;
      }

      id = R.id.surface_view;
      TextureView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.tv_account_right;
      AppCompatTextView tvAccountRight = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountRight == null) {
        break missingId;
      }

      id = R.id.tv_cancel_title;
      TextView tvCancelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvGetIt;
      AppCompatTextView tvGetIt = ViewBindings.findChildViewById(rootView, id);
      if (tvGetIt == null) {
        break missingId;
      }

      id = R.id.tv_left_tip;
      TextView tvLeftTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTip == null) {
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

      id = R.id.tvWatchCount;
      AppCompatTextView tvWatchCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchCount == null) {
        break missingId;
      }

      id = R.id.viewLeft;
      // The last lookup; reaching the return below means every required id resolved.
      View viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      // Arguments line up one for one with the constructor's parameters; many share a type, so a
      // swapped pair would still compile.
      return new ActivityLivingPlayerBinding((ConstraintLayout) rootView, clAccountTop, clBottom,
          clLiveCancel, clRoot, clTexture, clTop, fullTips, fullscreen, fullscreen2, guidelineH87,
          ivClose, ivFinish, ivLeft, ivLike, ivLogo, ivMessage, ivMessageLeft, ivShare, leftView,
          binding_livingTopHorizontal, mHeartLayout, rvMessage, streamBuffering, surfaceView,
          tvAccountRight, tvCancelTitle, tvContent, tvGetIt, tvLeftTip, tvLike, tvMessage,
          tvWatchCount, viewLeft);
    }
    // Turns the numeric id left in id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an exception at bind time instead of as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
