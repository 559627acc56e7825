/*
 * Gives typed access to view_slide_to_confirm, a ConstraintLayout holding three arrow images, two
 * text views and a background view. inflate builds the root detached, attaches it to the parent if
 * asked, then binds it. bind looks up all six ids in declaration order and throws, naming the
 * first one missing, before any binding is built. Callers get the same view objects bind found,
 * not copies.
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

public final class ViewSlideToConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ivArrow, ivArrow1 and ivArrow2 are separate views with distinct ids; each must be present for
   * bind to succeed.
   */
  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivArrow1;

  @NonNull
  public final AppCompatImageView ivArrow2;

  @NonNull
  public final AppCompatTextView tvPay;

  @NonNull
  public final AppCompatTextView tvWhite;

  @NonNull
  public final View viewBg;

  /**
   * Private; only bind builds instances, after every lookup has returned non-null.
   */
  private ViewSlideToConfirmBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull AppCompatImageView ivArrow,
                                    @NonNull AppCompatImageView ivArrow1,
                                    @NonNull AppCompatImageView ivArrow2,
                                    @NonNull AppCompatTextView tvPay,
                                    @NonNull AppCompatTextView tvWhite, @NonNull View viewBg) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivArrow1 = ivArrow1;
    this.ivArrow2 = ivArrow2;
    this.tvPay = tvPay;
    this.tvWhite = tvWhite;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSlideToConfirmBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Each failed lookup breaks out to the shared error path; success leaves only through the
    // return.
    missingId: {
      // ivArrow is checked first, so it is the name reported when all views are absent.
      id = R.id.ivArrow;
      AppCompatImageView ivArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivArrow1;
      AppCompatImageView ivArrow1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow1 == null) {
        break missingId;
      }

      id = R.id.ivArrow2;
      AppCompatImageView ivArrow2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow2 == null) {
        break missingId;
      }

      id = R.id.tvPay;
      AppCompatTextView tvPay = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tvWhite;
      AppCompatTextView tvWhite = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWhite == null) {
        break missingId;
      }

      id = R.id.viewBg;
      // Kept as a plain View with no cast, so any view type under viewBg is accepted.
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The root cast is unchecked and throws ClassCastException if the layout root is not a
      // ConstraintLayout.
      return new ViewSlideToConfirmBinding((ConstraintLayout) rootView, ivArrow, ivArrow1, ivArrow2,
          tvPay, tvWhite, viewBg);
    }
    // For example, if only tvWhite is missing, id holds R.id.tvWhite and that resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewSlideToConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSlideToConfirmBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
    // The attach flag is not passed to the inflater, so it returns the layout root for bind;
    // attaching happens next, by hand.
    View root = inflater.inflate(R.layout.view_slide_to_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
