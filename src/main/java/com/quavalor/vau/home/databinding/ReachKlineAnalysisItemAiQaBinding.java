/*
 * Holds typed references to a row layout whose root is a ConstraintLayout containing an arrow
 * image and a question text. Both inflate overloads create the row and pass it to bind. Callers
 * can also call bind on an existing view. bind either returns a binding with every view present or
 * throws, naming the first view it could not find.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.home.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReachKlineAnalysisItemAiQaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AuFontTextView tvQuestion;

  private ReachKlineAnalysisItemAiQaBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull AuFontTextView tvQuestion) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachKlineAnalysisItemAiQaBinding inflate(@NonNull LayoutInflater inflater) {
    // The row is created detached from any parent, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachKlineAnalysisItemAiQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and the view is
    // attached below; passing true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.reach_kline_analysis_item_ai_qa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachKlineAnalysisItemAiQaBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id naming exactly the
    // view that was absent; later lookups are skipped.
    missingId: {
      id = R.id.ivArrow;
      AppCompatImageView ivArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      AuFontTextView tvQuestion = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ReachKlineAnalysisItemAiQaBinding((ConstraintLayout) rootView, ivArrow,
          tvQuestion);
    }
    // Reached only through a break; e.g. ivArrow found but tvQuestion absent leaves id as
    // R.id.tvQuestion, whose resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
