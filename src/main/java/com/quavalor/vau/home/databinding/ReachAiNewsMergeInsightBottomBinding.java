/*
 * inflate places the layout's content directly into a caller-supplied parent and then binds that
 * parent itself, so the binding's root is the parent rather than a view of its own. bind takes any
 * View without a cast and requires seven children under it: a divider, two image views, three text
 * views and one plain View. There is only the two-argument inflate, and it rejects a null parent
 * before inflating.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.quavalor.vau.home.R;
import com.torrovo.ui.component.AuDivider;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout file 'reach_ai_news_merge_insight_bottom.xml'.
 */
public final class ReachAiNewsMergeInsightBottomBinding implements ViewBinding {
  /**
   * A plain View with no cast, because it is whatever bind received; when the binding comes from
   * inflate, it is the parent passed there.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AuDivider auDivider;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivOptional;

  @NonNull
  public final AuFontTextView tvChange;

  @NonNull
  public final AuFontTextView tvPrice;

  @NonNull
  public final AuFontTextView tvSymbol;

  @NonNull
  public final View viewOpenKline;

  private ReachAiNewsMergeInsightBottomBinding(@NonNull View rootView,
      @NonNull AuDivider auDivider, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatImageView ivOptional, @NonNull AuFontTextView tvChange,
      @NonNull AuFontTextView tvPrice, @NonNull AuFontTextView tvSymbol,
      @NonNull View viewOpenKline) {
    this.rootView = rootView;
    this.auDivider = auDivider;
    this.ivArrow = ivArrow;
    this.ivOptional = ivOptional;
    this.tvChange = tvChange;
    this.tvPrice = tvPrice;
    this.tvSymbol = tvSymbol;
    this.viewOpenKline = viewOpenKline;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachAiNewsMergeInsightBottomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at runtime, so this check fails with the message
    // "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this overload attaches, adding the inflated content into parent. The
    // return value is not needed because bind runs on parent.
    inflater.inflate(R.layout.reach_ai_news_merge_insight_bottom, parent);
    // The lookups search everything under parent, including children it held before this call.
    return bind(parent);
  }

  @NonNull
  public static ReachAiNewsMergeInsightBottomBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A null from any lookup jumps to the throw; for example, if auDivider and ivArrow are found
    // but ivOptional is not, id is R.id.ivOptional there.
    missingId: {
      id = R.id.auDivider;
      AuDivider auDivider = ViewBindings.findChildViewById(rootView, id);
      if (auDivider == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivOptional;
      AppCompatImageView ivOptional = ViewBindings.findChildViewById(rootView, id);
      if (ivOptional == null) {
        break missingId;
      }

      id = R.id.tvChange;
      AuFontTextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      AuFontTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSymbol;
      AuFontTextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.viewOpenKline;
      View viewOpenKline = ViewBindings.findChildViewById(rootView, id);
      if (viewOpenKline == null) {
        break missingId;
      }

      // rootView is passed on uncast, so this return cannot throw ClassCastException.
      return new ReachAiNewsMergeInsightBottomBinding(rootView, auDivider, ivArrow, ivOptional,
          tvChange, tvPrice, tvSymbol, viewOpenKline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
