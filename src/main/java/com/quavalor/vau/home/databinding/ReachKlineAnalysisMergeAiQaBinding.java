/*
 * Binds a title text, an image and a RecyclerView that inflate places directly inside a
 * caller-supplied parent. inflate adds the layout's content to that parent and then binds against
 * the parent itself, so getRoot() returns the caller's container, not a new view. bind looks the
 * three views up in a fixed order and throws on the first one not found.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.home.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReachKlineAnalysisMergeAiQaBinding implements ViewBinding {
  /**
   * This is the container given to inflate or bind, not a view created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivFlow;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final AuFontTextView tvTitle;

  private ReachKlineAnalysisMergeAiQaBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivFlow, @NonNull RecyclerView mRecyclerView,
      @NonNull AuFontTextView tvTitle) {
    this.rootView = rootView;
    this.ivFlow = ivFlow;
    this.mRecyclerView = mRecyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachKlineAnalysisMergeAiQaBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails early with the message "parent", since the content can only be placed
    // inside an existing container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the content to parent, so no
    // addView call follows, unlike the standalone row binding.
    inflater.inflate(R.layout.reach_kline_analysis_merge_ai_qa, parent);
    // Lookups run against parent because the inflated children now live there; the value inflate
    // returns is not needed.
    return bind(parent);
  }

  @NonNull
  public static ReachKlineAnalysisMergeAiQaBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that the throw below reports the first missing view in this
    // order: ivFlow, then mRecyclerView, then tvTitle.
    missingId: {
      id = R.id.ivFlow;
      AppCompatImageView ivFlow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFlow == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AuFontTextView tvTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any container type can back this
      // binding.
      return new ReachKlineAnalysisMergeAiQaBinding(rootView, ivFlow, mRecyclerView, tvTitle);
    }
    // e.g. if ivFlow and tvTitle are both absent, only R.id.ivFlow is reported, because the first
    // break ends the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
