/*
 * Binds the disclaimer layout's header bar and text view to final fields. inflate builds the tree
 * and bind resolves both ids, throwing with the first one that cannot be found.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDisclaimerBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so a layout with another top element fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final AppCompatTextView text;

  private ActivityDisclaimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBar mHeaderBar, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.mHeaderBar = mHeaderBar;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater. The addView below attaches it, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_disclaimer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisclaimerBinding bind(@NonNull View rootView) {
    int id;
    // If the header bar is absent the text lookup is never tried.
    missingId: {
      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ActivityDisclaimerBinding((ConstraintLayout) rootView, mHeaderBar, text);
    }
    // id holds whichever of the two lookups returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
