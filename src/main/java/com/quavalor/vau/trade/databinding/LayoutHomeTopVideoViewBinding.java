/*
 * Binds the home top-video layout, whose root is a ConstraintLayout holding a sound-switch icon
 * and a FrameLayout surface container. Unlike the toolbar and no-network bindings, inflate creates
 * a separate root, uses parent only for layout parameters, and attaches the root afterwards only
 * when asked. bind checks that both children exist before casting the root.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutHomeTopVideoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSoundSwitch;

  @NonNull
  public final FrameLayout surfaceContainer;

  private LayoutHomeTopVideoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSoundSwitch, @NonNull FrameLayout surfaceContainer) {
    this.rootView = rootView;
    this.ivSoundSwitch = ivSoundSwitch;
    this.surfaceContainer = surfaceContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeTopVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeTopVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view manually keeps the returned root the layout's own root
    // rather than parent.
    View root = inflater.inflate(R.layout.layout_home_top_video_view, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeTopVideoViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivSoundSwitch;
      AppCompatImageView ivSoundSwitch = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSoundSwitch == null) {
        break missingId;
      }

      id = R.id.surface_container;
      FrameLayout surfaceContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new LayoutHomeTopVideoViewBinding((ConstraintLayout) rootView, ivSoundSwitch,
          surfaceContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
