/*
 * Binds the deal-log calendar popup layout: a ConstraintLayout root holding a top bar, a left
 * ImageView, an inner ConstraintLayout, a status bar View, a calendar RecyclerView and three
 * TextViews. bind resolves all eight children by id in a fixed order, holding the current id in
 * one local. The first missing child ends the block and is reported by its resource name. Both
 * inflate overloads funnel into bind, and the private constructor only receives views that bind
 * has found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class PopCalendarDealLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlTop;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ConstraintLayout mConstraintLayout;

  /**
   * Typed as a plain View, so any view carrying the mStatusBarView id satisfies the lookup.
   */
  @NonNull
  public final View mStatusBarView;

  @NonNull
  public final RecyclerView rcvCalendar;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvSelectDate;

  @NonNull
  public final TextView tvTitle;

  private PopCalendarDealLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlTop, @NonNull ImageView ivLeft,
      @NonNull ConstraintLayout mConstraintLayout, @NonNull View mStatusBarView,
      @NonNull RecyclerView rcvCalendar, @NonNull TextView tvConfirm,
      @NonNull TextView tvSelectDate, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ctlTop = ctlTop;
    this.ivLeft = ivLeft;
    this.mConstraintLayout = mConstraintLayout;
    this.mStatusBarView = mStatusBarView;
    this.rcvCalendar = rcvCalendar;
    this.tvConfirm = tvConfirm;
    this.tvSelectDate = tvSelectDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCalendarDealLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCalendarDealLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so parent only supplies layout params. Attachment happens
    // only when attachToParent is true, and a null parent with true throws at addView.
    View root = inflater.inflate(R.layout.pop_calendar_deal_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCalendarDealLogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss. A layout lacking both iv_left and
      // tv_title therefore reports only iv_left.
      id = R.id.ctlTop;
      ConstraintLayout ctlTop = ViewBindings.findChildViewById(rootView, id);
      if (ctlTop == null) {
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

      id = R.id.mStatusBarView;
      View mStatusBarView = ViewBindings.findChildViewById(rootView, id);
      if (mStatusBarView == null) {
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

      id = R.id.tv_select_date;
      TextView tvSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only after all eight lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new PopCalendarDealLogBinding((ConstraintLayout) rootView, ctlTop, ivLeft,
          mConstraintLayout, mStatusBarView, rcvCalendar, tvConfirm, tvSelectDate, tvTitle);
    }
    // id names the lookup that broke out, and getResourceName turns it into the package:type/name
    // form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
