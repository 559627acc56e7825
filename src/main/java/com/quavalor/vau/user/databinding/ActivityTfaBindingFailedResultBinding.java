/*
 * Gives typed access to the twelve child views of one layout under a ConstraintLayout root. Among
 * them are image and text views, a second ConstraintLayout, two LinkSpanTextView fields and an
 * AuButton. Callers either inflate the layout or pass an existing root to bind, then read the
 * public fields. bind fills all twelve fields or throws, so an instance never holds a null view.
 * getRoot returns the outer ConstraintLayout, which is a different object from clProtocol.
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

import com.quavalor.vau.base.ui.widget.system.LinkSpanTextView;
import com.quavalor.vau.user.R;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityTfaBindingFailedResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout found under the root by id; it is not the object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clProtocol;

  @NonNull
  public final AppCompatImageView ivTfa;

  @NonNull
  public final AppCompatTextView tvAgreement1;

  /**
   * Looked up as LinkSpanTextView, so the layout must declare that class at R.id.tvAgreement2.
   */
  @NonNull
  public final LinkSpanTextView tvAgreement2;

  @NonNull
  public final AppCompatTextView tvAgreement3;

  @NonNull
  public final LinkSpanTextView tvCSIntro;

  /**
   * Typed as AuButton, not a text view; bind casts the view at R.id.tvNext to AuButton, so the
   * layout must declare that class there.
   */
  @NonNull
  public final AuButton tvNext;

  @NonNull
  public final AppCompatTextView tvNo1;

  @NonNull
  public final AppCompatTextView tvNo2;

  @NonNull
  public final AppCompatTextView tvNo3;

  @NonNull
  public final AppCompatTextView tvTfaDesc;

  @NonNull
  public final AppCompatTextView tvTfaTitle;

  private ActivityTfaBindingFailedResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clProtocol, @NonNull AppCompatImageView ivTfa,
      @NonNull AppCompatTextView tvAgreement1, @NonNull LinkSpanTextView tvAgreement2,
      @NonNull AppCompatTextView tvAgreement3, @NonNull LinkSpanTextView tvCSIntro,
      @NonNull AuButton tvNext, @NonNull AppCompatTextView tvNo1, @NonNull AppCompatTextView tvNo2,
      @NonNull AppCompatTextView tvNo3, @NonNull AppCompatTextView tvTfaDesc,
      @NonNull AppCompatTextView tvTfaTitle) {
    this.rootView = rootView;
    this.clProtocol = clProtocol;
    this.ivTfa = ivTfa;
    this.tvAgreement1 = tvAgreement1;
    this.tvAgreement2 = tvAgreement2;
    this.tvAgreement3 = tvAgreement3;
    this.tvCSIntro = tvCSIntro;
    this.tvNext = tvNext;
    this.tvNo1 = tvNo1;
    this.tvNo2 = tvNo2;
    this.tvNo3 = tvNo3;
    this.tvTfaDesc = tvTfaDesc;
    this.tvTfaTitle = tvTfaTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTfaBindingFailedResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root gets no layout parameters from a container, so its own
    // layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTfaBindingFailedResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, so the returned view is
    // always the layout root; parent must be non-null whenever attachToParent is true, since
    // addView is then called on it.
    View root = inflater.inflate(R.layout.activity_tfa_binding_failed_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTfaBindingFailedResultBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so a break leaves the failing id behind. For example, if
    // tvCSIntro is missing, the first five lookups succeed, id holds R.id.tvCSIntro, and the last
    // six views are never searched.
    missingId: {
      id = R.id.clProtocol;
      ConstraintLayout clProtocol = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clProtocol == null) {
        break missingId;
      }

      id = R.id.ivTfa;
      AppCompatImageView ivTfa = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTfa == null) {
        break missingId;
      }

      id = R.id.tvAgreement1;
      AppCompatTextView tvAgreement1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement1 == null) {
        break missingId;
      }

      id = R.id.tvAgreement2;
      // Both LinkSpanTextView lookups depend on that exact class; any other view class at these
      // ids throws ClassCastException instead of the missing-id error.
      LinkSpanTextView tvAgreement2 = (LinkSpanTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement2 == null) {
        break missingId;
      }

      id = R.id.tvAgreement3;
      AppCompatTextView tvAgreement3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement3 == null) {
        break missingId;
      }

      id = R.id.tvCSIntro;
      LinkSpanTextView tvCSIntro = (LinkSpanTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCSIntro == null) {
        break missingId;
      }

      id = R.id.tvNext;
      AuButton tvNext = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvNo1;
      AppCompatTextView tvNo1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNo1 == null) {
        break missingId;
      }

      id = R.id.tvNo2;
      AppCompatTextView tvNo2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNo2 == null) {
        break missingId;
      }

      id = R.id.tvNo3;
      AppCompatTextView tvNo3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNo3 == null) {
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

      // Reached only after all twelve lookups succeed. The argument order must match the
      // constructor's parameter order, because many neighbouring parameters share the type
      // AppCompatTextView and a swap would still compile while binding fields to the wrong views.
      return new ActivityTfaBindingFailedResultBinding((ConstraintLayout) rootView, clProtocol,
          ivTfa, tvAgreement1, tvAgreement2, tvAgreement3, tvCSIntro, tvNext, tvNo1, tvNo2, tvNo3,
          tvTfaDesc, tvTfaTitle);
    }
    // The message carries the full resource name of the first missing id, such as an entry of
    // tvCSIntro in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
