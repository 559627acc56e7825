/*
 * Binds the eight required views of the reach_ai_news_item_analysis layout, whose root is a
 * ConstraintLayout, to final fields. inflate builds the tree, passing the parent only for layout
 * params, and hands the root to bind. bind finds each view by id in a fixed order and throws on
 * the first one that is missing. Only a complete set reaches the private constructor, so every
 * field of an instance is non-null.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.home.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReachAiNewsItemAnalysisBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the incoming view to ConstraintLayout, so a root of
   * another type throws a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivSymbolLogo;

  @NonNull
  public final LinearLayout llSymbolChip;

  @NonNull
  public final AuFontTextView tvChange;

  @NonNull
  public final AuFontTextView tvSymbolName;

  @NonNull
  public final AuFontTextView tvTime;

  @NonNull
  public final AuFontTextView tvTitle;

  @NonNull
  public final AuFontTextView tvUpDown;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ReachAiNewsItemAnalysisBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivSymbolLogo,
      @NonNull LinearLayout llSymbolChip, @NonNull AuFontTextView tvChange,
      @NonNull AuFontTextView tvSymbolName, @NonNull AuFontTextView tvTime,
      @NonNull AuFontTextView tvTitle, @NonNull AuFontTextView tvUpDown) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivSymbolLogo = ivSymbolLogo;
    this.llSymbolChip = llSymbolChip;
    this.tvChange = tvChange;
    this.tvSymbolName = tvSymbolName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvUpDown = tvUpDown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container and the root is attached to nothing.
   */
  @NonNull
  public static ReachAiNewsItemAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachAiNewsItemAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays false because inflating with it set to true returns the parent instead of
    // the new root, which bind needs.
    View root = inflater.inflate(R.layout.reach_ai_news_item_analysis, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView is called on null
    // and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachAiNewsItemAnalysisBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // For example, with tvTime absent, the five lookups before it succeed, the break leaves id at
    // R.id.tvTime, and tvTitle and tvUpDown are not searched for.
    missingId: {
      id = R.id.ivArrow;
      // findChildViewById returns null when no descendant has this id; a view that has the id but
      // another type makes the cast throw a ClassCastException instead.
      AppCompatImageView ivArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivSymbolLogo;
      AppCompatImageView ivSymbolLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSymbolLogo == null) {
        break missingId;
      }

      id = R.id.llSymbolChip;
      LinearLayout llSymbolChip = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSymbolChip == null) {
        break missingId;
      }

      id = R.id.tvChange;
      AuFontTextView tvChange = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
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

      id = R.id.tvUpDown;
      AuFontTextView tvUpDown = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpDown == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned views.
      return new ReachAiNewsItemAnalysisBinding((ConstraintLayout) rootView, ivArrow, ivSymbolLogo,
          llSymbolChip, tvChange, tvSymbolName, tvTime, tvTitle, tvUpDown);
    }
    // Reached only by a break; getResourceName turns the int id into its readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
