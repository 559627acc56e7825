/*
 * Binds the layout_card_manage_freeze_reason layout to three typed references under a
 * ConstraintLayout root: a RecyclerView and two TextViews. Both inflate overloads inflate the
 * layout and pass it to bind. bind checks each child in turn and builds the object only when all
 * three are present.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCardManageFreezeReasonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvFreezeReason;

  @NonNull
  public final TextView tvFreezeReasonTitle;

  @NonNull
  public final TextView tvFreezeTips;

  /**
   * Private; bind is the only caller, so every argument has already been checked for null.
   */
  private LayoutCardManageFreezeReasonBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvFreezeReason, @NonNull TextView tvFreezeReasonTitle,
      @NonNull TextView tvFreezeTips) {
    this.rootView = rootView;
    this.rvFreezeReason = rvFreezeReason;
    this.tvFreezeReasonTitle = tvFreezeReasonTitle;
    this.tvFreezeTips = tvFreezeTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardManageFreezeReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the result is a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardManageFreezeReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is false so that the returned view is the layout's own root rather than parent;
    // when a parent is given, it only supplies layout params. Passing attachToParent as true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_card_manage_freeze_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardManageFreezeReasonBinding bind(@NonNull View rootView) {
    int id;
    // The first of the three lookups to return null ends this block with id naming that view. The
    // lookup order therefore decides which id is reported when several are absent.
    missingId: {
      id = R.id.rvFreezeReason;
      RecyclerView rvFreezeReason = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvFreezeReason == null) {
        break missingId;
      }

      id = R.id.tvFreezeReasonTitle;
      TextView tvFreezeReasonTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFreezeReasonTitle == null) {
        break missingId;
      }

      id = R.id.tvFreezeTips;
      TextView tvFreezeTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFreezeTips == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if bind is given a tree whose root is not a
      // ConstraintLayout.
      return new LayoutCardManageFreezeReasonBinding((ConstraintLayout) rootView, rvFreezeReason,
          tvFreezeReasonTitle, tvFreezeTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
