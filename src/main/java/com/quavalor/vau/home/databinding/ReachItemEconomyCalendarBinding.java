/*
 * Holds direct references to the sixteen child views of the economy-calendar row layout, whose
 * root is a LinearLayout, so callers never repeat id lookups. Both inflate overloads end in bind,
 * and bind can also be called on a view that was inflated elsewhere. bind searches for each child
 * by id in a fixed order and builds the binding only when every one is found. The first id it
 * cannot find is turned into its resource name and thrown. After construction the fields never
 * change; the instance only exposes the root and the children.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.imageview.ShapeableImageView;
import com.quavalor.vau.home.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so bind is the only way to get an instance, and each field is
 * assigned once there.
 */
public final class ReachItemEconomyCalendarBinding implements ViewBinding {
  /**
   * Kept private and read through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four Guideline fields are bound like every other child. Removing any of them from the
   * layout makes bind throw, even though callers may never touch them.
   */
  @NonNull
  public final Guideline guideLineV20;

  @NonNull
  public final Guideline guideLineV41;

  @NonNull
  public final Guideline guideLineV61;

  @NonNull
  public final Guideline guideLineV82;

  @NonNull
  public final ShapeableImageView ivCountry;

  @NonNull
  public final AppCompatImageView ivImportance;

  @NonNull
  public final AppCompatImageView ivState;

  @NonNull
  public final AppCompatTextView tvAct;

  @NonNull
  public final AppCompatTextView tvActTitle;

  @NonNull
  public final AppCompatTextView tvFcst;

  @NonNull
  public final AppCompatTextView tvFcstTitle;

  @NonNull
  public final AppCompatTextView tvImportance;

  @NonNull
  public final AppCompatTextView tvPrev;

  @NonNull
  public final AppCompatTextView tvPrevTitle;

  /**
   * tvTime is the one AuFontTextView in this binding. The layout must declare that type, or a
   * subclass, or the cast in bind fails with ClassCastException.
   */
  @NonNull
  public final AuFontTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Receives views that bind has already checked for null and stores them unchanged.
   */
  private ReachItemEconomyCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull Guideline guideLineV20, @NonNull Guideline guideLineV41,
      @NonNull Guideline guideLineV61, @NonNull Guideline guideLineV82,
      @NonNull ShapeableImageView ivCountry, @NonNull AppCompatImageView ivImportance,
      @NonNull AppCompatImageView ivState, @NonNull AppCompatTextView tvAct,
      @NonNull AppCompatTextView tvActTitle, @NonNull AppCompatTextView tvFcst,
      @NonNull AppCompatTextView tvFcstTitle, @NonNull AppCompatTextView tvImportance,
      @NonNull AppCompatTextView tvPrev, @NonNull AppCompatTextView tvPrevTitle,
      @NonNull AuFontTextView tvTime, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.guideLineV20 = guideLineV20;
    this.guideLineV41 = guideLineV41;
    this.guideLineV61 = guideLineV61;
    this.guideLineV82 = guideLineV82;
    this.ivCountry = ivCountry;
    this.ivImportance = ivImportance;
    this.ivState = ivState;
    this.tvAct = tvAct;
    this.tvActTitle = tvActTitle;
    this.tvFcst = tvFcst;
    this.tvFcstTitle = tvFcstTitle;
    this.tvImportance = tvImportance;
    this.tvPrev = tvPrev;
    this.tvPrevTitle = tvPrevTitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no container against which to resolve the root's
   * layout_ attributes.
   */
  @NonNull
  public static ReachItemEconomyCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root's layout params are generated from it.
   * Attaching is always left to addView, and only when attachToParent is true. In that case parent
   * must be non-null.
   */
  @NonNull
  public static ReachItemEconomyCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reach_item_economy_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step writes id before searching, so when a lookup fails and breaks out, id still holds
   * the id that failed. For example, if tvAct and tvTitle are both absent, the block stops at
   * tvAct and the message names tvAct alone.
   */
  @NonNull
  public static ReachItemEconomyCalendarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.guideLineV20;
      Guideline guideLineV20 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideLineV20 == null) {
        break missingId;
      }

      id = R.id.guideLineV41;
      Guideline guideLineV41 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideLineV41 == null) {
        break missingId;
      }

      id = R.id.guideLineV61;
      Guideline guideLineV61 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideLineV61 == null) {
        break missingId;
      }

      id = R.id.guideLineV82;
      Guideline guideLineV82 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideLineV82 == null) {
        break missingId;
      }

      id = R.id.ivCountry;
      ShapeableImageView ivCountry = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCountry == null) {
        break missingId;
      }

      id = R.id.ivImportance;
      AppCompatImageView ivImportance = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImportance == null) {
        break missingId;
      }

      id = R.id.ivState;
      AppCompatImageView ivState = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.tvAct;
      AppCompatTextView tvAct = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAct == null) {
        break missingId;
      }

      id = R.id.tvActTitle;
      AppCompatTextView tvActTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvActTitle == null) {
        break missingId;
      }

      id = R.id.tvFcst;
      AppCompatTextView tvFcst = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFcst == null) {
        break missingId;
      }

      id = R.id.tvFcstTitle;
      AppCompatTextView tvFcstTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFcstTitle == null) {
        break missingId;
      }

      id = R.id.tvImportance;
      AppCompatTextView tvImportance = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvImportance == null) {
        break missingId;
      }

      id = R.id.tvPrev;
      AppCompatTextView tvPrev = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrev == null) {
        break missingId;
      }

      id = R.id.tvPrevTitle;
      AppCompatTextView tvPrevTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrevTitle == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AuFontTextView tvTime = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all children are found. A root that is not a LinearLayout
      // therefore fails with ClassCastException, not with the missing-view message.
      return new ReachItemEconomyCalendarBinding((LinearLayout) rootView, guideLineV20,
          guideLineV41, guideLineV61, guideLineV82, ivCountry, ivImportance, ivState, tvAct,
          tvActTitle, tvFcst, tvFcstTitle, tvImportance, tvPrev, tvPrevTitle, tvTime, tvTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
