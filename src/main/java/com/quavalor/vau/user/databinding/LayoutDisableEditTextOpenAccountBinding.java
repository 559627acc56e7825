/*
 * Holds the arrow image and the two text views of the layout_disable_edit_text_open_account
 * layout. Both inflate overloads lead into bind, which looks each view up by id in the order
 * mIfvArrow, mTextView, tvHint. It builds the holder only when all three exist. A missing view
 * raises an exception naming its id, so a returned object has no null field.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutDisableEditTextOpenAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView mIfvArrow;

  @NonNull
  public final TextView mTextView;

  @NonNull
  public final TextView tvHint;

  private LayoutDisableEditTextOpenAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView mIfvArrow, @NonNull TextView mTextView,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.mIfvArrow = mIfvArrow;
    this.mTextView = mTextView;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDisableEditTextOpenAccountBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDisableEditTextOpenAccountBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value the layout's root rather than parent.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_disable_edit_text_open_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDisableEditTextOpenAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before the lookup is what lets the code after the block name the missing view.
      id = R.id.mIfvArrow;
      AppCompatImageView mIfvArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (mIfvArrow == null) {
        break missingId;
      }

      id = R.id.mTextView;
      TextView mTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mTextView == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // The missing-view check does not cover the root cast; a root that is not a ConstraintLayout
      // throws ClassCastException.
      return new LayoutDisableEditTextOpenAccountBinding((ConstraintLayout) rootView, mIfvArrow,
          mTextView, tvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
