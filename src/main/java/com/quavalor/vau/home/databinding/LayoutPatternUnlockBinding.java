/*
 * Wraps the view tree of R.layout.layout_pattern_unlock: a ConstraintLayout root with three
 * Guidelines, a FrameLayout and five AppCompatTextViews below it. bind is the only path to an
 * instance, reached directly or through either inflate overload. It resolves all nine children
 * before the private constructor runs, so the fields never hold null. Lookup stops at the first
 * missing id, which becomes a NullPointerException message via the root's Resources.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.quavalor.vau.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutPatternUnlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names are the camel-case form of the layout ids, so guidelineV2 comes from
   * R.id.guideline_v2. guidelineV5 and guidelineV8 follow the same pattern.
   */
  @NonNull
  public final Guideline guidelineV2;

  @NonNull
  public final Guideline guidelineV5;

  @NonNull
  public final Guideline guidelineV8;

  @NonNull
  public final FrameLayout mFrameLayout;

  @NonNull
  public final AppCompatTextView tvConfirmPwd;

  @NonNull
  public final AppCompatTextView tvEmail;

  @NonNull
  public final AppCompatTextView tvErrorHint;

  @NonNull
  public final AppCompatTextView tvForgotPwd;

  @NonNull
  public final AppCompatTextView tvHint;

  private LayoutPatternUnlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineV2, @NonNull Guideline guidelineV5,
      @NonNull Guideline guidelineV8, @NonNull FrameLayout mFrameLayout,
      @NonNull AppCompatTextView tvConfirmPwd, @NonNull AppCompatTextView tvEmail,
      @NonNull AppCompatTextView tvErrorHint, @NonNull AppCompatTextView tvForgotPwd,
      @NonNull AppCompatTextView tvHint) {
    this.rootView = rootView;
    this.guidelineV2 = guidelineV2;
    this.guidelineV5 = guidelineV5;
    this.guidelineV8 = guidelineV8;
    this.mFrameLayout = mFrameLayout;
    this.tvConfirmPwd = tvConfirmPwd;
    this.tvEmail = tvEmail;
    this.tvErrorHint = tvErrorHint;
    this.tvForgotPwd = tvForgotPwd;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPatternUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the returned root has no container and
    // must be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPatternUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root. Attaching then happens once, through
    // addView below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_pattern_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPatternUnlockBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break out to the shared throw. Because id is
    // written just before each lookup, the exception names the lookup that returned null and never
    // a later one.
    missingId: {
      id = R.id.guideline_v2;
      // findChildViewById searches the root's children and their subtrees but not the root itself,
      // so an id placed on the root would not be found here.
      Guideline guidelineV2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineV2 == null) {
        break missingId;
      }

      id = R.id.guideline_v5;
      Guideline guidelineV5 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineV5 == null) {
        break missingId;
      }

      id = R.id.guideline_v8;
      Guideline guidelineV8 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineV8 == null) {
        break missingId;
      }

      id = R.id.mFrameLayout;
      FrameLayout mFrameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mFrameLayout == null) {
        break missingId;
      }

      id = R.id.tvConfirmPwd;
      AppCompatTextView tvConfirmPwd = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPwd == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      AppCompatTextView tvEmail = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvErrorHint;
      AppCompatTextView tvErrorHint = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvErrorHint == null) {
        break missingId;
      }

      id = R.id.tvForgotPwd;
      AppCompatTextView tvForgotPwd = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPwd == null) {
        break missingId;
      }

      id = R.id.tvHint;
      AppCompatTextView tvHint = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      return new LayoutPatternUnlockBinding((ConstraintLayout) rootView, guidelineV2, guidelineV5,
          guidelineV8, mFrameLayout, tvConfirmPwd, tvEmail, tvErrorHint, tvForgotPwd, tvHint);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows the
    // layout id by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
