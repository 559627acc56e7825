/*
 * Binds the single disclaimer text of a layout that inflate places inside a caller's parent, and
 * that parent serves as the binding's root.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quavalor.vau.home.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReachKlineAnalysisMergeDisclaimerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AuFontTextView tvDisclaimer;

  private ReachKlineAnalysisMergeDisclaimerBinding(@NonNull View rootView,
      @NonNull AuFontTextView tvDisclaimer) {
    this.rootView = rootView;
    this.tvDisclaimer = tvDisclaimer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachKlineAnalysisMergeDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The content is attached to parent by this two-argument inflate, and bind then searches
    // parent for it.
    inflater.inflate(R.layout.reach_kline_analysis_merge_disclaimer, parent);
    return bind(parent);
  }

  @NonNull
  public static ReachKlineAnalysisMergeDisclaimerBinding bind(@NonNull View rootView) {
    // With only one view to find, the missing-view path is written inline instead of through a
    // labelled block.
    int id = R.id.tvDisclaimer;
    AuFontTextView tvDisclaimer = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
    if (tvDisclaimer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      // The message names R.id.tvDisclaimer's resource, because it is the only ID this method
      // checks.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView is kept uncast, so any container can back this binding.
    return new ReachKlineAnalysisMergeDisclaimerBinding(rootView, tvDisclaimer);
  }
}
