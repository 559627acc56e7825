/*
 * Binds the reach_include_activity_history_player_top layout, a ConstraintLayout holding one
 * container, three image views and three text views. inflate creates the tree, and bind resolves
 * the seven children one by one. The first missing ID stops the search and is reported by name in
 * a NullPointerException. Some layout IDs use underscores while the fields use camel case, so
 * iv_logo2 is held in ivLogo2, tv_account_right2 in tvAccountRight2 and tv_left_tip2 in
 * tvLeftTip2.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReachIncludeActivityHistoryPlayerTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAccountTop;

  @NonNull
  public final ImageView ivFinish2;

  @NonNull
  public final ImageView ivLogo2;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final AppCompatTextView tvAccountRight2;

  @NonNull
  public final TextView tvLeftTip2;

  /**
   * Typed as a plain TextView here, while the living-player binding types the same ID as
   * AppCompatTextView, so code shared between the two can rely only on TextView.
   */
  @NonNull
  public final TextView tvWatchCount2;

  private ReachIncludeActivityHistoryPlayerTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAccountTop, @NonNull ImageView ivFinish2,
      @NonNull ImageView ivLogo2, @NonNull ImageView ivTag,
      @NonNull AppCompatTextView tvAccountRight2, @NonNull TextView tvLeftTip2,
      @NonNull TextView tvWatchCount2) {
    this.rootView = rootView;
    this.clAccountTop = clAccountTop;
    this.ivFinish2 = ivFinish2;
    this.ivLogo2 = ivLogo2;
    this.ivTag = ivTag;
    this.tvAccountRight2 = tvAccountRight2;
    this.tvLeftTip2 = tvLeftTip2;
    this.tvWatchCount2 = tvWatchCount2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachIncludeActivityHistoryPlayerTopBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachIncludeActivityHistoryPlayerTopBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; when attachToParent is true the root is added
    // by hand, and parent must be non-null.
    View root = inflater.inflate(R.layout.reach_include_activity_history_player_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachIncludeActivityHistoryPlayerTopBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before the lookup; if ivTag is absent, id still equals R.id.ivTag at the
    // break and the error names it.
    missingId: {
      id = R.id.clAccountTop;
      ConstraintLayout clAccountTop = ViewBindings.findChildViewById(rootView, id);
      if (clAccountTop == null) {
        break missingId;
      }

      id = R.id.ivFinish2;
      ImageView ivFinish2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish2 == null) {
        break missingId;
      }

      id = R.id.iv_logo2;
      ImageView ivLogo2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo2 == null) {
        break missingId;
      }

      id = R.id.ivTag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tv_account_right2;
      AppCompatTextView tvAccountRight2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountRight2 == null) {
        break missingId;
      }

      id = R.id.tv_left_tip2;
      TextView tvLeftTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTip2 == null) {
        break missingId;
      }

      id = R.id.tvWatchCount2;
      TextView tvWatchCount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchCount2 == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ReachIncludeActivityHistoryPlayerTopBinding((ConstraintLayout) rootView,
          clAccountTop, ivFinish2, ivLogo2, ivTag, tvAccountRight2, tvLeftTip2, tvWatchCount2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
