/*
 * Inflates its layout's content straight into a required parent and binds that parent, exposing a
 * FrameLayout, a ConstraintLayout Flow helper and four text views found under it. bind accepts any
 * View uncast and creates the binding only after all six children are found. Otherwise it throws
 * NullPointerException with the resource name of the first missing id.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;

import com.quavalor.vau.home.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout file 'reach_ai_news_merge_insight_comment.xml'.
 */
public final class ReachAiNewsMergeInsightCommentBinding implements ViewBinding {
  /**
   * Holds the view given to bind as it is; when the binding comes from inflate, this is the parent
   * itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flComment;

  @NonNull
  public final Flow flowDisclaimer;

  @NonNull
  public final AuFontTextView tvComment;

  @NonNull
  public final AuFontTextView tvDisclaimer;

  @NonNull
  public final AuFontTextView tvDisclaimerKey;

  @NonNull
  public final AuFontTextView tvTitle;

  /**
   * Private, so the only instances are those bind assembles from non-null lookups.
   */
  private ReachAiNewsMergeInsightCommentBinding(@NonNull View rootView,
      @NonNull FrameLayout flComment, @NonNull Flow flowDisclaimer,
      @NonNull AuFontTextView tvComment, @NonNull AuFontTextView tvDisclaimer,
      @NonNull AuFontTextView tvDisclaimerKey, @NonNull AuFontTextView tvTitle) {
    this.rootView = rootView;
    this.flComment = flComment;
    this.flowDisclaimer = flowDisclaimer;
    this.tvComment = tvComment;
    this.tvDisclaimer = tvDisclaimer;
    this.tvDisclaimerKey = tvDisclaimerKey;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachAiNewsMergeInsightCommentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit runtime guard, since the annotation is not enforced; a null parent throws here
    // with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches because parent is non-null, so the inflated views become part of parent and the
    // return value can be ignored.
    inflater.inflate(R.layout.reach_ai_news_merge_insight_comment, parent);
    return bind(parent);
  }

  @NonNull
  public static ReachAiNewsMergeInsightCommentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The order here fixes which id is reported: when flComment and flowDisclaimer exist but
    // tvComment does not, the break occurs at tvComment.
    missingId: {
      id = R.id.flComment;
      FrameLayout flComment = ViewBindings.findChildViewById(rootView, id);
      if (flComment == null) {
        break missingId;
      }

      id = R.id.flowDisclaimer;
      Flow flowDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (flowDisclaimer == null) {
        break missingId;
      }

      id = R.id.tvComment;
      AuFontTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvDisclaimer;
      AuFontTextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.tvDisclaimerKey;
      AuFontTextView tvDisclaimerKey = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimerKey == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AuFontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any View type works as long as the six children exist
      // under it.
      return new ReachAiNewsMergeInsightCommentBinding(rootView, flComment, flowDisclaimer, tvComment,
          tvDisclaimer, tvDisclaimerKey, tvTitle);
    }
    // id is the last value assigned before the break, and getResourceName converts it into a name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
