/*
 * Binds the views of the reach_ai_news_activity_qa layout to typed final fields, so callers reach
 * them without repeated id lookups. Callers either use an inflate overload, which builds the view
 * tree and passes its root to bind, or call bind on a tree they inflated themselves. bind looks up
 * all seventeen required descendants by id in a fixed order and throws on the first one it cannot
 * find. Only a complete set reaches the private constructor, so every instance holds seventeen
 * non-null view references plus the root, each set once.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.torrovo.skeleton.SkeletonView;

import com.airbnb.lottie.LottieAnimationView;
import com.quavalor.vau.home.R;
import com.torrovo.ui.component.AuFontTextView;
import com.torrovo.ui.component.AuTitle;
import com.torrovo.ui.component.AuXmlEmptyView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReachAiNewsActivityQaBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the incoming view to
   * ConstraintLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAnalyzeCard;

  @NonNull
  public final FrameLayout flBottomGuide;

  @NonNull
  public final AppCompatImageView ivAnalyzeArrow;

  @NonNull
  public final AppCompatImageView ivAnalyzingBg;

  @NonNull
  public final AppCompatImageView ivScrollDown;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LottieAnimationView lottieAnalyze;

  @NonNull
  public final NestedScrollView mContentScroll;

  @NonNull
  public final AuXmlEmptyView mErrorView;

  @NonNull
  public final AuTitle mHeaderBar;

  @NonNull
  public final SkeletonView mSkeletonView;

  @NonNull
  public final NestedScrollView nsvReasoning;

  @NonNull
  public final RecyclerView rvReasoningSteps;

  @NonNull
  public final AuFontTextView tvAnalyzeTitle;

  @NonNull
  public final AuFontTextView tvAnswerContent;

  @NonNull
  public final AuFontTextView tvDisclaimer;

  @NonNull
  public final AuFontTextView tvQuestion;

  /**
   * Private, so an instance can only come from bind, which has already checked every argument for
   * null; the constructor only stores them.
   */
  private ReachAiNewsActivityQaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAnalyzeCard, @NonNull FrameLayout flBottomGuide,
      @NonNull AppCompatImageView ivAnalyzeArrow, @NonNull AppCompatImageView ivAnalyzingBg,
      @NonNull AppCompatImageView ivScrollDown, @NonNull LinearLayout llContent,
      @NonNull LottieAnimationView lottieAnalyze, @NonNull NestedScrollView mContentScroll,
      @NonNull AuXmlEmptyView mErrorView, @NonNull AuTitle mHeaderBar,
      @NonNull SkeletonView mSkeletonView, @NonNull NestedScrollView nsvReasoning,
      @NonNull RecyclerView rvReasoningSteps, @NonNull AuFontTextView tvAnalyzeTitle,
      @NonNull AuFontTextView tvAnswerContent, @NonNull AuFontTextView tvDisclaimer,
      @NonNull AuFontTextView tvQuestion) {
    this.rootView = rootView;
    this.clAnalyzeCard = clAnalyzeCard;
    this.flBottomGuide = flBottomGuide;
    this.ivAnalyzeArrow = ivAnalyzeArrow;
    this.ivAnalyzingBg = ivAnalyzingBg;
    this.ivScrollDown = ivScrollDown;
    this.llContent = llContent;
    this.lottieAnalyze = lottieAnalyze;
    this.mContentScroll = mContentScroll;
    this.mErrorView = mErrorView;
    this.mHeaderBar = mHeaderBar;
    this.mSkeletonView = mSkeletonView;
    this.nsvReasoning = nsvReasoning;
    this.rvReasoningSteps = rvReasoningSteps;
    this.tvAnalyzeTitle = tvAnalyzeTitle;
    this.tvAnswerContent = tvAnswerContent;
    this.tvDisclaimer = tvDisclaimer;
    this.tvQuestion = tvQuestion;
  }

  /**
   * Returns the view that was handed to bind; after inflate this is the layout's own root, never
   * the parent it may have been added to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no container to resolve against
   * and the caller must add the root to a hierarchy itself.
   */
  @NonNull
  public static ReachAiNewsActivityQaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachAiNewsActivityQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays false because inflating with it set to true returns the parent instead of
    // the new root, and bind needs the new root; the parent, when given, only supplies layout
    // params.
    View root = inflater.inflate(R.layout.reach_ai_news_activity_qa, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView is called on null
    // and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachAiNewsActivityQaBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Only the first missing view is reported. For example, if only tvDisclaimer is absent, the
    // fifteen lookups above it succeed, the break leaves id equal to R.id.tvDisclaimer, and
    // tvQuestion is never searched for.
    missingId: {
      id = R.id.clAnalyzeCard;
      // findChildViewById searches below the root and returns null when the id is absent; if a
      // view with this id exists but has another type, the cast throws a ClassCastException
      // instead.
      ConstraintLayout clAnalyzeCard = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAnalyzeCard == null) {
        break missingId;
      }

      id = R.id.flBottomGuide;
      FrameLayout flBottomGuide = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flBottomGuide == null) {
        break missingId;
      }

      id = R.id.ivAnalyzeArrow;
      AppCompatImageView ivAnalyzeArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAnalyzeArrow == null) {
        break missingId;
      }

      id = R.id.ivAnalyzingBg;
      AppCompatImageView ivAnalyzingBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAnalyzingBg == null) {
        break missingId;
      }

      id = R.id.ivScrollDown;
      AppCompatImageView ivScrollDown = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivScrollDown == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.lottieAnalyze;
      LottieAnimationView lottieAnalyze = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieAnalyze == null) {
        break missingId;
      }

      id = R.id.mContentScroll;
      NestedScrollView mContentScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (mContentScroll == null) {
        break missingId;
      }

      id = R.id.mErrorView;
      AuXmlEmptyView mErrorView = (AuXmlEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (mErrorView == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      AuTitle mHeaderBar = (AuTitle) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.mSkeletonView;
      SkeletonView mSkeletonView = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (mSkeletonView == null) {
        break missingId;
      }

      id = R.id.nsvReasoning;
      NestedScrollView nsvReasoning = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nsvReasoning == null) {
        break missingId;
      }

      id = R.id.rvReasoningSteps;
      RecyclerView rvReasoningSteps = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvReasoningSteps == null) {
        break missingId;
      }

      id = R.id.tvAnalyzeTitle;
      AuFontTextView tvAnalyzeTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAnalyzeTitle == null) {
        break missingId;
      }

      id = R.id.tvAnswerContent;
      AuFontTextView tvAnswerContent = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerContent == null) {
        break missingId;
      }

      id = R.id.tvDisclaimer;
      AuFontTextView tvDisclaimer = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      AuFontTextView tvQuestion = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned views.
      return new ReachAiNewsActivityQaBinding((ConstraintLayout) rootView, clAnalyzeCard,
          flBottomGuide, ivAnalyzeArrow, ivAnalyzingBg, ivScrollDown, llContent, lottieAnalyze,
          mContentScroll, mErrorView, mHeaderBar, mSkeletonView, nsvReasoning, rvReasoningSteps,
          tvAnalyzeTitle, tvAnswerContent, tvDisclaimer, tvQuestion);
    }
    // Reached only by a break; getResourceName turns the int id into its readable resource name,
    // so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout without a required view fails at bind time instead of at first
    // use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
