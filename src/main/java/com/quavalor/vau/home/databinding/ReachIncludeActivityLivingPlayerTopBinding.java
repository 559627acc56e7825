/*
 * Binds the reach_include_activity_living_player_top layout with the same seven children and
 * lookup order as the history-player binding; the one difference is that tvWatchCount2 is an
 * AppCompatTextView. inflate builds the tree, and bind returns an instance only after every child
 * is found. The first missing child stops the search, and its resource name goes into a
 * NullPointerException. IDs with underscores, such as tv_left_tip2, are stored in camel-case
 * fields such as tvLeftTip2.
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

public final class ReachIncludeActivityLivingPlayerTopBinding implements ViewBinding {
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
   * Declared as AppCompatTextView, so a layout that gives tvWatchCount2 a plain TextView fails at
   * the assignment in bind with ClassCastException rather than at the null check.
   */
  @NonNull
  public final AppCompatTextView tvWatchCount2;

  private ReachIncludeActivityLivingPlayerTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAccountTop, @NonNull ImageView ivFinish2,
      @NonNull ImageView ivLogo2, @NonNull ImageView ivTag,
      @NonNull AppCompatTextView tvAccountRight2, @NonNull TextView tvLeftTip2,
      @NonNull AppCompatTextView tvWatchCount2) {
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
  public static ReachIncludeActivityLivingPlayerTopBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachIncludeActivityLivingPlayerTopBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only guides layout params, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.reach_include_activity_living_player_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachIncludeActivityLivingPlayerTopBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a break skips the constructor and jumps to the error path with id still set
    // to the ID that failed.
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
      AppCompatTextView tvWatchCount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchCount2 == null) {
        break missingId;
      }

      return new ReachIncludeActivityLivingPlayerTopBinding((ConstraintLayout) rootView,
          clAccountTop, ivFinish2, ivLogo2, ivTag, tvAccountRight2, tvLeftTip2, tvWatchCount2);
    }
    // getResourceName turns the numeric ID into a readable name; this line is reached only through
    // a break, so it never runs once all views are found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
