/*
 * Inflates standard_video_layout and binds twenty of its descendant views to final public fields,
 * alongside a RelativeLayout root. These include layout containers, a seek bar, a progress bar, a
 * frame for the video surface, and image and text views. Either inflate method builds the tree and
 * delegates to bind. bind searches the ids one by one in a fixed order, stops at the first absent
 * one, and throws naming it. Only when every view is found does it call the private constructor,
 * whose long parameter list must stay in step with the argument list in bind.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class StandardVideoLayoutBinding implements ViewBinding {
  /**
   * getRoot returns this field. bind fills it by casting its argument, so a root other than
   * RelativeLayout throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clRight;

  @NonNull
  public final ConstraintLayout clSeekbar;

  @NonNull
  public final TextView current;

  @NonNull
  public final RelativeLayout failedLayout;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final ImageView fullscreen2;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RelativeLayout replyLayout;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final ImageView start;

  @NonNull
  public final FrameLayout surfaceContainer;

  @NonNull
  public final ImageView thumb;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvMessage;

  /**
   * Typed as plain View, so any widget carrying the view_left id is accepted.
   */
  @NonNull
  public final View viewLeft;

  /**
   * Most parameters share types, such as eight ImageView and five TextView. Swapping two of them
   * still compiles but binds the wrong views, so the order here must match the call in bind.
   */
  private StandardVideoLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clRight,
      @NonNull ConstraintLayout clSeekbar, @NonNull TextView current,
      @NonNull RelativeLayout failedLayout, @NonNull ImageView fullscreen,
      @NonNull ImageView fullscreen2, @NonNull ImageView ivLike, @NonNull ImageView ivMessage,
      @NonNull ImageView ivShare, @NonNull ProgressBar loading,
      @NonNull RelativeLayout replyLayout, @NonNull SeekBar seekbar, @NonNull ImageView start,
      @NonNull FrameLayout surfaceContainer, @NonNull ImageView thumb, @NonNull TextView total,
      @NonNull TextView tvLike, @NonNull TextView tvMessage, @NonNull View viewLeft) {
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandardVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandardVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the new root itself and the parent only
    // supplies layout parameters. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.standard_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandardVideoLayoutBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it names the first missing view. Example: if
    // iv_like is absent, the first seven views were found, and the ten ids after iv_like are never
    // searched.
    int id;
    missingId: {
      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clRight;
      ConstraintLayout clRight = ViewBindings.findChildViewById(rootView, id);
      if (clRight == null) {
        break missingId;
      }

      id = R.id.cl_seekbar;
      ConstraintLayout clSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (clSeekbar == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = R.id.failed_layout;
      RelativeLayout failedLayout = ViewBindings.findChildViewById(rootView, id);
      if (failedLayout == null) {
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

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_message;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      // This id constant comes from the com.luck.picture.lib R class, not the app's own R, so the
      // lookup depends on that library being on the build classpath.
      id = com.luck.picture.lib.R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.reply_layout;
      RelativeLayout replyLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyLayout == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      // Also taken from another library's R class, com.facebook.R, with the same build dependency
      // as the loading lookup above.
      id = com.facebook.R.id.start;
      ImageView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.surface_container;
      FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.thumb;
      ImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.view_left;
      View viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      // Every local here was checked for null above, so the non-null contract of each public field
      // holds.
      return new StandardVideoLayoutBinding((RelativeLayout) rootView, clBottom, clRight, clSeekbar,
          current, failedLayout, fullscreen, fullscreen2, ivLike, ivMessage, ivShare, loading,
          replyLayout, seekbar, start, surfaceContainer, thumb, total, tvLike, tvMessage,
          viewLeft);
    }
    // getResourceName converts the remembered id into a full resource name. The thrown type is
    // NullPointerException, with the prefix and that name as its message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
