/*
 * Holds references to the views of the dialog_bottom_action_icon layout, which include a
 * LottieAnimationView. inflate builds the layout and hands its root to bind. bind looks up each
 * child id in turn and either returns a holder or throws a NullPointerException naming the first
 * id it did not find. Unlike the other view fields, lyDialogIcBg is not looked up by id: it is the
 * root view itself.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.quavalor.vau.common.R;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBottomActionIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout customView;

  @NonNull
  public final LottieAnimationView ivIcon;

  /**
   * Same object as rootView; bind assigns it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout lyDialogIcBg;

  @NonNull
  public final FrameLayout rightTopView;

  @NonNull
  public final AppCompatTextView tvDetail;

  @NonNull
  public final AuButton tvEnd;

  @NonNull
  public final AuButton tvLink;

  @NonNull
  public final AuButton tvStart;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Only reached from bind once every lookup has succeeded, so all fields are non-null.
   */
  private DialogBottomActionIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout customView, @NonNull LottieAnimationView ivIcon,
      @NonNull ConstraintLayout lyDialogIcBg, @NonNull FrameLayout rightTopView,
      @NonNull AppCompatTextView tvDetail, @NonNull AuButton tvEnd, @NonNull AuButton tvLink,
      @NonNull AuButton tvStart, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.customView = customView;
    this.ivIcon = ivIcon;
    this.lyDialogIcBg = lyDialogIcBg;
    this.rightTopView = rightTopView;
    this.tvDetail = tvDetail;
    this.tvEnd = tvEnd;
    this.tvLink = tvLink;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomActionIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomActionIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens through addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bottom_action_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomActionIconBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Any break jumps past the return to the throw, with id naming the lookup that failed.
    missingId: {
      id = R.id.customView;
      FrameLayout customView = ViewBindings.findChildViewById(rootView, id);
      if (customView == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      LottieAnimationView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // This step leaves id unchanged and does no null check. If the root is not a
      // ConstraintLayout, the cast throws ClassCastException here, before rightTopView and the
      // later views are looked up.
      ConstraintLayout lyDialogIcBg = (ConstraintLayout) rootView;

      id = R.id.rightTopView;
      FrameLayout rightTopView = ViewBindings.findChildViewById(rootView, id);
      if (rightTopView == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      AppCompatTextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvEnd;
      AuButton tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tvLink;
      AuButton tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tvStart;
      AuButton tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogBottomActionIconBinding((ConstraintLayout) rootView, customView, ivIcon,
          lyDialogIcBg, rightTopView, tvDetail, tvEnd, tvLink, tvStart, tvTitle);
    }
    // Example: with customView present and ivIcon absent, id is still R.id.ivIcon, so the
    // exception names ivIcon and the root cast is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
