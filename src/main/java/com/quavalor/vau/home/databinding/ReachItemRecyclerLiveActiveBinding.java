/*
 * Gives typed access to the live-active recycler item: inflate loads its layout and hands the root
 * to bind, which resolves a bottom view, an inner ConstraintLayout, a card, an image and two text
 * views by id and keeps them with the root in the returned holder. The lookups run in field order
 * and stop at the first miss, which is reported by resource name instead of returning a partly
 * filled binding.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.vau.home.R;

/**
 * Instances come only from bind via the private constructor, and every field is final, so the view
 * references never change after binding.
 */
public final class ReachItemRecyclerLiveActiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so no widget-specific type is required of it when it is found.
   */
  @NonNull
  public final View bottomView;

  /**
   * Looked up by its own id, unlike rootView, which is the inflated layout root itself; getRoot
   * returns only the latter.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CardView liveCardView;

  @NonNull
  public final AppCompatImageView liveImageView;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ReachItemRecyclerLiveActiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomView, @NonNull ConstraintLayout constraintLayout,
      @NonNull CardView liveCardView, @NonNull AppCompatImageView liveImageView,
      @NonNull AppCompatTextView tvInfo, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.constraintLayout = constraintLayout;
    this.liveCardView = liveCardView;
    this.liveImageView = liveImageView;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachItemRecyclerLiveActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachItemRecyclerLiveActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout params while
    // the returned view stays the layout root that bind expects.
    View root = inflater.inflate(R.layout.reach_item_recycler_live_active, parent, false);
    // Manual attach; calling with attachToParent true and a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachItemRecyclerLiveActiveBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.liveCardView;
      CardView liveCardView = ViewBindings.findChildViewById(rootView, id);
      if (liveCardView == null) {
        break missingId;
      }

      id = R.id.liveImageView;
      AppCompatImageView liveImageView = ViewBindings.findChildViewById(rootView, id);
      if (liveImageView == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout is the only check on the root's type; it runs after
      // all six lookups, so a wrong root type surfaces as a ClassCastException here.
      return new ReachItemRecyclerLiveActiveBinding((ConstraintLayout) rootView, bottomView,
          constraintLayout, liveCardView, liveImageView, tvInfo, tvTitle);
    }
    // With bottomView missing, id still holds R.id.bottomView when the block breaks, so the
    // message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
