/*
 * Wraps the old_dialog_bottom_action_icon layout and exposes eight children: two FrameLayouts, a
 * LottieAnimationView and five AppCompatTextViews. inflate builds the tree and hands the new root
 * to bind. bind resolves the children one at a time and creates the binding only when every one is
 * found; otherwise it throws and names the first id that was missing. The constructor is private,
 * so an instance can only come from bind.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OldDialogBottomActionIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * customView and rightTopView are FrameLayouts, which are ViewGroups, so views can be added to
   * them at run time.
   */
  @NonNull
  public final FrameLayout customView;

  /**
   * bind casts the view with this id to LottieAnimationView. If the layout declares a different
   * class for the id, the cast throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView ivIcon;

  @NonNull
  public final FrameLayout rightTopView;

  @NonNull
  public final AppCompatTextView tvDetail;

  @NonNull
  public final AppCompatTextView tvEnd;

  @NonNull
  public final AppCompatTextView tvLink;

  @NonNull
  public final AppCompatTextView tvStart;

  @NonNull
  public final AppCompatTextView tvTitle;

  private OldDialogBottomActionIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout customView, @NonNull LottieAnimationView ivIcon,
      @NonNull FrameLayout rightTopView, @NonNull AppCompatTextView tvDetail,
      @NonNull AppCompatTextView tvEnd, @NonNull AppCompatTextView tvLink,
      @NonNull AppCompatTextView tvStart, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.customView = customView;
    this.ivIcon = ivIcon;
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
  public static OldDialogBottomActionIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OldDialogBottomActionIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is not attached by the inflater. With
    // attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.old_dialog_bottom_action_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OldDialogBottomActionIconBinding bind(@NonNull View rootView) {
    // When a child is missing, id still holds the id that was not found.
    int id;
    // The lookups follow field order: customView, ivIcon, rightTopView, then tvDetail, tvEnd,
    // tvLink, tvStart and tvTitle. If both tvEnd and tvTitle are absent, the checks stop at tvEnd,
    // the fifth lookup, and the message names it.
    missingId: {
      id = R.id.customView;
      FrameLayout customView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (customView == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      LottieAnimationView ivIcon = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rightTopView;
      FrameLayout rightTopView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightTopView == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      AppCompatTextView tvDetail = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvEnd;
      AppCompatTextView tvEnd = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tvLink;
      AppCompatTextView tvLink = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tvStart;
      AppCompatTextView tvStart = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reached only after all eight lookups succeed. The root must be a ConstraintLayout
      // or the cast throws.
      return new OldDialogBottomActionIconBinding((ConstraintLayout) rootView, customView, ivIcon,
          rightTopView, tvDetail, tvEnd, tvLink, tvStart, tvTitle);
    }
    // The message carries the full resource name of the one id that failed, not a list of every
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
