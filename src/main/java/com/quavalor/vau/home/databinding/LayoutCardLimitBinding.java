/*
 * Gives typed access to the layout_card_limit layout: a Guideline, four AppCompatTextView and two
 * plain View children under a ConstraintLayout root. inflate creates the layout and calls bind.
 * bind finds each child by ID in field order, casts it where a specific type is declared and
 * builds the binding only when all seven are present. Otherwise it throws with the missing ID's
 * name.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.quavalor.vau.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCardLimitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideProgress;

  @NonNull
  public final AppCompatTextView tvEnd;

  @NonNull
  public final AppCompatTextView tvEndTitle;

  @NonNull
  public final AppCompatTextView tvStart;

  @NonNull
  public final AppCompatTextView tvStartTitle;

  /**
   * viewLineBg and viewLineProgress are typed as plain View, so any view class with these IDs is
   * accepted.
   */
  @NonNull
  public final View viewLineBg;

  @NonNull
  public final View viewLineProgress;

  private LayoutCardLimitBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideProgress, @NonNull AppCompatTextView tvEnd,
      @NonNull AppCompatTextView tvEndTitle, @NonNull AppCompatTextView tvStart,
      @NonNull AppCompatTextView tvStartTitle, @NonNull View viewLineBg,
      @NonNull View viewLineProgress) {
    this.rootView = rootView;
    this.guideProgress = guideProgress;
    this.tvEnd = tvEnd;
    this.tvEndTitle = tvEndTitle;
    this.tvStart = tvStart;
    this.tvStartTitle = tvStartTitle;
    this.viewLineBg = viewLineBg;
    this.viewLineProgress = viewLineProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated detached and without layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only. Attaching happens in the next step and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_card_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardLimitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guideProgress;
      // The Guideline cast means this ID must belong to a Guideline or a subclass; otherwise it
      // throws ClassCastException, not the missing-ID error.
      Guideline guideProgress = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideProgress == null) {
        break missingId;
      }

      id = R.id.tvEnd;
      AppCompatTextView tvEnd = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tvEndTitle;
      AppCompatTextView tvEndTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEndTitle == null) {
        break missingId;
      }

      id = R.id.tvStart;
      AppCompatTextView tvStart = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tvStartTitle;
      AppCompatTextView tvStartTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStartTitle == null) {
        break missingId;
      }

      id = R.id.viewLineBg;
      // No cast here, matching the View field type, so only absence of the ID can fail this step.
      View viewLineBg = ViewBindings.findChildViewById(rootView, id);
      if (viewLineBg == null) {
        break missingId;
      }

      id = R.id.viewLineProgress;
      View viewLineProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewLineProgress == null) {
        break missingId;
      }

      // Reached only when none of the seven lookups broke out; the root cast requires a
      // ConstraintLayout.
      return new LayoutCardLimitBinding((ConstraintLayout) rootView, guideProgress, tvEnd,
          tvEndTitle, tvStart, tvStartTitle, viewLineBg, viewLineProgress);
    }
    // id still holds the ID of the lookup that broke out, so if tvStart is missing, id is
    // R.id.tvStart and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
