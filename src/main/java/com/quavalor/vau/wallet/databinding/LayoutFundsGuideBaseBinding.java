/*
 * Inflates or wraps a tooltip layout whose root is an AuToolTip holding a card container, content
 * and step text views and two AuButton views, and exposes each as a public final field. Both
 * inflate overloads go through bind, which casts the root and looks up each child by id in a fixed
 * order. It then either builds the binding or throws NullPointerException naming the first id not
 * found. Callers reach the views through the fields, and getRoot returns the AuToolTip itself.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.wallet.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuToolTip;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutFundsGuideBaseBinding implements ViewBinding {
  @NonNull
  private final AuToolTip rootView;

  @NonNull
  public final AuToolTip auToolTips;

  @NonNull
  public final ConstraintLayout clCard;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AuButton tvNext;

  @NonNull
  public final AuButton tvSkip;

  @NonNull
  public final AppCompatTextView tvStep;

  private LayoutFundsGuideBaseBinding(@NonNull AuToolTip rootView,
      @NonNull AuToolTip auToolTips, @NonNull ConstraintLayout clCard,
      @NonNull AppCompatTextView tvContent, @NonNull AuButton tvNext, @NonNull AuButton tvSkip,
      @NonNull AppCompatTextView tvStep) {
    this.rootView = rootView;
    this.auToolTips = auToolTips;
    this.clCard = clCard;
    this.tvContent = tvContent;
    this.tvNext = tvNext;
    this.tvSkip = tvSkip;
    this.tvStep = tvStep;
  }

  @Override
  @NonNull
  public AuToolTip getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFundsGuideBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFundsGuideBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to set the root's layout params; attaching happens below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_funds_guide_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFundsGuideBaseBinding bind(@NonNull View rootView) {
    // The first missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      // The root also serves as the auToolTips field, so both fields refer to the same view; a
      // root that is not an AuToolTip throws ClassCastException before any lookup.
      AuToolTip auToolTips = (AuToolTip) rootView;

      // Each id is stored before its lookup so that, on a break, id still holds the one that was
      // missing; for example, if tvNext is absent, clCard and tvContent pass and the error names
      // tvNext.
      id = R.id.clCard;
      ConstraintLayout clCard = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCard == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvNext;
      AuButton tvNext = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      AuButton tvSkip = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tvStep;
      AppCompatTextView tvStep = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      return new LayoutFundsGuideBaseBinding((AuToolTip) rootView, auToolTips, clCard, tvContent,
          tvNext, tvSkip, tvStep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
