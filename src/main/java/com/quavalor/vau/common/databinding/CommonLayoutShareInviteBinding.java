/*
 * Binds the common_layout_share_invite layout: a card with a logo, a QR code image, a top image, a
 * bottom title and a code text. inflate creates the layout and defers to bind. bind takes the root
 * as the card, looks up the five children in a fixed order, and throws naming the first absent
 * one. Otherwise it returns a binding in which clCard and getRoot() are the same object.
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

public final class CommonLayoutShareInviteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is not looked up by id. bind fills it from the root, so it is the same object
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout clCard;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivQrCode;

  @NonNull
  public final AppCompatImageView ivTop;

  @NonNull
  public final AppCompatTextView tvBottomTitle;

  @NonNull
  public final AppCompatTextView tvCode;

  private CommonLayoutShareInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCard, @NonNull AppCompatImageView ivLogo,
      @NonNull AppCompatImageView ivQrCode, @NonNull AppCompatImageView ivTop,
      @NonNull AppCompatTextView tvBottomTitle, @NonNull AppCompatTextView tvCode) {
    this.rootView = rootView;
    this.clCard = clCard;
    this.ivLogo = ivLogo;
    this.ivQrCode = ivQrCode;
    this.ivTop = ivTop;
    this.tvBottomTitle = tvBottomTitle;
    this.tvCode = tvCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLayoutShareInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutShareInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. With attachToParent true the root is added by addView below,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.common_layout_share_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLayoutShareInviteBinding bind(@NonNull View rootView) {
    // The root itself is the card; each required child view is looked up and the
    // first missing one is reported by its id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type fails with
      // ClassCastException before any missing-child check can report an id.
      ConstraintLayout clCard = (ConstraintLayout) rootView;

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // Lookups run in field order (logo, QR code, top image, bottom title, code), and that order
      // decides which id is reported when several are missing.
      id = R.id.ivQrCode;
      AppCompatImageView ivQrCode = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ivTop;
      AppCompatImageView ivTop = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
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

      return new CommonLayoutShareInviteBinding((ConstraintLayout) rootView, clCard, ivLogo,
          ivQrCode, ivTop, tvBottomTitle, tvCode);
    }
    // For example, if ivLogo and ivQrCode are found but ivTop is missing, id equals R.id.ivTop and
    // the exception message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
