/*
 * Binds the layout_edit_text_open_account layout: a ConstraintLayout root holding a clear icon, an
 * edit field, an arrow icon and a hint text. Both inflate overloads inflate the layout detached,
 * optionally add it to a parent, then pass the root to bind. bind resolves each child by id and
 * builds the instance. Its fields are final, so the binding keeps the views found at bind time.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutEditTextOpenAccountBinding implements ViewBinding {
  /**
   * bind casts the given view to ConstraintLayout, so binding a root of any other type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final EditText mEditText;

  @NonNull
  public final AppCompatImageView mIfvArrow;

  @NonNull
  public final TextView tvHint;

  private LayoutEditTextOpenAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClear, @NonNull EditText mEditText,
      @NonNull AppCompatImageView mIfvArrow, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.ivClear = ivClear;
    this.mEditText = mEditText;
    this.mIfvArrow = mIfvArrow;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditTextOpenAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditTextOpenAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive the root's layout params
    // from parent without adding it; the addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.layout_edit_text_open_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditTextOpenAccountBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the null check, so a break leaves id naming exactly the
    // absent view. For example, if ivClear resolves but mEditText does not, the message names
    // mEditText. Lookups run in field order, so only the first absent view is reported.
    missingId: {
      id = R.id.ivClear;
      AppCompatImageView ivClear = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.mEditText;
      EditText mEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (mEditText == null) {
        break missingId;
      }

      id = R.id.mIfvArrow;
      AppCompatImageView mIfvArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (mIfvArrow == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      return new LayoutEditTextOpenAccountBinding((ConstraintLayout) rootView, ivClear, mEditText,
          mIfvArrow, tvHint);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
