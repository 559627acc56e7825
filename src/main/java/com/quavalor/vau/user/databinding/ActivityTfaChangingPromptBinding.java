/*
 * Holds typed references to a layout with a HeaderBar, an image view and four text views inside a
 * ConstraintLayout root. A caller obtains an instance from inflate or bind and reads the public
 * fields. bind searches for the six children in a fixed order and throws NullPointerException with
 * the name of the first missing one. Otherwise it builds the object with every field set.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Only bind calls the private constructor, so each public field refers to a view that was present
 * under the root at binding time.
 */
public final class ActivityTfaChangingPromptBinding implements ViewBinding {
  /**
   * The root as cast in bind; getRoot exposes it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivTfa;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final AppCompatTextView tvChange;

  @NonNull
  public final AppCompatTextView tvDisable;

  @NonNull
  public final AppCompatTextView tvTfaDesc;

  @NonNull
  public final AppCompatTextView tvTfaTitle;

  private ActivityTfaChangingPromptBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivTfa, @NonNull HeaderBar mHeaderBar,
      @NonNull AppCompatTextView tvChange, @NonNull AppCompatTextView tvDisable,
      @NonNull AppCompatTextView tvTfaDesc, @NonNull AppCompatTextView tvTfaTitle) {
    this.rootView = rootView;
    this.ivTfa = ivTfa;
    this.mHeaderBar = mHeaderBar;
    this.tvChange = tvChange;
    this.tvDisable = tvDisable;
    this.tvTfaDesc = tvTfaDesc;
    this.tvTfaTitle = tvTfaTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTfaChangingPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout attributes unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTfaChangingPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; when attachToParent is true, parent must be non-null
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_tfa_changing_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTfaChangingPromptBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set.
    // If tvDisable is missing, ivTfa, mHeaderBar and tvChange were found, id equals
    // R.id.tvDisable, and tvTfaDesc and tvTfaTitle are never searched.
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

      id = R.id.tvChange;
      AppCompatTextView tvChange = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tvDisable;
      AppCompatTextView tvDisable = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDisable == null) {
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

      // Four consecutive arguments are AppCompatTextView, so their order must match the
      // constructor's parameters, or fields would be bound to the wrong views without any compile
      // error.
      return new ActivityTfaChangingPromptBinding((ConstraintLayout) rootView, ivTfa, mHeaderBar,
          tvChange, tvDisable, tvTfaDesc, tvTfaTitle);
    }
    // Converts the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
