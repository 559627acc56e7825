/*
 * Binds the dialog_bottom_title layout: a ConstraintLayout root holding an AppCompatImageView and
 * two AppCompatTextView children. inflate builds the layout and passes its root to bind. bind
 * resolves the three children by id in declaration order and returns the holder, or throws naming
 * the first id it could not find.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBottomTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivTitleTrailingInfo;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogBottomTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivTitleTrailingInfo, @NonNull AppCompatTextView tvConfirm,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivTitleTrailingInfo = ivTitleTrailingInfo;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomTitleBinding bind(@NonNull View view) {
    // On a missing view, id holds the resource id of that view.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path with id still set
    // to the view being sought; reaching the return means all three were found.
    missingId: {
      id = R.id.ivTitleTrailingInfo;
      AppCompatImageView ivTitleTrailingInfo =
          (AppCompatImageView) ViewBindings.findChildViewById(view, id);
      if (ivTitleTrailingInfo == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      AppCompatTextView tvConfirm = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogBottomTitleBinding((ConstraintLayout) view, ivTitleTrailingInfo, tvConfirm,
          tvTitle);
    }
    // Reached only by a break, so id always names a lookup that returned null. The
    // NullPointerException carries that resource name, for example one ending in id/tvConfirm when
    // only tvConfirm is absent.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogBottomTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. Attaching happens afterwards via
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bottom_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
