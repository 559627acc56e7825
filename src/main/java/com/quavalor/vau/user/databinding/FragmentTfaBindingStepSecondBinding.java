/*
 * Wraps one inflated fragment_tfa_binding_step_second layout and gives callers direct typed
 * references to its root ConstraintLayout and six child views, so they need no repeated lookups.
 * Both inflate overloads end in bind, which resolves every child by id and fails at once if one is
 * absent, so a constructed instance never holds a null view. Callers that inflated the layout
 * elsewhere can call bind on its root directly.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.user.R;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTfaBindingStepSecondBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivQrCode;

  @NonNull
  public final AppCompatTextView tvCode;

  @NonNull
  public final AuButton tvCopy;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AuButton tvNext;

  @NonNull
  public final AppCompatTextView tvTitle;

  private FragmentTfaBindingStepSecondBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivQrCode, @NonNull AppCompatTextView tvCode,
      @NonNull AuButton tvCopy, @NonNull AppCompatTextView tvDesc, @NonNull AuButton tvNext,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivQrCode = ivQrCode;
    this.tvCode = tvCode;
    this.tvCopy = tvCopy;
    this.tvDesc = tvDesc;
    this.tvNext = tvNext;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTfaBindingStepSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTfaBindingStepSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while attachToRoot stays false
    // so that the inflated root, not parent, reaches bind; with attachToParent true and parent
    // null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_tfa_binding_step_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTfaBindingStepSecondBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before testing the result, so a break leaves id naming the first missing
    // view and skips the later lookups. A view of another type under a matching id raises
    // ClassCastException at its cast.
    missingId: {
      id = R.id.ivQrCode;
      AppCompatImageView ivQrCode = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.tvCode;
      AppCompatTextView tvCode = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      AuButton tvCopy = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvNext;
      AuButton tvNext = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all six children are found.
      return new FragmentTfaBindingStepSecondBinding((ConstraintLayout) rootView, ivQrCode, tvCode,
          tvCopy, tvDesc, tvNext, tvTitle);
    }
    // Turns the numeric id into its resource name so the exception message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
