/*
 * Holds typed references to the views of the reach_activity_living_player layout, so callers use
 * fields instead of repeated id lookups. A caller gets an instance in one of two ways: inflate
 * builds the layout and hands its root to bind, or bind is called on a root that is already
 * inflated. bind looks up each required id beneath the root in a fixed order and stops at the
 * first one that is absent, throwing an exception that names that id. Only when every view is
 * found does bind call the private constructor, which just stores the views. The
 * livingTopHorizontal include is wrapped in its own binding object rather than exposed as a bare
 * view.
 */
package com.quavalor.vau.home.databinding;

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

import com.quavalor.vau.home.R;
import com.quavalor.vau.home.reach.util.HeartLayout;

/**
 * Every field is final and assigned once in the constructor, so a binding stays tied to the view
 * tree it was built from; inflating the layout again needs a new binding.
 */
public final class ReachActivityLivingPlayerBinding implements ViewBinding {
  /**
   * Same object as clRoot; getRoot returns it to meet the ViewBinding contract.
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
   * Not looked up by id: bind casts the root itself into this field, because findChildViewById
   * only searches the root's descendants and would never return the root.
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
   * A Guideline positions the views constrained to it and draws nothing itself.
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
   * Binding for the included top bar; the include's own views are reached through this object's
   * fields, which are resolved relative to the include's root.
   */
  @NonNull
  public final ReachIncludeActivityLivingPlayerTopBinding livingTopHorizontal;

  @NonNull
  public final HeartLayout mHeartLayout;

  @NonNull
  public final RecyclerView rvMessage;

  @NonNull
  public final ProgressBar streamBuffering;

  /**
   * Typed as a TextureView despite its name, so code that expects a SurfaceView or a SurfaceHolder
   * will not compile against it.
   */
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

  @NonNull
  public final View viewLeft;

  private ReachActivityLivingPlayerBinding(@NonNull ConstraintLayout rootView,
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
      @NonNull ReachIncludeActivityLivingPlayerTopBinding livingTopHorizontal,
      @NonNull HeartLayout mHeartLayout, @NonNull RecyclerView rvMessage,
      @NonNull ProgressBar streamBuffering, @NonNull TextureView surfaceView,
      @NonNull AppCompatTextView tvAccountRight, @NonNull TextView tvCancelTitle,
      @NonNull TextView tvContent, @NonNull AppCompatTextView tvGetIt, @NonNull TextView tvLeftTip,
      @NonNull TextView tvLike, @NonNull TextView tvMessage, @NonNull AppCompatTextView tvWatchCount,
      @NonNull View viewLeft) {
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
    // Returns the same instance on each call; after the two-argument inflate with attachToParent
    // true, this view is already a child of that parent.
    return rootView;
  }

  @NonNull
  public static ReachActivityLivingPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the root's XML
    // layout_width and layout_height are not applied until it is added to a parent that supplies
    // them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachActivityLivingPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from its XML
    // attributes; attaching is always false here and is done separately below, so the method can
    // return the binding either way.
    View root = inflater.inflate(R.layout.reach_activity_living_player, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if an id is missing the exception is thrown after the root
    // has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ReachActivityLivingPlayerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the exception can name the missing view.
    int id;
    // Each step sets id before its lookup, so a break leaves id at the view that failed. For
    // example, if clTop is absent, clAccountTop through clTexture were found, id equals R.id.clTop
    // and the message names that resource. Lookups after the first failure are never tried.
    missingId: {
      id = R.id.clAccountTop;
      // findChildViewById is generic, so its result is cast to the declared type on assignment; a
      // view with the right id but another class throws ClassCastException here rather than the
      // missing-view exception.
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

      // The root is taken as clRoot with no lookup and no null check; if the inflated root is not
      // a ConstraintLayout, this cast throws ClassCastException before any of the later views are
      // looked up.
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
      // The include is found as a plain View and then handed to the included layout's own bind,
      // which resolves the top bar's children relative to it.
      View livingTopHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (livingTopHorizontal == null) {
        break missingId;
      }
      // This bind runs as soon as the include is found, so whatever it does with a faulty include
      // happens before mHeartLayout and the views after it are looked up.
      ReachIncludeActivityLivingPlayerTopBinding binding_livingTopHorizontal = ReachIncludeActivityLivingPlayerTopBinding.bind(livingTopHorizontal);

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
      View viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      // rootView is cast again here instead of reusing clRoot; both refer to the same object.
      return new ReachActivityLivingPlayerBinding((ConstraintLayout) rootView, clAccountTop, clBottom,
          clLiveCancel, clRoot, clTexture, clTop, fullTips, fullscreen, fullscreen2, guidelineH87,
          ivClose, ivFinish, ivLeft, ivLike, ivLogo, ivMessage, ivMessageLeft, ivShare, leftView,
          binding_livingTopHorizontal, mHeartLayout, rvMessage, streamBuffering, surfaceView,
          tvAccountRight, tvCancelTitle, tvContent, tvGetIt, tvLeftTip, tvLike, tvMessage,
          tvWatchCount, viewLeft);
    }
    // Reached only through a break, while id still holds the failing view's id; getResourceName
    // turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException, so a caller that handles missing views must catch
    // that type; a partly filled binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
