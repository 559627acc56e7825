/*
 * Binds one question-and-answer turn. It covers the question text, an analyzing card with an
 * arrow, a background image and a Lottie animation, a reasoning area with a scroll container and a
 * step list, the answer text, a follow-up list, and an order card with symbol icon, symbol, price,
 * change, title and place-order text, plus a disclaimer. inflate places the layout's content
 * inside the caller's parent and binds against that parent. bind requires all eighteen views. It
 * checks them in the same order as the fields and stops at the first one absent. It only
 * constructs the binding when every lookup succeeds, so callers never see a partial set.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.quavalor.vau.home.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every public field is final and non-null after construction, so callers may use any view without
 * null checks.
 */
public final class ReachKlineAnalysisMergeAiQaTurnBinding implements ViewBinding {
  /**
   * This is the container given to inflate or bind, and getRoot() returns it unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clAnalyzeCard;

  @NonNull
  public final ConstraintLayout clOrderCard;

  @NonNull
  public final AppCompatImageView ivAnalyzeArrow;

  @NonNull
  public final AppCompatImageView ivAnalyzingBg;

  @NonNull
  public final AppCompatImageView ivSymbolIcon;

  /**
   * Typed as LottieAnimationView, so bind throws ClassCastException if the layout puts another
   * view class at this ID.
   */
  @NonNull
  public final LottieAnimationView lottieAnalyze;

  @NonNull
  public final NestedScrollView nsvReasoning;

  @NonNull
  public final RecyclerView rvFollowUps;

  @NonNull
  public final RecyclerView rvReasoningSteps;

  @NonNull
  public final AuFontTextView tvAnalyzeTitle;

  @NonNull
  public final AuFontTextView tvAnswerContent;

  @NonNull
  public final AuFontTextView tvChange;

  @NonNull
  public final AuFontTextView tvDisclaimer;

  @NonNull
  public final AuFontTextView tvOrderTitle;

  @NonNull
  public final AuFontTextView tvPlaceOrder;

  @NonNull
  public final AuFontTextView tvPrice;

  @NonNull
  public final AuFontTextView tvQuestion;

  @NonNull
  public final AuFontTextView tvSymbol;

  /**
   * Private so instances come only from bind, which passes the constructor non-null views.
   */
  private ReachKlineAnalysisMergeAiQaTurnBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clAnalyzeCard, @NonNull ConstraintLayout clOrderCard,
      @NonNull AppCompatImageView ivAnalyzeArrow, @NonNull AppCompatImageView ivAnalyzingBg,
      @NonNull AppCompatImageView ivSymbolIcon, @NonNull LottieAnimationView lottieAnalyze,
      @NonNull NestedScrollView nsvReasoning, @NonNull RecyclerView rvFollowUps,
      @NonNull RecyclerView rvReasoningSteps, @NonNull AuFontTextView tvAnalyzeTitle,
      @NonNull AuFontTextView tvAnswerContent, @NonNull AuFontTextView tvChange,
      @NonNull AuFontTextView tvDisclaimer, @NonNull AuFontTextView tvOrderTitle,
      @NonNull AuFontTextView tvPlaceOrder, @NonNull AuFontTextView tvPrice,
      @NonNull AuFontTextView tvQuestion, @NonNull AuFontTextView tvSymbol) {
    this.rootView = rootView;
    this.clAnalyzeCard = clAnalyzeCard;
    this.clOrderCard = clOrderCard;
    this.ivAnalyzeArrow = ivAnalyzeArrow;
    this.ivAnalyzingBg = ivAnalyzingBg;
    this.ivSymbolIcon = ivSymbolIcon;
    this.lottieAnalyze = lottieAnalyze;
    this.nsvReasoning = nsvReasoning;
    this.rvFollowUps = rvFollowUps;
    this.rvReasoningSteps = rvReasoningSteps;
    this.tvAnalyzeTitle = tvAnalyzeTitle;
    this.tvAnswerContent = tvAnswerContent;
    this.tvChange = tvChange;
    this.tvDisclaimer = tvDisclaimer;
    this.tvOrderTitle = tvOrderTitle;
    this.tvPlaceOrder = tvPlaceOrder;
    this.tvPrice = tvPrice;
    this.tvQuestion = tvQuestion;
    this.tvSymbol = tvSymbol;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachKlineAnalysisMergeAiQaTurnBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflation with a NullPointerException carrying the message
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to the non-null parent, so no separate addView
    // is needed.
    inflater.inflate(R.layout.reach_kline_analysis_merge_ai_qa_turn, parent);
    // Binding against parent searches the container that now holds these children rather than the
    // return value of inflate.
    return bind(parent);
  }

  @NonNull
  public static ReachKlineAnalysisMergeAiQaTurnBinding bind(@NonNull View rootView) {
    int id;
    // When several views are absent, only the first in this order is reported. For example,
    // missing both tvPrice and tvSymbol reports R.id.tvPrice.
    missingId: {
      id = R.id.clAnalyzeCard;
      // ViewBindings.findChildViewById searches only the children of rootView, so a root that is
      // not a ViewGroup yields null here and clAnalyzeCard is reported missing.
      ConstraintLayout clAnalyzeCard = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAnalyzeCard == null) {
        break missingId;
      }

      id = R.id.clOrderCard;
      ConstraintLayout clOrderCard = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clOrderCard == null) {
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

      id = R.id.ivSymbolIcon;
      AppCompatImageView ivSymbolIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSymbolIcon == null) {
        break missingId;
      }

      id = R.id.lottieAnalyze;
      LottieAnimationView lottieAnalyze = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieAnalyze == null) {
        break missingId;
      }

      id = R.id.nsvReasoning;
      // Cast to NestedScrollView; a different view class at this ID throws ClassCastException
      // instead of the missing-view exception.
      NestedScrollView nsvReasoning = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nsvReasoning == null) {
        break missingId;
      }

      id = R.id.rvFollowUps;
      // The two RecyclerView lookups differ only by ID, so an ID swapped in the layout would bind
      // each list to the other's view without error.
      RecyclerView rvFollowUps = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvFollowUps == null) {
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

      id = R.id.tvChange;
      AuFontTextView tvChange = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tvDisclaimer;
      AuFontTextView tvDisclaimer = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.tvOrderTitle;
      AuFontTextView tvOrderTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTitle == null) {
        break missingId;
      }

      id = R.id.tvPlaceOrder;
      AuFontTextView tvPlaceOrder = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceOrder == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      AuFontTextView tvPrice = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      AuFontTextView tvQuestion = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tvSymbol;
      AuFontTextView tvSymbol = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      // Many arguments share the AuFontTextView type, so this order must match the constructor
      // parameters exactly; swapping two of them still compiles but binds the wrong views.
      return new ReachKlineAnalysisMergeAiQaTurnBinding(rootView, clAnalyzeCard, clOrderCard,
          ivAnalyzeArrow, ivAnalyzingBg, ivSymbolIcon, lottieAnalyze, nsvReasoning, rvFollowUps,
          rvReasoningSteps, tvAnalyzeTitle, tvAnswerContent, tvChange, tvDisclaimer, tvOrderTitle,
          tvPlaceOrder, tvPrice, tvQuestion, tvSymbol);
    }
    // Reached only after a break. If tvDisclaimer is absent, id is R.id.tvDisclaimer and
    // getResourceName gives its full "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
