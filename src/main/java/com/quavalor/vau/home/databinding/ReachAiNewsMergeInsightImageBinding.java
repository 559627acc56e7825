/*
 * Binds the card and picture views of the insight image layout, either after inflating that layout
 * into a parent or from an existing view tree. bind checks cardView and then ivPic, and throws on
 * the first one it cannot find.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;
import com.quavalor.vau.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReachAiNewsMergeInsightImageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatImageView ivPic;

  private ReachAiNewsMergeInsightImageBinding(@NonNull View rootView,
      @NonNull MaterialCardView cardView, @NonNull AppCompatImageView ivPic) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivPic = ivPic;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachAiNewsMergeInsightImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent, so the bind call that follows searches parent for
    // them.
    inflater.inflate(R.layout.reach_ai_news_merge_insight_image, parent);
    return ReachAiNewsMergeInsightImageBinding.bind(parent);
  }

  @NonNull
  public static ReachAiNewsMergeInsightImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cardView;
      MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ivPic;
      AppCompatImageView ivPic = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      return new ReachAiNewsMergeInsightImageBinding(rootView, cardView, ivPic);
    }
    // If cardView is absent, the message names cardView even when ivPic is missing too, because
    // the check order decides which id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
