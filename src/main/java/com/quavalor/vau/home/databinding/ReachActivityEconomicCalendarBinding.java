/*
 * Turns the reach_activity_economic_calendar layout into one object holding typed references to
 * its LinearLayout root and fifteen child views. The inflate overloads parse the layout and pass
 * its root to bind. bind looks up the children one at a time in field order and builds the binding
 * only when all fifteen are found. If one is missing, bind throws a NullPointerException naming
 * that id, so every public field on an instance is non-null.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.quavalor.vau.home.R;
import cn.com.torrovo.common.view.CalendarLineChart;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Economic calendar activity binder.
 */
public final class ReachActivityEconomicCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ShapeableImageView ivCountry;

  @NonNull
  public final AppCompatImageView ivImportance;

  @NonNull
  public final CalendarLineChart lineChart;

  /**
   * Android removes a ViewStub from the hierarchy and puts its inflated layout in its place. This
   * field keeps pointing at the stub itself, not at whatever replaced it.
   */
  @NonNull
  public final ViewStub mVsNoData;

  @NonNull
  public final AppCompatTextView tvAct;

  @NonNull
  public final AppCompatTextView tvActTitle;

  @NonNull
  public final AppCompatTextView tvEvent;

  @NonNull
  public final AppCompatTextView tvFcst;

  @NonNull
  public final AppCompatTextView tvFcstTitle;

  @NonNull
  public final AppCompatTextView tvImportance;

  @NonNull
  public final AppCompatTextView tvNext;

  @NonNull
  public final AppCompatTextView tvPrev;

  @NonNull
  public final AppCompatTextView tvPrevTitle;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * Private, so bind is the only way to build an instance, and bind runs only after every lookup
   * has returned a view.
   */
  private ReachActivityEconomicCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ShapeableImageView ivCountry,
      @NonNull AppCompatImageView ivImportance, @NonNull CalendarLineChart lineChart,
      @NonNull ViewStub mVsNoData, @NonNull AppCompatTextView tvAct,
      @NonNull AppCompatTextView tvActTitle, @NonNull AppCompatTextView tvEvent,
      @NonNull AppCompatTextView tvFcst, @NonNull AppCompatTextView tvFcstTitle,
      @NonNull AppCompatTextView tvImportance, @NonNull AppCompatTextView tvNext,
      @NonNull AppCompatTextView tvPrev, @NonNull AppCompatTextView tvPrevTitle,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivCountry = ivCountry;
    this.ivImportance = ivImportance;
    this.lineChart = lineChart;
    this.mVsNoData = mVsNoData;
    this.tvAct = tvAct;
    this.tvActTitle = tvActTitle;
    this.tvEvent = tvEvent;
    this.tvFcst = tvFcst;
    this.tvFcstTitle = tvFcstTitle;
    this.tvImportance = tvImportance;
    this.tvNext = tvNext;
    this.tvPrev = tvPrev;
    this.tvPrevTitle = tvPrevTitle;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachActivityEconomicCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent layout params, and the caller must attach it
    // somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachActivityEconomicCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root even when parent is non-null.
    // The parent still supplies layout params, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.reach_activity_economic_calendar, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null, before any view is bound.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachActivityEconomicCalendarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Every lookup sets id first, so a break out of this block leaves the failing id in place for
    // the error message. The lookup of tvFcst, for example, is reached only after the eight before
    // it have succeeded.
    missingId:
    {
      id = R.id.clContent;
      ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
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

      id = R.id.lineChart;
      // The cast requires the view under this id to be a CalendarLineChart or a subclass. A view
      // of another type throws ClassCastException rather than taking the missing-view path.
      CalendarLineChart lineChart = (CalendarLineChart) ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.mVsNoData;
      // The stub is found only while it is still in the tree, that is, before it has been
      // inflated, since inflating removes it from the tree.
      ViewStub mVsNoData = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (mVsNoData == null) {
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

      id = R.id.tvEvent;
      AppCompatTextView tvEvent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEvent == null) {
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

      id = R.id.tvNext;
      AppCompatTextView tvNext = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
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
      AppCompatTextView tvTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout, matching the type getRoot
      // returns.
      return new ReachActivityEconomicCalendarBinding((LinearLayout) rootView, clContent, ivCountry,
          ivImportance, lineChart, mVsNoData, tvAct, tvActTitle, tvEvent, tvFcst, tvFcstTitle,
          tvImportance, tvNext, tvPrev, tvPrevTitle, tvTime);
    }
    // This local shares its name with the block label, which Java allows because labels have their
    // own namespace. getResourceName gives the package:type/entry form, for example ending in
    // id/tvTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
