/*
 * Wraps the view tree of R.layout.activity_tfa_unbinding_confirm and exposes seven of its
 * descendants as typed final fields, with a ConstraintLayout root. Both inflate overloads end in
 * bind. bind looks each child up by id in a fixed order and casts it. It then either builds the
 * holder or throws, naming the first id it could not find. After construction the holder does no
 * further lookups, and every field points into the tree returned by getRoot.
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

public final class ActivityTfaUnbindingConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView ivIcon;

  @NonNull
  public final FrameLayout layoutDialogBg;

  @NonNull
  public final AuButton tvCancel;

  @NonNull
  public final AuButton tvConfirm;

  @NonNull
  public final AppCompatTextView tvDetail;

  @NonNull
  public final AppCompatTextView tvIntro;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so an instance exists only after bind has found all seven children, and none of these
   * fields is ever null.
   */
  private ActivityTfaUnbindingConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView ivIcon, @NonNull FrameLayout layoutDialogBg,
      @NonNull AuButton tvCancel, @NonNull AuButton tvConfirm, @NonNull AppCompatTextView tvDetail,
      @NonNull AppCompatTextView tvIntro, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.layoutDialogBg = layoutDialogBg;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDetail = tvDetail;
    this.tvIntro = tvIntro;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTfaUnbindingConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTfaUnbindingConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because with true the inflater would return parent instead of
    // the inflated root. Attaching is done by hand below, so bind always receives this layout's
    // own root.
    View root = inflater.inflate(R.layout.activity_tfa_unbinding_confirm, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTfaUnbindingConfirmBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.ivIcon;
      // If a view with this id has another class, the cast throws ClassCastException instead of
      // taking the missing-view path.
      LottieAnimationView ivIcon = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layoutDialogBg;
      FrameLayout layoutDialogBg = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogBg == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AuButton tvCancel = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      AuButton tvConfirm = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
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

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast requires the layout's top element to be a ConstraintLayout; bind on any other
      // root type throws ClassCastException here.
      return new ActivityTfaUnbindingConfirmBinding((ConstraintLayout) rootView, ivIcon,
          layoutDialogBg, tvCancel, tvConfirm, tvDetail, tvIntro, tvTitle);
    }
    // Lookups run in field order, so only the first missing id is reported. If tvCancel and
    // tvTitle were both absent, the message would name tvCancel and tvTitle would never be
    // checked. getResourceName gives the package:type/entry form, here one ending in id/tvCancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
