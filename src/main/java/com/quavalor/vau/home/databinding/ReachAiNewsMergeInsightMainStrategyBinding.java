/*
 * Gives typed access to the seventeen views of the main strategy insight layout: three guidelines,
 * two images, eleven text views and a background container. inflate attaches the layout to a
 * parent and binds that parent, while bind alone works on any view tree that already holds the
 * views. Each id is looked up in turn, and the first one absent stops the binding with an
 * exception, so an instance that bind returns has no null field. The class keeps no state beyond
 * these final references.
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

public final class ReachAiNewsMergeInsightMainStrategyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Guideline guideLine35;

  @NonNull
  public final Guideline guideLine68;

  @NonNull
  public final Guideline guideLine70;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivChart;

  @NonNull
  public final AuFontTextView tvBadge;

  @NonNull
  public final AuFontTextView tvDesc1;

  @NonNull
  public final AuFontTextView tvDesc2;

  @NonNull
  public final AuFontTextView tvDesc3;

  @NonNull
  public final AuFontTextView tvDown;

  @NonNull
  public final AuFontTextView tvExpectedMove;

  @NonNull
  public final AuFontTextView tvPivot;

  @NonNull
  public final AuFontTextView tvTarget;

  @NonNull
  public final AuFontTextView tvTitle;

  @NonNull
  public final AuFontTextView tvUp;

  @NonNull
  public final AuFontTextView tvUpDown;

  @NonNull
  public final ConstraintLayout viewBg;

  /**
   * Private, and its parameter order must match the call in bind; many arguments share the
   * AuFontTextView type, so a swap would still compile but would put the wrong view in a field.
   */
  private ReachAiNewsMergeInsightMainStrategyBinding(@NonNull View rootView,
      @NonNull Guideline guideLine35, @NonNull Guideline guideLine68, @NonNull Guideline guideLine70,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivChart,
      @NonNull AuFontTextView tvBadge, @NonNull AuFontTextView tvDesc1,
      @NonNull AuFontTextView tvDesc2, @NonNull AuFontTextView tvDesc3, @NonNull AuFontTextView tvDown,
      @NonNull AuFontTextView tvExpectedMove, @NonNull AuFontTextView tvPivot,
      @NonNull AuFontTextView tvTarget, @NonNull AuFontTextView tvTitle, @NonNull AuFontTextView tvUp,
      @NonNull AuFontTextView tvUpDown, @NonNull ConstraintLayout viewBg) {
    this.rootView = rootView;
    this.guideLine35 = guideLine35;
    this.guideLine68 = guideLine68;
    this.guideLine70 = guideLine70;
    this.ivArrow = ivArrow;
    this.ivChart = ivChart;
    this.tvBadge = tvBadge;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvDesc3 = tvDesc3;
    this.tvDown = tvDown;
    this.tvExpectedMove = tvExpectedMove;
    this.tvPivot = tvPivot;
    this.tvTarget = tvTarget;
    this.tvTitle = tvTitle;
    this.tvUp = tvUp;
    this.tvUpDown = tvUpDown;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachAiNewsMergeInsightMainStrategyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Kept because NonNull is only an annotation; a null parent fails here with the message
    // parent, before the inflater is reached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the views instead of returning them, so binding must target parent; a second call
    // on the same parent adds another copy of the views.
    inflater.inflate(R.layout.reach_ai_news_merge_insight_main_strategy, parent);
    return ReachAiNewsMergeInsightMainStrategyBinding.bind(parent);
  }

  @NonNull
  public static ReachAiNewsMergeInsightMainStrategyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.guideLine35;
      // A view found under this id but of another class throws ClassCastException here, not the
      // missing-view error, so a type change in the layout must also be made to the field.
      Guideline guideLine35 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideLine35 == null) {
        break missingId;
      }

      id = R.id.guideLine68;
      Guideline guideLine68 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideLine68 == null) {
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

      id = R.id.ivChart;
      AppCompatImageView ivChart = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChart == null) {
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

      id = R.id.tvDown;
      AuFontTextView tvDown = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDown == null) {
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

      id = R.id.tvTitle;
      AuFontTextView tvTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUp;
      AuFontTextView tvUp = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUp == null) {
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

      // Reached only when all seventeen lookups have succeeded.
      return new ReachAiNewsMergeInsightMainStrategyBinding(rootView, guideLine35, guideLine68,
          guideLine70, ivArrow, ivChart, tvBadge, tvDesc1, tvDesc2, tvDesc3, tvDown, tvExpectedMove,
          tvPivot, tvTarget, tvTitle, tvUp, tvUpDown, viewBg);
    }
    // Example: with the three guidelines and ivArrow present but ivChart absent, id was last set
    // to R.id.ivChart, so the message reports that name, and no later id was checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
