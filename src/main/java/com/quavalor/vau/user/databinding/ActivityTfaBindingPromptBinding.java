/*
 * Binds a layout that holds a HeaderBar, an image view, two text views and an AuButton under a
 * ConstraintLayout root. inflate produces the view tree, and bind resolves the five children in a
 * fixed order. bind constructs the object only when every child exists; otherwise it throws
 * NullPointerException carrying the resource name of the first missing id.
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

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.user.R;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityTfaBindingPromptBinding implements ViewBinding {
  /**
   * Stored after the cast in bind; getRoot returns this same instance on every call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivTfa;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final AuButton tvNext;

  @NonNull
  public final AppCompatTextView tvTfaDesc;

  @NonNull
  public final AppCompatTextView tvTfaTitle;

  private ActivityTfaBindingPromptBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivTfa, @NonNull HeaderBar mHeaderBar, @NonNull AuButton tvNext,
      @NonNull AppCompatTextView tvTfaDesc, @NonNull AppCompatTextView tvTfaTitle) {
    this.rootView = rootView;
    this.ivTfa = ivTfa;
    this.mHeaderBar = mHeaderBar;
    this.tvNext = tvNext;
    this.tvTfaDesc = tvTfaDesc;
    this.tvTfaTitle = tvTfaTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTfaBindingPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the layout's root attributes are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTfaBindingPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the root by hand after inflating with attachToRoot false keeps the return value as
    // the layout root; passing true together with a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_tfa_binding_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTfaBindingPromptBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment precedes its lookup, so breaking out of this block leaves id pointing at
    // the first view that was absent. If mHeaderBar is missing, ivTfa was found, and tvNext,
    // tvTfaDesc and tvTfaTitle are never searched.
    missingId: {
      id = R.id.ivTfa;
      AppCompatImageView ivTfa = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTfa == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.tvNext;
      AuButton tvNext = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvTfaDesc;
      AppCompatTextView tvTfaDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTfaDesc == null) {
        break missingId;
      }

      id = R.id.tvTfaTitle;
      AppCompatTextView tvTfaTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTfaTitle == null) {
        break missingId;
      }

      // tvTfaDesc and tvTfaTitle are both AppCompatTextView, so swapping them here would compile
      // but bind each field to the other view.
      return new ActivityTfaBindingPromptBinding((ConstraintLayout) rootView, ivTfa, mHeaderBar,
          tvNext, tvTfaDesc, tvTfaTitle);
    }
    // getResourceName converts the numeric id into a readable package:id/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
