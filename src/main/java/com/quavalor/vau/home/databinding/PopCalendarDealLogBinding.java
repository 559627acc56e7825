/*
 * Wraps the view tree of R.layout.pop_calendar_deal_log: a ConstraintLayout root with a nested
 * ConstraintLayout, an ImageView, a second nested ConstraintLayout, a plain View, a RecyclerView
 * and three TextViews. Both inflate overloads funnel into bind after inflation. bind resolves all
 * eight children in field order through ViewBindings.findChildViewById, then builds the instance,
 * so no field is left null. The first missing id is reported in a NullPointerException.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopCalendarDealLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlTop;

  @NonNull
  public final ImageView ivLeft;

  /**
   * Looked up as a descendant with its own id, so unlike the root it must appear below the root in
   * the layout.
   */
  @NonNull
  public final ConstraintLayout mConstraintLayout;

  /**
   * Typed as plain View, so bind stores it without a cast and any view class under that id is
   * accepted.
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
    // Delegates with a null parent and attachToParent false. The root is left detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCalendarDealLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, which
    // is what bind expects to receive.
    View root = inflater.inflate(R.layout.pop_calendar_deal_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCalendarDealLogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ctlTop;
      ConstraintLayout ctlTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ctlTop == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView ivLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.mConstraintLayout;
      ConstraintLayout mConstraintLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mConstraintLayout == null) {
        break missingId;
      }

      id = R.id.mStatusBarView;
      View mStatusBarView = ViewBindings.findChildViewById(rootView, id);
      if (mStatusBarView == null) {
        break missingId;
      }

      id = R.id.rcvCalendar;
      RecyclerView rcvCalendar = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvCalendar == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvSelectDate;
      TextView tvSelectDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PopCalendarDealLogBinding((ConstraintLayout) rootView, ctlTop, ivLeft,
          mConstraintLayout, mStatusBarView, rcvCalendar, tvConfirm, tvSelectDate, tvTitle);
    }
    // id still holds the value from the failed lookup. For example, if rcvCalendar is missing
    // after the first four views were found, the message names the rcvCalendar resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
