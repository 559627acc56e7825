/*
 * Binds the views of the dialog_survey_satisfaction layout to typed public fields so callers can
 * reach them without their own lookups. A binding comes from inflate, which builds the view tree
 * and hands it to bind, or from bind on a tree the caller already has. bind looks up twenty-three
 * required views by id in a fixed order. The first one it cannot find stops the search, and bind
 * throws an exception naming that id. When every lookup succeeds, bind passes the views to the
 * private constructor with the root cast to LinearLayout. The fields never change after that, and
 * getRoot returns the root.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.flexbox.FlexboxLayout;
import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogSurveySatisfactionBinding implements ViewBinding {
  /**
   * The root layout that getRoot returns. It is typed LinearLayout because bind casts the view it
   * is given to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etFeedback;

  @NonNull
  public final FlexboxLayout flexboxChips;

  /**
   * ivEmoji1 to ivEmoji5 pair by number with lavEmoji1 to lavEmoji5. bind requires all ten of
   * these views to be present.
   */
  @NonNull
  public final ImageView ivEmoji1;

  @NonNull
  public final ImageView ivEmoji2;

  @NonNull
  public final ImageView ivEmoji3;

  @NonNull
  public final ImageView ivEmoji4;

  @NonNull
  public final ImageView ivEmoji5;

  @NonNull
  public final LottieAnimationView lavEmoji1;

  @NonNull
  public final LottieAnimationView lavEmoji2;

  @NonNull
  public final LottieAnimationView lavEmoji3;

  @NonNull
  public final LottieAnimationView lavEmoji4;

  @NonNull
  public final LottieAnimationView lavEmoji5;

  @NonNull
  public final LinearLayout layoutEmojiRow;

  @NonNull
  public final LinearLayout layoutExpanded;

  @NonNull
  public final LinearLayout layoutSubmitContainer;

  @NonNull
  public final FrameLayout layoutTitleRow;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final AppCompatTextView tvCharCount;

  @NonNull
  public final AppCompatTextView tvRatingHint;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AuButton tvSubmit;

  @NonNull
  public final AuFontTextView tvTitle;

  /**
   * This field is a plain View, so bind stores the lookup result without a cast.
   */
  @NonNull
  public final View viewDragHandle;

  private DialogSurveySatisfactionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etFeedback, @NonNull FlexboxLayout flexboxChips,
      @NonNull ImageView ivEmoji1, @NonNull ImageView ivEmoji2, @NonNull ImageView ivEmoji3,
      @NonNull ImageView ivEmoji4, @NonNull ImageView ivEmoji5,
      @NonNull LottieAnimationView lavEmoji1, @NonNull LottieAnimationView lavEmoji2,
      @NonNull LottieAnimationView lavEmoji3, @NonNull LottieAnimationView lavEmoji4,
      @NonNull LottieAnimationView lavEmoji5, @NonNull LinearLayout layoutEmojiRow,
      @NonNull LinearLayout layoutExpanded, @NonNull LinearLayout layoutSubmitContainer,
      @NonNull FrameLayout layoutTitleRow, @NonNull NestedScrollView nsvContent,
      @NonNull AppCompatTextView tvCharCount, @NonNull AppCompatTextView tvRatingHint,
      @NonNull AppCompatTextView tvSubTitle, @NonNull AuButton tvSubmit,
      @NonNull AuFontTextView tvTitle, @NonNull View viewDragHandle) {
    this.rootView = rootView;
    this.etFeedback = etFeedback;
    this.flexboxChips = flexboxChips;
    this.ivEmoji1 = ivEmoji1;
    this.ivEmoji2 = ivEmoji2;
    this.ivEmoji3 = ivEmoji3;
    this.ivEmoji4 = ivEmoji4;
    this.ivEmoji5 = ivEmoji5;
    this.lavEmoji1 = lavEmoji1;
    this.lavEmoji2 = lavEmoji2;
    this.lavEmoji3 = lavEmoji3;
    this.lavEmoji4 = lavEmoji4;
    this.lavEmoji5 = lavEmoji5;
    this.layoutEmojiRow = layoutEmojiRow;
    this.layoutExpanded = layoutExpanded;
    this.layoutSubmitContainer = layoutSubmitContainer;
    this.layoutTitleRow = layoutTitleRow;
    this.nsvContent = nsvContent;
    this.tvCharCount = tvCharCount;
    this.tvRatingHint = tvRatingHint;
    this.tvSubTitle = tvSubTitle;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.viewDragHandle = viewDragHandle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSurveySatisfactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent. LayoutInflater then has no parent to build LayoutParams from the root's
    // layout attributes, so whoever adds the returned root to a container has to supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSurveySatisfactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater.inflate returns the parent
    // instead of the layout root, and bind needs the layout root. A non-null parent still supplies
    // the LayoutParams.
    View root = inflater.inflate(R.layout.dialog_survey_satisfaction, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSurveySatisfactionBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before the lookup. A null result breaks out of this block with
    // id still naming that view, and the return at the end runs only if every lookup succeeded.
    // For example, if etFeedback is found but flexboxChips is not, id holds R.id.flexboxChips and
    // the error message names flexboxChips.
    missingId: {
      id = R.id.etFeedback;
      // ViewBindings.findChildViewById searches the views below rootView. If the view found under
      // this id has some other class, the cast throws ClassCastException rather than taking the
      // missing-id path.
      AppCompatEditText etFeedback = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      id = R.id.flexboxChips;
      FlexboxLayout flexboxChips = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (flexboxChips == null) {
        break missingId;
      }

      id = R.id.ivEmoji1;
      ImageView ivEmoji1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji1 == null) {
        break missingId;
      }

      id = R.id.ivEmoji2;
      ImageView ivEmoji2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji2 == null) {
        break missingId;
      }

      id = R.id.ivEmoji3;
      ImageView ivEmoji3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji3 == null) {
        break missingId;
      }

      id = R.id.ivEmoji4;
      ImageView ivEmoji4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji4 == null) {
        break missingId;
      }

      id = R.id.ivEmoji5;
      ImageView ivEmoji5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji5 == null) {
        break missingId;
      }

      id = R.id.lavEmoji1;
      LottieAnimationView lavEmoji1 = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lavEmoji1 == null) {
        break missingId;
      }

      id = R.id.lavEmoji2;
      LottieAnimationView lavEmoji2 = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lavEmoji2 == null) {
        break missingId;
      }

      id = R.id.lavEmoji3;
      LottieAnimationView lavEmoji3 = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lavEmoji3 == null) {
        break missingId;
      }

      id = R.id.lavEmoji4;
      LottieAnimationView lavEmoji4 = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lavEmoji4 == null) {
        break missingId;
      }

      id = R.id.lavEmoji5;
      LottieAnimationView lavEmoji5 = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lavEmoji5 == null) {
        break missingId;
      }

      id = R.id.layoutEmojiRow;
      LinearLayout layoutEmojiRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutEmojiRow == null) {
        break missingId;
      }

      id = R.id.layoutExpanded;
      LinearLayout layoutExpanded = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutExpanded == null) {
        break missingId;
      }

      id = R.id.layoutSubmitContainer;
      LinearLayout layoutSubmitContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSubmitContainer == null) {
        break missingId;
      }

      id = R.id.layoutTitleRow;
      FrameLayout layoutTitleRow = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleRow == null) {
        break missingId;
      }

      id = R.id.nsvContent;
      NestedScrollView nsvContent = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.tvCharCount;
      AppCompatTextView tvCharCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCharCount == null) {
        break missingId;
      }

      id = R.id.tvRatingHint;
      AppCompatTextView tvRatingHint = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRatingHint == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      AppCompatTextView tvSubTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      AuButton tvSubmit = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AuFontTextView tvTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewDragHandle;
      View viewDragHandle = ViewBindings.findChildViewById(rootView, id);
      if (viewDragHandle == null) {
        break missingId;
      }

      // If the layout root is not a LinearLayout, this cast throws ClassCastException, and it does
      // so only after all the child lookups have passed.
      return new DialogSurveySatisfactionBinding((LinearLayout) rootView, etFeedback, flexboxChips,
          ivEmoji1, ivEmoji2, ivEmoji3, ivEmoji4, ivEmoji5, lavEmoji1, lavEmoji2, lavEmoji3,
          lavEmoji4, lavEmoji5, layoutEmojiRow, layoutExpanded, layoutSubmitContainer,
          layoutTitleRow, nsvContent, tvCharCount, tvRatingHint, tvSubTitle, tvSubmit, tvTitle,
          viewDragHandle);
    }
    // getResourceName returns the id in package:type/entry form. A missing tvTitle, for example,
    // gives a name ending in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    // This is unchecked and is raised only when the view tree lacks a required id. That means the
    // tree did not come from this layout, or the layout and this class no longer match.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
