/*
 * Keeps typed handles to a ConstraintLayout root and five children of one layout: an image view,
 * two text views and two views typed only as View. They are obtained either through inflate, which
 * finishes in bind, or by calling bind on a view inflated elsewhere. bind requires all five ids to
 * be present and throws NullPointerException for the first one that is missing.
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

/**
 * A view binding class for the layout file 'reach_ai_news_item_qa_reasoning_step.xml'.
 */
public final class ReachAiNewsItemQaReasoningStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivStatus;

  @NonNull
  public final AuFontTextView tvContent;

  @NonNull
  public final AuFontTextView tvTitle;

  /**
   * Typed as plain View, so whatever view class sits at this id passes the lookup in bind.
   */
  @NonNull
  public final View viewBottomAnchor;

  @NonNull
  public final View viewBottomLine;

  /**
   * Only bind calls this, passing children it has already checked for null.
   */
  private ReachAiNewsItemQaReasoningStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivStatus, @NonNull AuFontTextView tvContent,
      @NonNull AuFontTextView tvTitle, @NonNull View viewBottomAnchor,
      @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.viewBottomAnchor = viewBottomAnchor;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachAiNewsItemQaReasoningStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachAiNewsItemQaReasoningStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, which makes it return the layout root. When attachToParent
    // is true the root is added to parent afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.reach_ai_news_item_qa_reasoning_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachAiNewsItemQaReasoningStepBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each null result breaks out of this block to the throw, so the binding is built only after
    // all five lookups succeed.
    missingId: {
      id = R.id.ivStatus;
      AppCompatImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AuFontTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AuFontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewBottomAnchor;
      View viewBottomAnchor = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomAnchor == null) {
        break missingId;
      }

      id = R.id.viewBottomLine;
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      return new ReachAiNewsItemQaReasoningStepBinding((ConstraintLayout) rootView, ivStatus,
          tvContent, tvTitle, viewBottomAnchor, viewBottomLine);
    }
    // Reached only by a break, with id still naming the child whose lookup returned null; for
    // example, it is R.id.tvTitle when ivStatus and tvContent were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
