/*
 * Binds the dialog_center_apply_success layout, a ConstraintLayout root with twelve children: one
 * AppCompatImageView, six ImageView, two LinearLayout and three TextView. inflate builds the
 * layout and passes its root to bind. bind looks up each child by id in alphabetical order of its
 * field and, if all twelve are found, builds the holder. A lookup that returns nothing stops the
 * chain at once and throws a NullPointerException naming that id, so later ids are never searched.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCenterApplySuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only image field typed AppCompatImageView, whereas the other six are ImageView; the view
   * at this id must be an AppCompatImageView or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView closeEventView;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivCoinEnd;

  @NonNull
  public final ImageView ivCoinStart;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivRadiance;

  @NonNull
  public final ImageView ivRibbon;

  /**
   * llContainer and llNext are fetched as LinearLayout, so any other ViewGroup type at these ids
   * fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llNext;

  /**
   * The three text fields are plain TextView here, unlike the AppCompatTextView fields in the
   * other bindings, so a TextView subclass at these ids also passes the cast.
   */
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvTitle;

  private DialogCenterApplySuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeEventView, @NonNull ImageView ivCard,
      @NonNull ImageView ivCoinEnd, @NonNull ImageView ivCoinStart, @NonNull ImageView ivHeader,
      @NonNull ImageView ivRadiance, @NonNull ImageView ivRibbon,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llNext, @NonNull TextView tvContent,
      @NonNull TextView tvEnd, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.closeEventView = closeEventView;
    this.ivCard = ivCard;
    this.ivCoinEnd = ivCoinEnd;
    this.ivCoinStart = ivCoinStart;
    this.ivHeader = ivHeader;
    this.ivRadiance = ivRadiance;
    this.ivRibbon = ivRibbon;
    this.llContainer = llContainer;
    this.llNext = llNext;
    this.tvContent = tvContent;
    this.tvEnd = tvEnd;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCenterApplySuccessBinding bind(@NonNull View view) {
    // On a missing view, id holds the resource id of that view.
    int id;
    // Twelve lookups in a row. With ivHeader absent, the four checks before it pass and the block
    // breaks with id equal to R.id.ivHeader. The error names ivHeader, and ivRadiance onward are
    // not searched.
    missingId: {
      id = R.id.closeEventView;
      AppCompatImageView closeEventView =
          (AppCompatImageView) ViewBindings.findChildViewById(view, id);
      if (closeEventView == null) {
        break missingId;
      }

      id = R.id.ivCard;
      ImageView ivCard = (ImageView) ViewBindings.findChildViewById(view, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.ivCoinEnd;
      ImageView ivCoinEnd = (ImageView) ViewBindings.findChildViewById(view, id);
      if (ivCoinEnd == null) {
        break missingId;
      }

      id = R.id.ivCoinStart;
      ImageView ivCoinStart = (ImageView) ViewBindings.findChildViewById(view, id);
      if (ivCoinStart == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      ImageView ivHeader = (ImageView) ViewBindings.findChildViewById(view, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ivRadiance;
      ImageView ivRadiance = (ImageView) ViewBindings.findChildViewById(view, id);
      if (ivRadiance == null) {
        break missingId;
      }

      id = R.id.ivRibbon;
      ImageView ivRibbon = (ImageView) ViewBindings.findChildViewById(view, id);
      if (ivRibbon == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.llNext;
      LinearLayout llNext = (LinearLayout) ViewBindings.findChildViewById(view, id);
      if (llNext == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(view, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvEnd;
      TextView tvEnd = (TextView) ViewBindings.findChildViewById(view, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a wrong root type shows up as
      // ClassCastException only when all twelve children exist.
      return new DialogCenterApplySuccessBinding((ConstraintLayout) view, closeEventView, ivCard,
          ivCoinEnd, ivCoinStart, ivHeader, ivRadiance, ivRibbon, llContainer, llNext, tvContent,
          tvEnd, tvTitle);
    }
    // Reached only by a break; the message is the fixed prefix followed by the resource name that
    // getResourceName gives for the failing id.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogCenterApplySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCenterApplySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied for layout params but not attached by the inflater; addView below
    // attaches on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_center_apply_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
