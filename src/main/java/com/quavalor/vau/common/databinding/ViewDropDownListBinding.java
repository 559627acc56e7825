/*
 * Wraps view_drop_down_list, a ConstraintLayout root holding an arrow image and a text view.
 * inflate builds the root detached, adds it to the parent only when asked, then passes it to bind.
 * bind requires both child ids to be present and throws naming the first one missing.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewDropDownListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView mImageArrow;

  @NonNull
  public final TextView mTextView;

  private ViewDropDownListBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull AppCompatImageView mImageArrow,
                                  @NonNull TextView mTextView) {
    this.rootView = rootView;
    this.mImageArrow = mImageArrow;
    this.mTextView = mTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDropDownListBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // The arrow is looked up first, so if both views are absent the error names mImageArrow.
      id = R.id.mImageArrow;
      AppCompatImageView mImageArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (mImageArrow == null) {
        break missingId;
      }

      id = R.id.mTextView;
      // A view under mTextView only needs to be a TextView or a subclass of it for this cast to
      // pass.
      TextView mTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mTextView == null) {
        break missingId;
      }

      // The unchecked root cast throws ClassCastException if the layout root is not a
      // ConstraintLayout.
      return new ViewDropDownListBinding((ConstraintLayout) rootView, mImageArrow, mTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewDropDownListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDropDownListBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here so the inflater returns the layout root itself, not the
    // parent; attaching is done below by hand.
    View root = inflater.inflate(R.layout.view_drop_down_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
