/*
 * Binds dialog_common_loading, giving access to an outer ConstraintLayout, an inner
 * ConstraintLayout named clContent and an AppCompatImageView named loadingView. bind resolves
 * clContent and loading_view by ID and takes clRoot as the root itself, so getRoot and clRoot
 * point to the same object. The holder is built only once both lookups succeed.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCommonLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Same object as rootView, kept as a separate public field.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageView loadingView;

  private DialogCommonLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clRoot,
      @NonNull AppCompatImageView loadingView) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clRoot = clRoot;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_common_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // The root is taken by cast rather than looked up, because findChildViewById searches only
      // below the given view and would never return the root itself. No null check is needed.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // The field loadingView maps to the underscored resource ID loading_view, so an error
      // message here would show loading_view.
      id = R.id.loading_view;
      AppCompatImageView loadingView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      return new DialogCommonLoadingBinding((ConstraintLayout) rootView, clContent, clRoot,
          loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
