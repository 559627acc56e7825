/*
 * Binds a trade panel made of a blur view, a buy/sell container, title and disclaimer texts, a
 * background view and a top stroke view. inflate adds the layout's content to the caller's parent
 * and binds against that parent, so getRoot() returns the parent. bind looks the six views up in
 * declaration order and throws, naming the first missing ID, before any binding exists.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.home.R;
import com.torrovo.ui.component.AuFontTextView;

import eightbitlab.com.blurview.BlurView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReachKlineAnalysisMergeAiTradeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * BlurView comes from the blurview library, and bind casts to it, so any other class at this ID
   * throws ClassCastException.
   */
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final ConstraintLayout clBuySell;

  @NonNull
  public final AuFontTextView tvDisclaimer;

  @NonNull
  public final AuFontTextView tvTitle;

  /**
   * Kept as a plain View; bind applies no cast, so any view class at this ID is accepted.
   */
  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewTopStroke;

  private ReachKlineAnalysisMergeAiTradeBinding(@NonNull View rootView,
      @NonNull BlurView blurView, @NonNull ConstraintLayout clBuySell,
      @NonNull AuFontTextView tvDisclaimer, @NonNull AuFontTextView tvTitle, @NonNull View viewBg,
      @NonNull View viewTopStroke) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.clBuySell = clBuySell;
    this.tvDisclaimer = tvDisclaimer;
    this.tvTitle = tvTitle;
    this.viewBg = viewBg;
    this.viewTopStroke = viewTopStroke;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachKlineAnalysisMergeAiTradeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" rather than inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Two-argument inflate with a non-null parent attaches the content, so the parent alone holds
    // these views afterwards.
    inflater.inflate(R.layout.reach_kline_analysis_merge_ai_trade, parent);
    return bind(parent);
  }

  @NonNull
  public static ReachKlineAnalysisMergeAiTradeBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being searched, so the throw below can name the first view that is
    // absent.
    missingId: {
      id = R.id.blurView;
      BlurView blurView = (BlurView) ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.clBuySell;
      ConstraintLayout clBuySell = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBuySell == null) {
        break missingId;
      }

      id = R.id.tvDisclaimer;
      AuFontTextView tvDisclaimer = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AuFontTextView tvTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewBg;
      // Unlike the typed lookups above, this one has no cast, so only absence can make it fail.
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.viewTopStroke;
      View viewTopStroke = ViewBindings.findChildViewById(rootView, id);
      if (viewTopStroke == null) {
        break missingId;
      }

      // tvDisclaimer and tvTitle share a type, so their argument order must match the constructor
      // or they would be bound to each other's views.
      return new ReachKlineAnalysisMergeAiTradeBinding(rootView, blurView, clBuySell, tvDisclaimer,
          tvTitle, viewBg, viewTopStroke);
    }
    // e.g. with viewBg absent, id is R.id.viewBg and the exception names that resource;
    // viewTopStroke is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
