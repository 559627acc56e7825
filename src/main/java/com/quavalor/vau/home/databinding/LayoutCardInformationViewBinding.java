/*
 * Gives typed access to eighteen child views of the layout_card_information_view layout under a
 * FrameLayout root: four AppCompatImageView, five LinearLayout, one SkeletonView and eight
 * AppCompatTextView. inflate creates the layout and passes its root to bind. bind looks up every
 * child by ID in a fixed order, casts it and calls the private constructor only when all are
 * found. The first lookup that returns null ends bind with an exception naming that ID, so callers
 * get either a fully populated binding or none.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCardInformationViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field is final and assigned only in the constructor, so a binding stays tied to
   * the views found in one bind call; a new root needs a new bind.
   */
  @NonNull
  public final AppCompatImageView ivCopyCardName;

  @NonNull
  public final AppCompatImageView ivCopyCardNumber;

  @NonNull
  public final AppCompatImageView ivCopyCvv;

  @NonNull
  public final AppCompatImageView ivCopyExpiryDate;

  /**
   * llCardDetails and the four row containers after it are bound as LinearLayout. Each must be a
   * LinearLayout or a subclass in the layout, or bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout llCardDetails;

  @NonNull
  public final LinearLayout llCardName;

  @NonNull
  public final LinearLayout llCardNumber;

  @NonNull
  public final LinearLayout llCvv;

  @NonNull
  public final LinearLayout llExpiryDate;

  /**
   * Typed as the library's SkeletonView; the cast in bind ties this layout to that class.
   */
  @NonNull
  public final SkeletonView mSkeletonView;

  /**
   * Label and value text views come in pairs per row and are all AppCompatTextView, looked up
   * after the skeleton view.
   */
  @NonNull
  public final AppCompatTextView tvCardNameLabel;

  @NonNull
  public final AppCompatTextView tvCardNameValue;

  @NonNull
  public final AppCompatTextView tvCardNumberLabel;

  @NonNull
  public final AppCompatTextView tvCardNumberValue;

  @NonNull
  public final AppCompatTextView tvCvvLabel;

  @NonNull
  public final AppCompatTextView tvCvvValue;

  @NonNull
  public final AppCompatTextView tvExpiryDateLabel;

  @NonNull
  public final AppCompatTextView tvExpiryDateValue;

  /**
   * Takes the root plus eighteen views, all checked non-null by bind beforehand. Because it is
   * private, it cannot be reached with unchecked views.
   */
  private LayoutCardInformationViewBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivCopyCardName, @NonNull AppCompatImageView ivCopyCardNumber,
      @NonNull AppCompatImageView ivCopyCvv, @NonNull AppCompatImageView ivCopyExpiryDate,
      @NonNull LinearLayout llCardDetails, @NonNull LinearLayout llCardName,
      @NonNull LinearLayout llCardNumber, @NonNull LinearLayout llCvv,
      @NonNull LinearLayout llExpiryDate, @NonNull SkeletonView mSkeletonView,
      @NonNull AppCompatTextView tvCardNameLabel, @NonNull AppCompatTextView tvCardNameValue,
      @NonNull AppCompatTextView tvCardNumberLabel,
      @NonNull AppCompatTextView tvCardNumberValue, @NonNull AppCompatTextView tvCvvLabel,
      @NonNull AppCompatTextView tvCvvValue, @NonNull AppCompatTextView tvExpiryDateLabel,
      @NonNull AppCompatTextView tvExpiryDateValue) {
    this.rootView = rootView;
    this.ivCopyCardName = ivCopyCardName;
    this.ivCopyCardNumber = ivCopyCardNumber;
    this.ivCopyCvv = ivCopyCvv;
    this.ivCopyExpiryDate = ivCopyExpiryDate;
    this.llCardDetails = llCardDetails;
    this.llCardName = llCardName;
    this.llCardNumber = llCardNumber;
    this.llCvv = llCvv;
    this.llExpiryDate = llExpiryDate;
    this.mSkeletonView = mSkeletonView;
    this.tvCardNameLabel = tvCardNameLabel;
    this.tvCardNameValue = tvCardNameValue;
    this.tvCardNumberLabel = tvCardNumberLabel;
    this.tvCardNumberValue = tvCardNumberValue;
    this.tvCvvLabel = tvCvvLabel;
    this.tvCvvValue = tvCvvValue;
    this.tvExpiryDateLabel = tvExpiryDateLabel;
    this.tvExpiryDateValue = tvExpiryDateValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardInformationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so no layout params are derived for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardInformationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-based layout params. The
    // addView below is the only attach, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_card_information_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardInformationViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so breaking out leaves id on the failed lookup. For
    // example, a missing tvCvvValue still lets the fifteen earlier lookups run before the break.
    missingId: {
      id = R.id.ivCopyCardName;
      AppCompatImageView ivCopyCardName = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCopyCardName == null) {
        break missingId;
      }

      id = R.id.ivCopyCardNumber;
      AppCompatImageView ivCopyCardNumber = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCopyCardNumber == null) {
        break missingId;
      }

      id = R.id.ivCopyCvv;
      AppCompatImageView ivCopyCvv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCopyCvv == null) {
        break missingId;
      }

      id = R.id.ivCopyExpiryDate;
      AppCompatImageView ivCopyExpiryDate = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCopyExpiryDate == null) {
        break missingId;
      }

      id = R.id.llCardDetails;
      LinearLayout llCardDetails = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCardDetails == null) {
        break missingId;
      }

      id = R.id.llCardName;
      LinearLayout llCardName = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCardName == null) {
        break missingId;
      }

      id = R.id.llCardNumber;
      LinearLayout llCardNumber = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCardNumber == null) {
        break missingId;
      }

      id = R.id.llCvv;
      LinearLayout llCvv = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCvv == null) {
        break missingId;
      }

      id = R.id.llExpiryDate;
      LinearLayout llExpiryDate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llExpiryDate == null) {
        break missingId;
      }

      // The skeleton view is looked up like the others; a view of another type under this ID
      // throws ClassCastException rather than the missing-ID error.
      id = R.id.mSkeletonView;
      SkeletonView mSkeletonView = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (mSkeletonView == null) {
        break missingId;
      }

      id = R.id.tvCardNameLabel;
      AppCompatTextView tvCardNameLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCardNameLabel == null) {
        break missingId;
      }

      id = R.id.tvCardNameValue;
      AppCompatTextView tvCardNameValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCardNameValue == null) {
        break missingId;
      }

      id = R.id.tvCardNumberLabel;
      AppCompatTextView tvCardNumberLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumberLabel == null) {
        break missingId;
      }

      id = R.id.tvCardNumberValue;
      AppCompatTextView tvCardNumberValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumberValue == null) {
        break missingId;
      }

      id = R.id.tvCvvLabel;
      AppCompatTextView tvCvvLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCvvLabel == null) {
        break missingId;
      }

      id = R.id.tvCvvValue;
      AppCompatTextView tvCvvValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCvvValue == null) {
        break missingId;
      }

      id = R.id.tvExpiryDateLabel;
      AppCompatTextView tvExpiryDateLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryDateLabel == null) {
        break missingId;
      }

      // Last lookup; passing it means every child was found and the constructor is reached.
      id = R.id.tvExpiryDateValue;
      AppCompatTextView tvExpiryDateValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryDateValue == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout, matching the field type, so the layout's top element must
      // be a FrameLayout.
      return new LayoutCardInformationViewBinding((FrameLayout) rootView, ivCopyCardName,
          ivCopyCardNumber, ivCopyCvv, ivCopyExpiryDate, llCardDetails, llCardName, llCardNumber,
          llCvv, llExpiryDate, mSkeletonView, tvCardNameLabel, tvCardNameValue, tvCardNumberLabel,
          tvCardNumberValue, tvCvvLabel, tvCvvValue, tvExpiryDateLabel, tvExpiryDateValue);
    }
    // getResourceName gives the resource name of the failed ID for the message; for example, a
    // missing llCvv yields a message ending in its package:id/llCvv name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
