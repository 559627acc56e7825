/*
 * Binds the layout_card_limit layout: a ConstraintLayout root with a Guideline, four text views
 * and two plain views. inflate builds the tree and passes it to bind. bind resolves the seven
 * children by id in a fixed order and builds the binding only when all of them are found. The
 * first missing id ends bind with a NullPointerException carrying that id's resource name, so
 * callers never receive a binding with a null field.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.quavalor.vau.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCardLimitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as Guideline, so the view with this id must be a Guideline or bind throws
   * ClassCastException.
   */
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
   * This field and the next one are typed as plain View. Any view class with the matching id is
   * accepted, and bind does not cast them.
   */
  @NonNull
  public final View viewLineBg;

  @NonNull
  public final View viewLineProgress;

  /**
   * Private, so every instance passes through the null checks in bind first.
   */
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
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the root, while a non-null parent still sets its
    // layout params. attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_card_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardLimitBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.guideProgress;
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
      // No cast is needed here, since findChildViewById already returns a View. The null check is
      // the only condition this view must meet.
      View viewLineBg = ViewBindings.findChildViewById(rootView, id);
      if (viewLineBg == null) {
        break missingId;
      }

      id = R.id.viewLineProgress;
      View viewLineProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewLineProgress == null) {
        break missingId;
      }

      // The root cast comes after all children are found, so a wrong root type surfaces as
      // ClassCastException, not as a missing view.
      return new LayoutCardLimitBinding((ConstraintLayout) rootView, guideProgress, tvEnd,
          tvEndTitle, tvStart, tvStartTitle, viewLineBg, viewLineProgress);
    }
    // Reached only through a break, so id is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
