/*
 * Binds the item_card_operation_history_layout layout, a ConstraintLayout root holding a barrier,
 * two images and four text views, to final fields. Both inflate overloads reach bind, which
 * requires every one of those seven children and throws naming the first absent one. The private
 * constructor only stores references, so a binding holds no state beyond the views themselves.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCardOperationHistoryLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper rather than a visible widget, yet bind still treats it as required
   * and fails if the layout lacks it.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView ivEndArrow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvCardNum;

  @NonNull
  public final TextView tvOperationTitle;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTime;

  /**
   * Called only from bind after all lookups succeeded, which matches the NonNull annotations.
   */
  private ItemCardOperationHistoryLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ImageView ivEndArrow, @NonNull ImageView ivIcon,
      @NonNull TextView tvCardNum, @NonNull TextView tvOperationTitle, @NonNull TextView tvState,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.ivEndArrow = ivEndArrow;
    this.ivIcon = ivIcon;
    this.tvCardNum = tvCardNum;
    this.tvOperationTitle = tvOperationTitle;
    this.tvState = tvState;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardOperationHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root has no parent and no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardOperationHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so that inflate returns the layout root rather than
    // parent; parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_card_operation_history_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardOperationHistoryLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // A break from any check below skips the return and falls through to the exception, with id
    // still holding the failed lookup.
    missingId: {
      // Checks run in field order, so if both barrier and tvState are missing, only barrier is
      // reported.
      id = R.id.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.ivEndArrow;
      ImageView ivEndArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEndArrow == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvCardNum;
      TextView tvCardNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCardNum == null) {
        break missingId;
      }

      id = R.id.tvOperationTitle;
      TextView tvOperationTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOperationTitle == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a ConstraintLayout; the root
      // is not checked the way the children are.
      return new ItemCardOperationHistoryLayoutBinding((ConstraintLayout) rootView, barrier,
          ivEndArrow, ivIcon, tvCardNum, tvOperationTitle, tvState, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException is thrown rather than returned, so callers never get a partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
