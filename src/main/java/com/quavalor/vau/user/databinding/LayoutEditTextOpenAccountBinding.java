/*
 * Gives typed access to the two images, the edit field and the hint text of the
 * layout_edit_text_open_account layout. inflate produces the layout and passes its root to bind,
 * which looks up the four views by id and builds the holder only if all exist. bind can also wrap
 * a root inflated elsewhere. A missing view ends in an exception naming its id.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutEditTextOpenAccountBinding implements ViewBinding {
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
    // The layout is inflated detached so the returned view is its root. When attachToParent is
    // true it is added to parent afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_edit_text_open_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditTextOpenAccountBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in field order with id reassigned first. If mEditText were absent, the block
    // exits with id equal to R.id.mEditText, and mIfvArrow and tvHint are never looked up.
    missingId: {
      id = R.id.ivClear;
      AppCompatImageView ivClear = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.mEditText;
      // The cast assumes the view is an EditText or a subclass. A different view type with this id
      // throws ClassCastException rather than the missing-view error.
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
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
