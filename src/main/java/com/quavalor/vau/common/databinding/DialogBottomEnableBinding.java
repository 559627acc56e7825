/*
 * Gives typed access to the views of the dialog_bottom_enable layout: a CheckBox, two
 * LinkSpanTextView fields and four AppCompatTextView fields under a ConstraintLayout root. Both
 * inflate overloads end in bind, so callers can use either of them or pass an already inflated
 * tree to bind. bind looks up each required id and builds an instance only when all seven views
 * are found. The fields are final, so an instance keeps pointing at the same views for its whole
 * life.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.base.ui.widget.system.LinkSpanTextView;
import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBottomEnableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final LinkSpanTextView tvAgreement;

  @NonNull
  public final LinkSpanTextView tvContent;

  @NonNull
  public final AppCompatTextView tvEnd;

  @NonNull
  public final AppCompatTextView tvLink;

  @NonNull
  public final AppCompatTextView tvPrompt;

  @NonNull
  public final AppCompatTextView tvStart;

  /**
   * Private so that instances come only from bind, after every reference has been checked as
   * non-null.
   */
  private DialogBottomEnableBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbAgreement, @NonNull LinkSpanTextView tvAgreement,
      @NonNull LinkSpanTextView tvContent, @NonNull AppCompatTextView tvEnd,
      @NonNull AppCompatTextView tvLink, @NonNull AppCompatTextView tvPrompt,
      @NonNull AppCompatTextView tvStart) {
    this.rootView = rootView;
    this.cbAgreement = cbAgreement;
    this.tvAgreement = tvAgreement;
    this.tvContent = tvContent;
    this.tvEnd = tvEnd;
    this.tvLink = tvLink;
    this.tvPrompt = tvPrompt;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomEnableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomEnableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params; attaching is
    // done by the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bottom_enable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomEnableBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup fails and control leaves the labeled block, id
    // still names the view that was not found.
    int id;
    missingId: {
      id = R.id.cbAgreement;
      // If a view with this id exists but is of another class, the cast throws ClassCastException
      // instead of reaching the missing-id path.
      CheckBox cbAgreement = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      LinkSpanTextView tvAgreement = (LinkSpanTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvContent;
      LinkSpanTextView tvContent = (LinkSpanTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvEnd;
      AppCompatTextView tvEnd = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tvLink;
      AppCompatTextView tvLink = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tvPrompt;
      AppCompatTextView tvPrompt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tvStart;
      AppCompatTextView tvStart = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      return new DialogBottomEnableBinding((ConstraintLayout) rootView, cbAgreement, tvAgreement,
          tvContent, tvEnd, tvLink, tvPrompt, tvStart);
    }
    // Only the first missing id in lookup order is reported: if tvEnd and tvLink are both absent,
    // the message names tvEnd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
