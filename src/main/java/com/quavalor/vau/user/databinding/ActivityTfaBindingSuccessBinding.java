/*
 * Exposes the six child views of one layout under a ConstraintLayout root: a LottieAnimationView,
 * a FrameLayout, three text views and an AuButton. Both inflate overloads delegate to bind.
 * Because bind refuses to construct an instance unless every id resolves, each child field of a
 * returned object is non-null. A missing id ends in NullPointerException naming that id.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.quavalor.vau.user.R;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityTfaBindingSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found with a cast to LottieAnimationView, so the layout must declare that class at R.id.ivIcon
   * or bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView ivIcon;

  /**
   * A FrameLayout container found under the root; it is a separate view from rootView.
   */
  @NonNull
  public final FrameLayout layoutDialogBg;

  @NonNull
  public final AppCompatTextView tvDetail;

  @NonNull
  public final AppCompatTextView tvIntro;

  /**
   * Typed as AuButton; bind casts the view at R.id.tvNext to that class.
   */
  @NonNull
  public final AuButton tvNext;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ActivityTfaBindingSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView ivIcon, @NonNull FrameLayout layoutDialogBg,
      @NonNull AppCompatTextView tvDetail, @NonNull AppCompatTextView tvIntro,
      @NonNull AuButton tvNext, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.layoutDialogBg = layoutDialogBg;
    this.tvDetail = tvDetail;
    this.tvIntro = tvIntro;
    this.tvNext = tvNext;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTfaBindingSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTfaBindingSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attachment happens only through addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tfa_binding_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTfaBindingSuccessBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id holding the first id that was not found. For example, if layoutDialogBg is
    // absent, ivIcon was already found, id equals R.id.layoutDialogBg, and the four remaining
    // lookups are skipped.
    missingId: {
      id = R.id.ivIcon;
      LottieAnimationView ivIcon = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layoutDialogBg;
      FrameLayout layoutDialogBg = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogBg == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      AppCompatTextView tvDetail = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvIntro;
      AppCompatTextView tvIntro = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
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

      // tvDetail, tvIntro and tvTitle share the type AppCompatTextView, so their order here must
      // match the constructor parameters exactly or the fields would silently point at the wrong
      // views.
      return new ActivityTfaBindingSuccessBinding((ConstraintLayout) rootView, ivIcon,
          layoutDialogBg, tvDetail, tvIntro, tvNext, tvTitle);
    }
    // The thrown NullPointerException message ends with the missing view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
