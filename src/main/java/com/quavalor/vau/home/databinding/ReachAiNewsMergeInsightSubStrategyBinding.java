/*
 * Binds the twelve views of the sub strategy insight layout, which are the main strategy binding's
 * views minus guideLine68, ivChart, tvDown, tvTitle and tvUp. inflate adds the layout to a parent
 * and binds that parent; bind can also be called directly on a tree that already contains the
 * views. Lookups run in a fixed order, and the first absent id ends the binding with an exception,
 * so an instance that bind returns has every field set.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.quavalor.vau.home.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReachAiNewsMergeInsightSubStrategyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Guideline guideLine35;

  @NonNull
  public final Guideline guideLine70;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AuFontTextView tvBadge;

  @NonNull
  public final AuFontTextView tvDesc1;

  @NonNull
  public final AuFontTextView tvDesc2;

  @NonNull
  public final AuFontTextView tvDesc3;

  @NonNull
  public final AuFontTextView tvExpectedMove;

  @NonNull
  public final AuFontTextView tvPivot;

  @NonNull
  public final AuFontTextView tvTarget;

  @NonNull
  public final AuFontTextView tvUpDown;

  @NonNull
  public final ConstraintLayout viewBg;

  /**
   * Private, so the only way in is bind; several arguments share a type, so their order here and
   * in the call from bind must stay aligned.
   */
  private ReachAiNewsMergeInsightSubStrategyBinding(@NonNull View rootView,
      @NonNull Guideline guideLine35, @NonNull Guideline guideLine70,
      @NonNull AppCompatImageView ivArrow, @NonNull AuFontTextView tvBadge,
      @NonNull AuFontTextView tvDesc1, @NonNull AuFontTextView tvDesc2,
      @NonNull AuFontTextView tvDesc3, @NonNull AuFontTextView tvExpectedMove,
      @NonNull AuFontTextView tvPivot, @NonNull AuFontTextView tvTarget,
      @NonNull AuFontTextView tvUpDown, @NonNull ConstraintLayout viewBg) {
    this.rootView = rootView;
    this.guideLine35 = guideLine35;
    this.guideLine70 = guideLine70;
    this.ivArrow = ivArrow;
    this.tvBadge = tvBadge;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvDesc3 = tvDesc3;
    this.tvExpectedMove = tvExpectedMove;
    this.tvPivot = tvPivot;
    this.tvTarget = tvTarget;
    this.tvUpDown = tvUpDown;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachAiNewsMergeInsightSubStrategyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Runs because NonNull annotations are not checked at runtime; it rejects a null parent before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent rather than returning them, which is why bind is given
    // parent; calling inflate again on the same parent adds a second copy.
    inflater.inflate(R.layout.reach_ai_news_merge_insight_sub_strategy, parent);
    return ReachAiNewsMergeInsightSubStrategyBinding.bind(parent);
  }

  @NonNull
  public static ReachAiNewsMergeInsightSubStrategyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.guideLine35;
      // The cast assumes a Guideline under this id; a view of another class here throws
      // ClassCastException, not the missing-view error.
      Guideline guideLine35 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideLine35 == null) {
        break missingId;
      }

      id = R.id.guideLine70;
      Guideline guideLine70 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideLine70 == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvBadge;
      AuFontTextView tvBadge = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tvDesc1;
      AuFontTextView tvDesc1 = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tvDesc2;
      AuFontTextView tvDesc2 = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tvDesc3;
      AuFontTextView tvDesc3 = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc3 == null) {
        break missingId;
      }

      id = R.id.tvExpectedMove;
      AuFontTextView tvExpectedMove = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExpectedMove == null) {
        break missingId;
      }

      id = R.id.tvPivot;
      AuFontTextView tvPivot = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPivot == null) {
        break missingId;
      }

      id = R.id.tvTarget;
      AuFontTextView tvTarget = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTarget == null) {
        break missingId;
      }

      id = R.id.tvUpDown;
      AuFontTextView tvUpDown = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpDown == null) {
        break missingId;
      }

      id = R.id.viewBg;
      ConstraintLayout viewBg = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Reached only after all twelve lookups have returned a view.
      return new ReachAiNewsMergeInsightSubStrategyBinding(rootView, guideLine35, guideLine70,
          ivArrow, tvBadge, tvDesc1, tvDesc2, tvDesc3, tvExpectedMove, tvPivot, tvTarget, tvUpDown,
          viewBg);
    }
    // Example: if guideLine35 and guideLine70 are found but ivArrow is not, id holds R.id.ivArrow,
    // so the message names ivArrow, and tvBadge onward are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
