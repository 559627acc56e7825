/*
 * Binds the dialog_my_card layout, a ConstraintLayout with fourteen required children: two Barrier
 * helpers, two ShapeableImageView views and ten text views. inflate always routes through bind,
 * which resolves each child by id in a fixed order, stops at the first one missing and throws a
 * NullPointerException carrying its resource name. On success every field is final and non-null,
 * so callers read them without checks for the life of the binding; includeCard is the root itself
 * rather than a looked-up child.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.quavalor.vau.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogMyCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier positions against the edge of the views it references; it is bound like any other
   * child and must exist in the layout.
   */
  @NonNull
  public final Barrier barrierCardName;

  @NonNull
  public final Barrier barrierExpiryDate;

  /**
   * Holds the same object as rootView and getRoot, not a separate child; bind assigns it from the
   * root without a lookup.
   */
  @NonNull
  public final ConstraintLayout includeCard;

  @NonNull
  public final ShapeableImageView ivCardBg;

  @NonNull
  public final ShapeableImageView ivCardHide;

  @NonNull
  public final AppCompatTextView tvCVV;

  @NonNull
  public final AppCompatTextView tvCVVTitle;

  /**
   * Typed as plain TextView, so any TextView subclass in the layout passes the cast in bind;
   * tvMyCards is the other such field.
   */
  @NonNull
  public final TextView tvCardManage;

  @NonNull
  public final AppCompatTextView tvCardName;

  @NonNull
  public final AppCompatTextView tvCardNameTitle;

  @NonNull
  public final AppCompatTextView tvCardNum;

  @NonNull
  public final AppCompatTextView tvCardType;

  @NonNull
  public final AppCompatTextView tvExpiryDate;

  @NonNull
  public final AppCompatTextView tvExpiryDateTitle;

  @NonNull
  public final TextView tvMyCards;

  /**
   * Receives the root twice, as rootView and as includeCard; bind, the only caller, passes the
   * same ConstraintLayout for both.
   */
  private DialogMyCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierCardName, @NonNull Barrier barrierExpiryDate,
      @NonNull ConstraintLayout includeCard, @NonNull ShapeableImageView ivCardBg,
      @NonNull ShapeableImageView ivCardHide, @NonNull AppCompatTextView tvCVV,
      @NonNull AppCompatTextView tvCVVTitle, @NonNull TextView tvCardManage,
      @NonNull AppCompatTextView tvCardName, @NonNull AppCompatTextView tvCardNameTitle,
      @NonNull AppCompatTextView tvCardNum, @NonNull AppCompatTextView tvCardType,
      @NonNull AppCompatTextView tvExpiryDate, @NonNull AppCompatTextView tvExpiryDateTitle,
      @NonNull TextView tvMyCards) {
    this.rootView = rootView;
    this.barrierCardName = barrierCardName;
    this.barrierExpiryDate = barrierExpiryDate;
    this.includeCard = includeCard;
    this.ivCardBg = ivCardBg;
    this.ivCardHide = ivCardHide;
    this.tvCVV = tvCVV;
    this.tvCVVTitle = tvCVVTitle;
    this.tvCardManage = tvCardManage;
    this.tvCardName = tvCardName;
    this.tvCardNameTitle = tvCardNameTitle;
    this.tvCardNum = tvCardNum;
    this.tvCardType = tvCardType;
    this.tvExpiryDate = tvExpiryDate;
    this.tvExpiryDateTitle = tvExpiryDateTitle;
    this.tvMyCards = tvMyCards;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMyCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attachment waits for the check below, so attachToParent
    // true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.dialog_my_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMyCardBinding bind(@NonNull View rootView) {
    // Keeps the id currently searched; a break leaves it at that view's id, which the code after
    // the block turns into a resource name.
    int id;
    missingId: {
      id = R.id.barrierCardName;
      Barrier barrierCardName = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierCardName == null) {
        break missingId;
      }

      id = R.id.barrierExpiryDate;
      Barrier barrierExpiryDate = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierExpiryDate == null) {
        break missingId;
      }

      // The root is reused for includeCard with no null check, since bind already received it as a
      // non-null view; a root that is not a ConstraintLayout fails this cast before any later
      // lookup runs.
      ConstraintLayout includeCard = (ConstraintLayout) rootView;

      // findChildViewById searches the root's children, not the root itself, so the root's own id
      // can never satisfy these lookups.
      id = R.id.ivCardBg;
      ShapeableImageView ivCardBg = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCardBg == null) {
        break missingId;
      }

      id = R.id.ivCardHide;
      ShapeableImageView ivCardHide = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCardHide == null) {
        break missingId;
      }

      id = R.id.tvCVV;
      AppCompatTextView tvCVV = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCVV == null) {
        break missingId;
      }

      id = R.id.tvCVVTitle;
      AppCompatTextView tvCVVTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCVVTitle == null) {
        break missingId;
      }

      id = R.id.tvCardManage;
      TextView tvCardManage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCardManage == null) {
        break missingId;
      }

      id = R.id.tvCardName;
      AppCompatTextView tvCardName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tvCardNameTitle;
      AppCompatTextView tvCardNameTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCardNameTitle == null) {
        break missingId;
      }

      id = R.id.tvCardNum;
      AppCompatTextView tvCardNum = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCardNum == null) {
        break missingId;
      }

      id = R.id.tvCardType;
      AppCompatTextView tvCardType = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCardType == null) {
        break missingId;
      }

      id = R.id.tvExpiryDate;
      AppCompatTextView tvExpiryDate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryDate == null) {
        break missingId;
      }

      id = R.id.tvExpiryDateTitle;
      AppCompatTextView tvExpiryDateTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryDateTitle == null) {
        break missingId;
      }

      id = R.id.tvMyCards;
      TextView tvMyCards = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMyCards == null) {
        break missingId;
      }

      return new DialogMyCardBinding((ConstraintLayout) rootView, barrierCardName, barrierExpiryDate,
          includeCard, ivCardBg, ivCardHide, tvCVV, tvCVVTitle, tvCardManage, tvCardName,
          tvCardNameTitle, tvCardNum, tvCardType, tvExpiryDate, tvExpiryDateTitle, tvMyCards);
    }
    // getResourceName yields a qualified name of the form package:id/entry, appended to the fixed
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
