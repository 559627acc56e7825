/*
 * Binds the order-history calendar popup layout: a ConstraintLayout root with three inner
 * ConstraintLayouts, a Guideline, a left ImageView, a calendar RecyclerView and seven TextViews,
 * including start and end date values and their labels. bind looks up all thirteen children in a
 * fixed order, keeping the current id in one local. It breaks out at the first child not found and
 * throws a NullPointerException naming that id. Both inflate overloads inflate the layout and hand
 * the view to bind, which is the only path to the private constructor.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class PopCalendarOrderHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlDate;

  @NonNull
  public final ConstraintLayout ctlTop;

  /**
   * A Guideline sits in the view hierarchy like any other child, so it is found by id and its
   * absence fails bind as well.
   */
  @NonNull
  public final Guideline guidelineV50;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ConstraintLayout mConstraintLayout;

  @NonNull
  public final RecyclerView rcvCalendar;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvEndDateLabel;

  @NonNull
  public final TextView tvSelectDate;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvStartDateLabel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which passes every field a non-null view it has
   * already found.
   */
  private PopCalendarOrderHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlDate, @NonNull ConstraintLayout ctlTop,
      @NonNull Guideline guidelineV50, @NonNull ImageView ivLeft,
      @NonNull ConstraintLayout mConstraintLayout, @NonNull RecyclerView rcvCalendar,
      @NonNull TextView tvConfirm, @NonNull TextView tvEndDate, @NonNull TextView tvEndDateLabel,
      @NonNull TextView tvSelectDate, @NonNull TextView tvStartDate,
      @NonNull TextView tvStartDateLabel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ctlDate = ctlDate;
    this.ctlTop = ctlTop;
    this.guidelineV50 = guidelineV50;
    this.ivLeft = ivLeft;
    this.mConstraintLayout = mConstraintLayout;
    this.rcvCalendar = rcvCalendar;
    this.tvConfirm = tvConfirm;
    this.tvEndDate = tvEndDate;
    this.tvEndDateLabel = tvEndDateLabel;
    this.tvSelectDate = tvSelectDate;
    this.tvStartDate = tvStartDate;
    this.tvStartDateLabel = tvStartDateLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCalendarOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCalendarOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so parent only supplies layout params. It is added to
    // parent only when attachToParent is true, and a null parent with true throws at addView.
    View root = inflater.inflate(R.layout.pop_calendar_order_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCalendarOrderHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Children are resolved strictly in this order, and the first null result ends the block.
      // Views listed after the missing one are never searched.
      id = R.id.ctlDate;
      ConstraintLayout ctlDate = ViewBindings.findChildViewById(rootView, id);
      if (ctlDate == null) {
        break missingId;
      }

      id = R.id.ctlTop;
      ConstraintLayout ctlTop = ViewBindings.findChildViewById(rootView, id);
      if (ctlTop == null) {
        break missingId;
      }

      id = R.id.guideline_v50;
      Guideline guidelineV50 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV50 == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.mConstraintLayout;
      ConstraintLayout mConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (mConstraintLayout == null) {
        break missingId;
      }

      id = R.id.rcv_calendar;
      RecyclerView rcvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (rcvCalendar == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Field names drop the underscores, but the ids keep the layout's own spelling: tv_end_date
      // maps to tvEndDate, while tvEndDateLabel is used as written.
      id = R.id.tv_end_date;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tvEndDateLabel;
      TextView tvEndDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDateLabel == null) {
        break missingId;
      }

      id = R.id.tv_select_date;
      TextView tvSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDate == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tvStartDateLabel;
      TextView tvStartDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDateLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all thirteen lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new PopCalendarOrderHistoryBinding((ConstraintLayout) rootView, ctlDate, ctlTop,
          guidelineV50, ivLeft, mConstraintLayout, rcvCalendar, tvConfirm, tvEndDate,
          tvEndDateLabel, tvSelectDate, tvStartDate, tvStartDateLabel, tvTitle);
    }
    // For example, if tv_start_date is missing, the lookups through tv_select_date succeed and id
    // is set to tv_start_date. The null check then breaks out and the message names tv_start_date,
    // so tvStartDateLabel and tv_title are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
