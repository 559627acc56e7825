/*
 * Binds the common_layout_share_k_line layout: a card with a chart image, a logo, a QR code, a
 * bottom title, a code text, a time text and two inner ConstraintLayouts. inflate creates the
 * layout and calls bind. bind looks up each child in order, treats the root as the card, and
 * throws with the name of the first absent child. A returned instance therefore has every field
 * non-null, and clCard is the same object as getRoot().
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommonLayoutShareKLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  /**
   * This field is filled from the root view, not looked up by id.
   */
  @NonNull
  public final ConstraintLayout clCard;

  @NonNull
  public final AppCompatImageView ivChart;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivQrCode;

  @NonNull
  public final AppCompatTextView tvBottomTitle;

  @NonNull
  public final AppCompatTextView tvCode;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * bind casts this lookup to ConstraintLayout, so the view carrying this id must be one.
   */
  @NonNull
  public final ConstraintLayout viewTop;

  private CommonLayoutShareKLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clCard,
      @NonNull AppCompatImageView ivChart, @NonNull AppCompatImageView ivLogo,
      @NonNull AppCompatImageView ivQrCode, @NonNull AppCompatTextView tvBottomTitle,
      @NonNull AppCompatTextView tvCode, @NonNull AppCompatTextView tvTime,
      @NonNull ConstraintLayout viewTop) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clCard = clCard;
    this.ivChart = ivChart;
    this.ivLogo = ivLogo;
    this.ivQrCode = ivQrCode;
    this.tvBottomTitle = tvBottomTitle;
    this.tvCode = tvCode;
    this.tvTime = tvTime;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLayoutShareKLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutShareKLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, addView below does, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.common_layout_share_k_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLayoutShareKLineBinding bind(@NonNull View rootView) {
    // The root itself is the card; each required child view is looked up and the
    // first missing one is reported by its id.
    int id;
    missingId: {
      // clBottom is checked before the root is cast. A missing clBottom is therefore reported by
      // id even when the root has the wrong type.
      id = R.id.clBottom;
      ConstraintLayout clBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      // When clBottom is present but the root is not a ConstraintLayout, this cast throws
      // ClassCastException before the remaining children are checked.
      ConstraintLayout clCard = (ConstraintLayout) rootView;

      id = R.id.ivChart;
      AppCompatImageView ivChart = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChart == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      AppCompatImageView ivQrCode = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.tvBottomTitle;
      AppCompatTextView tvBottomTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTitle == null) {
        break missingId;
      }

      id = R.id.tvCode;
      AppCompatTextView tvCode = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // viewTop is checked last, so it is reported only when every earlier child was found.
      id = R.id.viewTop;
      ConstraintLayout viewTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The root is cast again here for the rootView field; it is the same object already held as
      // clCard.
      return new CommonLayoutShareKLineBinding((ConstraintLayout) rootView, clBottom, clCard,
          ivChart, ivLogo, ivQrCode, tvBottomTitle, tvCode, tvTime, viewTop);
    }
    // For example, if ivChart and ivLogo are found but ivQrCode is not, id still equals
    // R.id.ivQrCode and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
