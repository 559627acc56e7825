/*
 * Wraps the views of the insight header layout so callers get typed references instead of repeated
 * id lookups. A caller either calls inflate, which adds the layout's views to a given parent and
 * then binds against that parent, or calls bind on a view tree that already holds them. bind looks
 * up all eight ids in a fixed order and throws on the first one that is absent, so an instance
 * that bind returns has every field set.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.quavalor.vau.home.R;
import com.quavalor.vau.home.reach.view.panel.MarqueeTextView;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReachAiNewsMergeInsightHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivArrowSummary;

  @NonNull
  public final AppCompatImageView ivSymbolLogo;

  @NonNull
  public final ConstraintLayout lottieAiSummaryBg;

  @NonNull
  public final LottieAnimationView lottieStar;

  @NonNull
  public final MarqueeTextView tvSummary;

  @NonNull
  public final AuFontTextView tvSymbolName;

  @NonNull
  public final AuFontTextView tvTime;

  @NonNull
  public final AuFontTextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every view exists.
   */
  private ReachAiNewsMergeInsightHeaderBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivArrowSummary, @NonNull AppCompatImageView ivSymbolLogo,
      @NonNull ConstraintLayout lottieAiSummaryBg, @NonNull LottieAnimationView lottieStar,
      @NonNull MarqueeTextView tvSummary, @NonNull AuFontTextView tvSymbolName,
      @NonNull AuFontTextView tvTime, @NonNull AuFontTextView tvTitle) {
    this.rootView = rootView;
    this.ivArrowSummary = ivArrowSummary;
    this.ivSymbolLogo = ivSymbolLogo;
    this.lottieAiSummaryBg = lottieAiSummaryBg;
    this.lottieStar = lottieStar;
    this.tvSummary = tvSummary;
    this.tvSymbolName = tvSymbolName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachAiNewsMergeInsightHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Kept because NonNull is only an annotation and is not enforced at runtime; a null parent
    // fails here, before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent instead of handing back a
    // separate root, so calling this twice on one parent adds a second set of these views.
    inflater.inflate(R.layout.reach_ai_news_merge_insight_header, parent);
    // Binds against parent because the inflated views now sit beneath it.
    return ReachAiNewsMergeInsightHeaderBinding.bind(parent);
  }

  @NonNull
  public static ReachAiNewsMergeInsightHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivArrowSummary;
      // The cast assumes this id names an AppCompatImageView; a view of another class under this
      // id throws ClassCastException here, not the missing-view error.
      AppCompatImageView ivArrowSummary = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrowSummary == null) {
        break missingId;
      }

      id = R.id.ivSymbolLogo;
      AppCompatImageView ivSymbolLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSymbolLogo == null) {
        break missingId;
      }

      id = R.id.lottieAiSummaryBg;
      ConstraintLayout lottieAiSummaryBg = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lottieAiSummaryBg == null) {
        break missingId;
      }

      id = R.id.lottieStar;
      LottieAnimationView lottieStar = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieStar == null) {
        break missingId;
      }

      id = R.id.tvSummary;
      MarqueeTextView tvSummary = (MarqueeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tvSymbolName;
      AuFontTextView tvSymbolName = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSymbolName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AuFontTextView tvTime = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AuFontTextView tvTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ReachAiNewsMergeInsightHeaderBinding(rootView, ivArrowSummary, ivSymbolLogo,
          lottieAiSummaryBg, lottieStar, tvSummary, tvSymbolName, tvTime, tvTitle);
    }
    // Turns the numeric id into its resource name for the message; for example, if ivArrowSummary
    // through lottieStar are found but tvSummary is not, id still holds R.id.tvSummary and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
