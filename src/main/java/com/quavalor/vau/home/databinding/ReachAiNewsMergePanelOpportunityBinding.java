/*
 * Caches direct references to six views of a merge-style layout, so callers can avoid repeated id
 * lookups. inflate adds the layout's children straight into the given parent and then binds that
 * same parent, so the binding's root is the caller's container, not a newly created view. bind
 * looks up each required id in a fixed order. It either builds the binding with all six views or
 * throws, naming the first id it could not find.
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
import com.torrovo.ui.component.tablayout.AuTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReachAiNewsMergePanelOpportunityBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AuTabLayout mAuTabLayout;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final AuFontTextView tvTabDown;

  @NonNull
  public final AuFontTextView tvTabUp;

  @NonNull
  public final AuFontTextView tvTitle;

  private ReachAiNewsMergePanelOpportunityBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivMore, @NonNull AuTabLayout mAuTabLayout,
      @NonNull RecyclerView mRecyclerView, @NonNull AuFontTextView tvTabDown,
      @NonNull AuFontTextView tvTabUp, @NonNull AuFontTextView tvTitle) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.mAuTabLayout = mAuTabLayout;
    this.mRecyclerView = mRecyclerView;
    this.tvTabDown = tvTabDown;
    this.tvTabUp = tvTabUp;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Needs every one of the six ids to be present under rootView; there is no partial binding.
   */
  @NonNull
  public static ReachAiNewsMergePanelOpportunityBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    // The lookups run in field order, and a null result jumps out with id still holding that
    // lookup's id. If both tvTabUp and tvTitle are absent, only tvTabUp is reported.
    missingId: {
      id = R.id.ivMore;
      // The cast throws ClassCastException if a view with this id exists but has another type. A
      // null result only means no view with this id was found.
      AppCompatImageView ivMore = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.mAuTabLayout;
      AuTabLayout mAuTabLayout = (AuTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (mAuTabLayout == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvTabDown;
      AuFontTextView tvTabDown = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTabDown == null) {
        break missingId;
      }

      id = R.id.tvTabUp;
      AuFontTextView tvTabUp = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTabUp == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AuFontTextView tvTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views, so every @NonNull field really is
      // non-null.
      return new ReachAiNewsMergePanelOpportunityBinding(rootView, ivMore, mAuTabLayout,
          mRecyclerView, tvTabDown, tvTabUp, tvTitle);
    }
    // Reached only through a break. For example, if ivMore is found but mAuTabLayout is not,
    // getResourceName yields the full package:id/entry name of mAuTabLayout for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ReachAiNewsMergePanelOpportunityBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this overload attaches the inflated views to parent, which is why
    // bind runs on parent rather than on a returned view.
    inflater.inflate(R.layout.reach_ai_news_merge_panel_opportunity, parent);
    return bind(parent);
  }
}
