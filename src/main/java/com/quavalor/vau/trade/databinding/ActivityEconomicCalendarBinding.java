/*
 * Binds the activity_economic_calendar layout to typed fields, so callers can reach its fifteen
 * child views without repeated lookups. Each inflate overload turns the layout into a view tree
 * and hands the root to bind. bind resolves every required view by id in a fixed order and builds
 * the instance through the private constructor. bind can also be called directly on a tree
 * inflated elsewhere, as long as its root is a LinearLayout and every listed id exists beneath it.
 * An instance holds only final references and creates no views after binding.
 */
package com.quavalor.vau.trade.databinding;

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
import com.quavalor.vau.trade.R;
import cn.com.torrovo.common.view.CalendarLineChart;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityEconomicCalendarBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is typed LinearLayout because bind casts the root
   * it receives to that class.
   */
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
   * Holds the stub itself. When the stub is inflated, Android swaps it out of the hierarchy, so
   * this field still points at the detached stub rather than at the content that replaced it.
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
   * Private, so instances come only from bind, which calls it only after every lookup has returned
   * a non-null view.
   */
  private ActivityEconomicCalendarBinding(@NonNull LinearLayout rootView,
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
  public static ActivityEconomicCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: with a null parent, the root gets no layout params from a
    // container and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEconomicCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater uses parent only to build layout params and returns the
    // layout root rather than the parent. Attaching is done by hand afterwards, so bind still
    // receives the root.
    View root = inflater.inflate(R.layout.activity_economic_calendar, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and it dereferences parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEconomicCalendarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.clContent;
      // findChildViewById looks through the views beneath rootView, so each id may sit anywhere in
      // the subtree, not only among the direct children.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.ivCountry;
      ShapeableImageView ivCountry = ViewBindings.findChildViewById(rootView, id);
      if (ivCountry == null) {
        break missingId;
      }

      id = R.id.ivImportance;
      AppCompatImageView ivImportance = ViewBindings.findChildViewById(rootView, id);
      if (ivImportance == null) {
        break missingId;
      }

      id = R.id.lineChart;
      CalendarLineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.mVsNoData;
      ViewStub mVsNoData = ViewBindings.findChildViewById(rootView, id);
      if (mVsNoData == null) {
        break missingId;
      }

      id = R.id.tvAct;
      AppCompatTextView tvAct = ViewBindings.findChildViewById(rootView, id);
      if (tvAct == null) {
        break missingId;
      }

      id = R.id.tvActTitle;
      AppCompatTextView tvActTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActTitle == null) {
        break missingId;
      }

      id = R.id.tvEvent;
      AppCompatTextView tvEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvEvent == null) {
        break missingId;
      }

      id = R.id.tvFcst;
      AppCompatTextView tvFcst = ViewBindings.findChildViewById(rootView, id);
      if (tvFcst == null) {
        break missingId;
      }

      id = R.id.tvFcstTitle;
      AppCompatTextView tvFcstTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFcstTitle == null) {
        break missingId;
      }

      id = R.id.tvImportance;
      AppCompatTextView tvImportance = ViewBindings.findChildViewById(rootView, id);
      if (tvImportance == null) {
        break missingId;
      }

      id = R.id.tvNext;
      AppCompatTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvPrev;
      AppCompatTextView tvPrev = ViewBindings.findChildViewById(rootView, id);
      if (tvPrev == null) {
        break missingId;
      }

      id = R.id.tvPrevTitle;
      AppCompatTextView tvPrevTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPrevTitle == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The cast throws ClassCastException if the
      // root of the tree is not a LinearLayout.
      return new ActivityEconomicCalendarBinding((LinearLayout) rootView, clContent, ivCountry,
          ivImportance, lineChart, mVsNoData, tvAct, tvActTitle, tvEvent, tvFcst, tvFcstTitle,
          tvImportance, tvNext, tvPrev, tvPrevTitle, tvTime);
    }
    // id still holds the id of the failed lookup. For example, if tvAct is found but tvActTitle is
    // not, the message names tvActTitle in the package:id/name form returned by getResourceName,
    // and the later lookups are never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
