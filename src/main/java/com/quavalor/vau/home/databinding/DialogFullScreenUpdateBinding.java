/*
 * Binds the views of R.layout.dialog_full_screen_update to typed fields, including the custom
 * SlideToUpdateView and GradientTextView widgets and a BlurView. bind checks the eight required
 * children one by one in a fixed order. It calls the private constructor only when all of them
 * were found, so no field of a built binding is null. The inflate overloads inflate the layout,
 * optionally attach it, and defer to bind.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.base.ui.widget.GradientTextView;
import com.quavalor.vau.home.R;
import com.quavalor.vau.home.widget.SlideToUpdateView;

import eightbitlab.com.blurview.BlurView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogFullScreenUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlurView blurView;

  /**
   * A nested ConstraintLayout found by id under the root; it is a separate view from rootView,
   * which is what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clUpdateContent;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final SlideToUpdateView slideView;

  @NonNull
  public final TextView tvUpdateDesc;

  @NonNull
  public final TextView tvUpdateTitle;

  @NonNull
  public final GradientTextView tvVersion;

  @NonNull
  public final TextView tvVersionTitle;

  private DialogFullScreenUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlurView blurView, @NonNull ConstraintLayout clUpdateContent,
      @NonNull AppCompatImageView ivClose, @NonNull SlideToUpdateView slideView,
      @NonNull TextView tvUpdateDesc, @NonNull TextView tvUpdateTitle,
      @NonNull GradientTextView tvVersion, @NonNull TextView tvVersionTitle) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.clUpdateContent = clUpdateContent;
    this.ivClose = ivClose;
    this.slideView = slideView;
    this.tvUpdateDesc = tvUpdateDesc;
    this.tvUpdateTitle = tvUpdateTitle;
    this.tvVersion = tvVersion;
    this.tvVersionTitle = tvVersionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is neither attached nor given layout params from a parent.
   */
  @NonNull
  public static DialogFullScreenUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFullScreenUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only helps create the root's layout params,
    // and attaching is done by the addView below.
    View root = inflater.inflate(R.layout.dialog_full_screen_update, parent, false);
    // attachToParent true requires a non-null parent, as addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFullScreenUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Example: if slideView is missing, blurView, clUpdateContent and ivClose are found. id is
      // R.id.slideView at the break, and the four later lookups never run.
      id = R.id.blurView;
      BlurView blurView = (BlurView) ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.clUpdateContent;
      ConstraintLayout clUpdateContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clUpdateContent == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.slideView;
      SlideToUpdateView slideView = (SlideToUpdateView) ViewBindings.findChildViewById(rootView, id);
      if (slideView == null) {
        break missingId;
      }

      id = R.id.tvUpdateDesc;
      TextView tvUpdateDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateDesc == null) {
        break missingId;
      }

      id = R.id.tvUpdateTitle;
      TextView tvUpdateTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTitle == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      // A view with this id that is not a GradientTextView throws ClassCastException here, not the
      // missing-view error.
      GradientTextView tvVersion = (GradientTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tvVersionTitle;
      TextView tvVersionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVersionTitle == null) {
        break missingId;
      }

      // tvUpdateDesc, tvUpdateTitle and tvVersionTitle share the TextView type, so a swap among
      // them would still compile; keep the constructor's parameter order.
      return new DialogFullScreenUpdateBinding((ConstraintLayout) rootView, blurView,
          clUpdateContent, ivClose, slideView, tvUpdateDesc, tvUpdateTitle, tvVersion,
          tvVersionTitle);
    }
    // The id left by the block becomes a resource name, such as one ending in id/slideView, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
