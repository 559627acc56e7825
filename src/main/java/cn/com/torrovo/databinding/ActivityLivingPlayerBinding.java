/*
 * Binds the activity_living_player layout to typed fields: its containers, playback controls,
 * message list, heart view and texture surface. Both inflate overloads inflate the tree and pass
 * its root to bind. bind looks up each required child in a fixed order, wraps the included top bar
 * in ActivityLivingPlayerTopBinding, and builds the instance only when every child is present. A
 * missing id ends binding with a NullPointerException that names it, so no field of a built
 * instance is null. The layout root must be a ConstraintLayout, since it serves both as what
 * getRoot returns and as clRoot.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.signals.live.heart.HeartLayout;

public final class ActivityLivingPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAccountTop;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clLiveCancel;

  @NonNull
  public final ConstraintLayout clRight;

  /**
   * Not found by a child lookup: it is the layout root itself, the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clSeekbar;

  @NonNull
  public final ConstraintLayout clTexture;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView fullTips;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final ImageView fullscreen2;

  @NonNull
  public final ImageView ivFinish;

  /**
   * Typed as ConstraintLayout, not ImageView, so the layout must declare a ConstraintLayout or a
   * subclass of it under this id.
   */
  @NonNull
  public final ConstraintLayout ivLeft;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivMessage;

  /**
   * Also typed as ConstraintLayout; the same type rule as ivLeft applies to the view under this
   * id.
   */
  @NonNull
  public final ConstraintLayout ivMessageLeft;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final ConstraintLayout leftView;

  /**
   * A nested binding rather than a plain view. The included top bar's own views are reached
   * through its fields, and its root is the view under the livingTopHorizontal id.
   */
  @NonNull
  public final ActivityLivingPlayerTopBinding livingTopHorizontal;

  /**
   * Custom view from cn.com.torrovo.signals.live.heart. The layout must declare that class, or a
   * subclass of it, under this id.
   */
  @NonNull
  public final HeartLayout mHeartLayout;

  @NonNull
  public final RecyclerView rvMessage;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ProgressBar streamBuffering;

  /**
   * Typed as TextureView, and bind finds it by the surface_view id from the ExoPlayer library's
   * resources, not from the app's R. The layout must therefore give its TextureView that library
   * id.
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
  public final TextView tvDuration;

  @NonNull
  public final AppCompatTextView tvGetIt;

  @NonNull
  public final TextView tvLeftTip;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvWatchCount;

  @NonNull
  public final View viewLeft;

  /**
   * Private, so instances come only from bind. By the time it is called, bind has looked up and
   * type-checked every view argument.
   */
  private ActivityLivingPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAccountTop, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout clLiveCancel, @NonNull ConstraintLayout clRight,
      @NonNull ConstraintLayout clRoot, @NonNull ConstraintLayout clSeekbar,
      @NonNull ConstraintLayout clTexture, @NonNull ConstraintLayout clTop,
      @NonNull ImageView fullTips, @NonNull ImageView fullscreen, @NonNull ImageView fullscreen2,
      @NonNull ImageView ivFinish, @NonNull ConstraintLayout ivLeft, @NonNull ImageView ivLike,
      @NonNull ImageView ivLogo, @NonNull ImageView ivMessage,
      @NonNull ConstraintLayout ivMessageLeft, @NonNull ImageView ivPlay,
      @NonNull ImageView ivShare, @NonNull ImageView ivTag, @NonNull ConstraintLayout leftView,
      @NonNull ActivityLivingPlayerTopBinding livingTopHorizontal,
      @NonNull HeartLayout mHeartLayout, @NonNull RecyclerView rvMessage, @NonNull SeekBar seekBar,
      @NonNull ProgressBar streamBuffering, @NonNull TextureView surfaceView,
      @NonNull AppCompatTextView tvAccountRight, @NonNull TextView tvCancelTitle,
      @NonNull TextView tvContent, @NonNull TextView tvDuration,
      @NonNull AppCompatTextView tvGetIt, @NonNull TextView tvLeftTip, @NonNull TextView tvLike,
      @NonNull TextView tvMessage, @NonNull TextView tvPosition, @NonNull TextView tvWatchCount,
      @NonNull View viewLeft) {
    this.rootView = rootView;
    this.clAccountTop = clAccountTop;
    this.clBottom = clBottom;
    this.clLiveCancel = clLiveCancel;
    this.clRight = clRight;
    this.clRoot = clRoot;
    this.clSeekbar = clSeekbar;
    this.clTexture = clTexture;
    this.clTop = clTop;
    this.fullTips = fullTips;
    this.fullscreen = fullscreen;
    this.fullscreen2 = fullscreen2;
    this.ivFinish = ivFinish;
    this.ivLeft = ivLeft;
    this.ivLike = ivLike;
    this.ivLogo = ivLogo;
    this.ivMessage = ivMessage;
    this.ivMessageLeft = ivMessageLeft;
    this.ivPlay = ivPlay;
    this.ivShare = ivShare;
    this.ivTag = ivTag;
    this.leftView = leftView;
    this.livingTopHorizontal = livingTopHorizontal;
    this.mHeartLayout = mHeartLayout;
    this.rvMessage = rvMessage;
    this.seekBar = seekBar;
    this.streamBuffering = streamBuffering;
    this.surfaceView = surfaceView;
    this.tvAccountRight = tvAccountRight;
    this.tvCancelTitle = tvCancelTitle;
    this.tvContent = tvContent;
    this.tvDuration = tvDuration;
    this.tvGetIt = tvGetIt;
    this.tvLeftTip = tvLeftTip;
    this.tvLike = tvLike;
    this.tvMessage = tvMessage;
    this.tvPosition = tvPosition;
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
    // With no parent, the inflater has no container to derive the root's layout params from, and
    // the returned root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivingPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false, so inflate returns the layout root that bind expects
    // rather than parent; parent is still used to create the root's layout params.
    View root = inflater.inflate(R.layout.activity_living_player, parent, false);
    if (attachToParent) {
      // Valid only with a non-null parent; attachToParent true with a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivingPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every lookup stores its id before searching, so a break leaves id naming the first missing
    // view. Order matters for the message: if clBottom and viewLeft were both absent, the
    // exception would name clBottom, because it is checked first.
    missingId: {
      id = R.id.clAccountTop;
      // findChildViewById searches beneath rootView, not rootView itself. Its result is checked
      // against the declared type on assignment, so a wrong-typed view fails with
      // ClassCastException rather than reaching the missing-view path.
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

      id = R.id.clRight;
      ConstraintLayout clRight = ViewBindings.findChildViewById(rootView, id);
      if (clRight == null) {
        break missingId;
      }

      // Not looked up: the root is cast directly, which throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.clSeekbar;
      ConstraintLayout clSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (clSeekbar == null) {
        break missingId;
      }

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
      ImageView fullTips = ViewBindings.findChildViewById(rootView, id);
      if (fullTips == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.fullscreen2;
      ImageView fullscreen2 = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen2 == null) {
        break missingId;
      }

      id = R.id.ivFinish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      // Assigned to a ConstraintLayout variable, so a view of another class under ivLeft fails
      // right here with ClassCastException.
      id = R.id.ivLeft;
      ConstraintLayout ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivMessage;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.ivMessageLeft;
      ConstraintLayout ivMessageLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageLeft == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivTag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.leftView;
      ConstraintLayout leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.livingTopHorizontal;
      View livingTopHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (livingTopHorizontal == null) {
        break missingId;
      }
      // Runs only once the included view exists; any exception from
      // ActivityLivingPlayerTopBinding.bind leaves this method uncaught, before any later views
      // are checked.
      ActivityLivingPlayerTopBinding binding_livingTopHorizontal = ActivityLivingPlayerTopBinding.bind(livingTopHorizontal);

      id = R.id.mHeartLayout;
      // If the view under this id is not a HeartLayout, the failure is a ClassCastException on
      // this assignment, not the missing-view NullPointerException.
      HeartLayout mHeartLayout = ViewBindings.findChildViewById(rootView, id);
      if (mHeartLayout == null) {
        break missingId;
      }

      id = R.id.rvMessage;
      RecyclerView rvMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvMessage == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.streamBuffering;
      ProgressBar streamBuffering = ViewBindings.findChildViewById(rootView, id);
      if (streamBuffering == null) {
        break missingId;
      }

      // This id comes from the ExoPlayer library's R class. Renaming the TextureView's id in the
      // layout to an app id would make this lookup fail.
      id = com.google.android.exoplayer2.R.id.surface_view;
      TextureView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.tvAccountRight;
      AppCompatTextView tvAccountRight = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountRight == null) {
        break missingId;
      }

      // Bound from the id tv_cancel_title, which differs in form from the field name, so a layout
      // search for tvCancelTitle will not find it.
      id = R.id.tv_cancel_title;
      TextView tvCancelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelTitle == null) {
        break missingId;
      }

      // Bound from the id tv_content; the field name tvContent does not match the id text.
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvGetIt;
      AppCompatTextView tvGetIt = ViewBindings.findChildViewById(rootView, id);
      if (tvGetIt == null) {
        break missingId;
      }

      id = R.id.tvLeftTip;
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

      id = R.id.tvPosition;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tvWatchCount;
      TextView tvWatchCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchCount == null) {
        break missingId;
      }

      id = R.id.viewLeft;
      View viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      // rootView is cast again here, and it is the same object already stored as clRoot, so the
      // rootView field and clRoot refer to one view.
      return new ActivityLivingPlayerBinding((ConstraintLayout) rootView, clAccountTop, clBottom,
          clLiveCancel, clRight, clRoot, clSeekbar, clTexture, clTop, fullTips, fullscreen,
          fullscreen2, ivFinish, ivLeft, ivLike, ivLogo, ivMessage, ivMessageLeft, ivPlay, ivShare,
          ivTag, leftView, binding_livingTopHorizontal, mHeartLayout, rvMessage, seekBar,
          streamBuffering, surfaceView, tvAccountRight, tvCancelTitle, tvContent, tvDuration,
          tvGetIt, tvLeftTip, tvLike, tvMessage, tvPosition, tvWatchCount, viewLeft);
    }
    // Reached only through a break. It turns the numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, which keeps the non-null promise of bind and of both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
