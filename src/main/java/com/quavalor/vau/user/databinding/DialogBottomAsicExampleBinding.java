/*
 * Binds R.layout.dialog_bottom_asic_example, a LinearLayout root holding four image views, a
 * nested LinearLayout and an AuButton, all exposed as final fields. Control runs from either
 * inflate overload into bind, which checks the six ids one after another in field order. The first
 * absent id ends the search and raises a NullPointerException with that id's resource name.
 * Otherwise all six views and the root go into the private constructor. The instance keeps no
 * other state and does no further lookups.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.quavalor.vau.user.R;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBottomAsicExampleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivBlurry;

  @NonNull
  public final AppCompatImageView ivCorrect;

  @NonNull
  public final AppCompatImageView ivIncomplete;

  @NonNull
  public final AppCompatImageView ivReflective;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final AuButton tvNext;

  /**
   * Private, so a holder exists only after bind has found all six children; the final fields are
   * set once here.
   */
  private DialogBottomAsicExampleBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivBlurry, @NonNull AppCompatImageView ivCorrect,
      @NonNull AppCompatImageView ivIncomplete, @NonNull AppCompatImageView ivReflective,
      @NonNull LinearLayout llTips, @NonNull AuButton tvNext) {
    this.rootView = rootView;
    this.ivBlurry = ivBlurry;
    this.ivCorrect = ivCorrect;
    this.ivIncomplete = ivIncomplete;
    this.ivReflective = ivReflective;
    this.llTips = llTips;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind, cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static DialogBottomAsicExampleBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomAsicExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because with true the inflater would return parent instead of
    // the inflated root. Attaching, when requested, is the explicit addView below, so bind always
    // receives this layout's own root.
    View root = inflater.inflate(R.layout.dialog_bottom_asic_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomAsicExampleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The order of these lookups decides the error. With ivCorrect and llTips both missing, id is
    // R.id.ivCorrect at the break and the message names ivCorrect.
    missingId: {
      id = R.id.ivBlurry;
      AppCompatImageView ivBlurry = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBlurry == null) {
        break missingId;
      }

      id = R.id.ivCorrect;
      AppCompatImageView ivCorrect = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCorrect == null) {
        break missingId;
      }

      id = R.id.ivIncomplete;
      AppCompatImageView ivIncomplete = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIncomplete == null) {
        break missingId;
      }

      id = R.id.ivReflective;
      AppCompatImageView ivReflective = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivReflective == null) {
        break missingId;
      }

      id = R.id.llTips;
      LinearLayout llTips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.tvNext;
      // A view at this id that is not an AuButton fails the cast with ClassCastException rather
      // than the missing-view error.
      AuButton tvNext = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout. Otherwise
      // ClassCastException is thrown here, after all six lookups have succeeded.
      return new DialogBottomAsicExampleBinding((LinearLayout) rootView, ivBlurry, ivCorrect,
          ivIncomplete, ivReflective, llTips, tvNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to the fixed prefix, so the message ends with the
    // package:id/entry name of the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
