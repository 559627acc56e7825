/*
 * Holds direct references to the root and seven child views of the
 * include_activity_history_player_top layout, so callers avoid repeated ID lookups. An instance
 * comes either from inflate, which builds the view tree from the layout resource and then hands it
 * to bind, or from bind on a tree that already exists. bind looks up every child by ID in a fixed
 * order and builds the object only after all of them are found, so each public field is non-null
 * once construction succeeds. All fields are final, so an instance stays tied to the single tree
 * it was bound to.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeActivityHistoryPlayerTopBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it already typed as
   * ConstraintLayout.
   */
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

  @NonNull
  public final TextView tvWatchCount2;

  /**
   * Private, so bind is the only path to an instance, and it passes only views it has checked for
   * null.
   */
  private IncludeActivityHistoryPlayerTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAccountTop, @NonNull ImageView ivFinish2,
      @NonNull ImageView ivLogo2, @NonNull ImageView ivTag, @NonNull AppCompatTextView tvAccountRight2,
      @NonNull TextView tvLeftTip2, @NonNull TextView tvWatchCount2) {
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

  /**
   * With no parent, the inflater has no parent from which to build LayoutParams for the root, so
   * the caller must supply them when adding the view somewhere.
   */
  @NonNull
  public static IncludeActivityHistoryPlayerTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeActivityHistoryPlayerTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build LayoutParams for
    // the root from that parent. It also makes the call return the inflated root rather than the
    // parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.include_activity_history_player_top, parent, false);
    // Adding the view here has the same end result as attachToRoot true, while the local still
    // refers to the inflated root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeActivityHistoryPlayerTopBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each step stores its ID in id before the null test, so a break leaves id naming the view
    // that failed. For example, if clAccountTop, ivFinish2 and ivLogo2 are found but ivTag is not,
    // id equals R.id.ivTag and the views already found are dropped.
    missingId: {
      id = R.id.clAccountTop;
      // findChildViewById searches the views below rootView. A view that has the right ID but the
      // wrong class throws ClassCastException here and never reaches the null check.
      ConstraintLayout clAccountTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAccountTop == null) {
        break missingId;
      }

      id = R.id.ivFinish2;
      ImageView ivFinish2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFinish2 == null) {
        break missingId;
      }

      id = R.id.iv_logo2;
      ImageView ivLogo2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo2 == null) {
        break missingId;
      }

      id = R.id.ivTag;
      ImageView ivTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tv_account_right2;
      AppCompatTextView tvAccountRight2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccountRight2 == null) {
        break missingId;
      }

      id = R.id.tv_left_tip2;
      TextView tvLeftTip2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTip2 == null) {
        break missingId;
      }

      id = R.id.tvWatchCount2;
      TextView tvWatchCount2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWatchCount2 == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. rootView must itself be a ConstraintLayout,
      // or this cast throws.
      return new IncludeActivityHistoryPlayerTopBinding((ConstraintLayout) rootView, clAccountTop,
          ivFinish2, ivLogo2, ivTag, tvAccountRight2, tvLeftTip2, tvWatchCount2);
    }
    // Turns the numeric ID into its full resource name, so the message identifies the missing view
    // in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
