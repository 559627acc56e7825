/*
 * Holds references to the views of the dialog_bottom_agree_reject layout: a ConstraintLayout root
 * containing a NestedScrollView, an AuCheckBox, two AuButtons, a nested ConstraintLayout and four
 * text views. The two inflate overloads build the layout and pass its root to bind, which can also
 * be called on an existing view. bind resolves nine child ids in a fixed order and returns a
 * holder only when all of them were found. Otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.quavalor.vau.common.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuCheckBox;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBottomAgreeRejectBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final AuCheckBox ckAgree;

  @NonNull
  public final NestedScrollView contentContainer;

  @NonNull
  public final AppCompatTextView tvAgreeDescribe;

  @NonNull
  public final AppCompatTextView tvDetail;

  @NonNull
  public final AuButton tvEnd;

  @NonNull
  public final AuButton tvStart;

  @NonNull
  public final AppCompatTextView tvSubContent;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  /**
   * Private, so bind is the one way to get an instance; bind calls it only after all nine lookups
   * returned non-null.
   */
  private DialogBottomAgreeRejectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomContainer, @NonNull AuCheckBox ckAgree,
      @NonNull NestedScrollView contentContainer, @NonNull AppCompatTextView tvAgreeDescribe,
      @NonNull AppCompatTextView tvDetail, @NonNull AuButton tvEnd, @NonNull AuButton tvStart,
      @NonNull AppCompatTextView tvSubContent, @NonNull AppCompatTextView tvSubTitle) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.ckAgree = ckAgree;
    this.contentContainer = contentContainer;
    this.tvAgreeDescribe = tvAgreeDescribe;
    this.tvDetail = tvDetail;
    this.tvEnd = tvEnd;
    this.tvStart = tvStart;
    this.tvSubContent = tvSubContent;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomAgreeRejectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomAgreeRejectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that parent without
    // attaching; addView below does the attaching and fails on a null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_bottom_agree_reject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomAgreeRejectBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // A break here skips the return and leaves id set to the id whose view was not found.
    missingId: {
      id = R.id.bottomContainer;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.ckAgree;
      AuCheckBox ckAgree = ViewBindings.findChildViewById(rootView, id);
      if (ckAgree == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      NestedScrollView contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.tvAgreeDescribe;
      AppCompatTextView tvAgreeDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeDescribe == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      AppCompatTextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvEnd;
      AuButton tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tvStart;
      AuButton tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tvSubContent;
      AppCompatTextView tvSubContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSubContent == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogBottomAgreeRejectBinding((ConstraintLayout) rootView, bottomContainer,
          ckAgree, contentContainer, tvAgreeDescribe, tvDetail, tvEnd, tvStart, tvSubContent,
          tvSubTitle);
    }
    // Example: if bottomContainer is found and ckAgree is missing, id equals R.id.ckAgree, so the
    // message names ckAgree and contentContainer onward are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
