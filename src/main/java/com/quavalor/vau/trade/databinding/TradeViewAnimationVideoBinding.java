/*
 * Binds a layout rooted in a FrameLayout that contains a cover ImageView and a nested FrameLayout.
 * Both inflate variants end in bind, which looks up the cover first and then the container. It
 * returns a binding holding all three views as final references, or throws with the name of the
 * missing ID.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeViewAnimationVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivVideoCover;

  @NonNull
  public final FrameLayout surfaceContainer;

  private TradeViewAnimationVideoBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivVideoCover, @NonNull FrameLayout surfaceContainer) {
    this.rootView = rootView;
    this.ivVideoCover = ivVideoCover;
    this.surfaceContainer = surfaceContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeViewAnimationVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeViewAnimationVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attachment is done separately, so bind always
    // receives the FrameLayout root.
    View root = inflater.inflate(R.layout.trade_view_animation_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeViewAnimationVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivVideoCover;
      ImageView ivVideoCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      // The lookup uses the ID surface_container, so a failure message names that ID, not the
      // field surfaceContainer.
      id = R.id.surface_container;
      FrameLayout surfaceContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      // Both children were found non-null; the root itself must be a FrameLayout for this cast to
      // succeed.
      return new TradeViewAnimationVideoBinding((FrameLayout) rootView, ivVideoCover,
          surfaceContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
