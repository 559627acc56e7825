/*
 * Gives typed access to a ConstraintLayout holding an arrow image and two text views, mTextView
 * and tvHint. inflate creates the layout and hands its root to bind; bind resolves mIfvArrow,
 * mTextView and tvHint in that order and returns a binding only if all three are found, otherwise
 * it throws a NullPointerException naming the first id it could not resolve. The class only holds
 * references and sets no text, state or listeners on them.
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

public final class LayoutDisableEditTextOpenAccountBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming root to ConstraintLayout, so another root class
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Cast to AppCompatImageView in bind, so the view under R.id.mIfvArrow must be that class or a
   * subclass.
   */
  @NonNull
  public final AppCompatImageView mIfvArrow;

  /**
   * mTextView and tvHint share the TextView type, so their constructor arguments can be swapped
   * without a compile error.
   */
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
  public static LayoutDisableEditTextOpenAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment, leaving the caller to add getRoot
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDisableEditTextOpenAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout's root; attachToParent true then adds
    // it through parent.addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_disable_edit_text_open_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDisableEditTextOpenAccountBinding bind(@NonNull View rootView) {
    int id;
    // The failing lookup's id stays in id after the break; if mIfvArrow and mTextView resolve but
    // tvHint does not, the exception names R.id.tvHint.
    missingId: {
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

      // Reached only after all three lookups succeed, so the argument order here must match the
      // constructor's parameter order.
      return new LayoutDisableEditTextOpenAccountBinding((ConstraintLayout) rootView, mIfvArrow,
          mTextView, tvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
