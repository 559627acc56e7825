/*
 * Binds the dialog_center_action_icon layout: a ConstraintLayout root holding a
 * LottieAnimationView, an ImageView and five text views. inflate creates the layout and passes its
 * root to bind. bind looks up the seven children by id one after another and returns the holder,
 * or throws a NullPointerException naming the first id that yields nothing. The layout must
 * declare a LottieAnimationView at ivIcon, or the cast throws ClassCastException.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCenterActionIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LottieAnimationView, so callers can use the Lottie animation methods on it directly
   * without casting.
   */
  @NonNull
  public final LottieAnimationView ivIcon;

  @NonNull
  public final ImageView ivStatusBg;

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

  private DialogCenterActionIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView ivIcon, @NonNull ImageView ivStatusBg,
      @NonNull AppCompatTextView tvDetail, @NonNull AppCompatTextView tvEnd,
      @NonNull AppCompatTextView tvLink, @NonNull AppCompatTextView tvStart,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivStatusBg = ivStatusBg;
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
  public static DialogCenterActionIconBinding bind(@NonNull View view) {
    // On a missing view, id holds the resource id of that view.
    int id;
    // Each of the seven lookups sets id before searching, so when the block breaks, id still holds
    // the view not found. With ivIcon present but ivStatusBg absent, the message names ivStatusBg
    // and the five text views are never searched.
    missingId: {
      id = R.id.ivIcon;
      LottieAnimationView ivIcon = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivStatusBg;
      ImageView ivStatusBg = (ImageView) ViewBindings.findChildViewById(view, id);
      if (ivStatusBg == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      AppCompatTextView tvDetail = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvEnd;
      AppCompatTextView tvEnd = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tvLink;
      AppCompatTextView tvLink = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tvStart;
      AppCompatTextView tvStart = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every child reaching this point is non-null, which matches the @NonNull fields.
      return new DialogCenterActionIconBinding((ConstraintLayout) view, ivIcon, ivStatusBg,
          tvDetail, tvEnd, tvLink, tvStart, tvTitle);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogCenterActionIconBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so no parent layout params are applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCenterActionIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_center_action_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
