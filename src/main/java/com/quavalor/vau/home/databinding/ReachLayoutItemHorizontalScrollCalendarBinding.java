/*
 * Binds the reach_layout_item_horizontal_scroll_calendar layout: a LinearLayout root holding two
 * AuFontTextView children, tvDay and tvWeek. bind must find both children beneath the root before
 * it builds the binding. If either is absent, it stops at the first gap and throws with that id's
 * resource name.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.home.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReachLayoutItemHorizontalScrollCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AuFontTextView tvDay;

  @NonNull
  public final AuFontTextView tvWeek;

  private ReachLayoutItemHorizontalScrollCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull AuFontTextView tvDay, @NonNull AuFontTextView tvWeek) {
    this.rootView = rootView;
    this.tvDay = tvDay;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachLayoutItemHorizontalScrollCalendarBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachLayoutItemHorizontalScrollCalendarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reach_layout_item_horizontal_scroll_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachLayoutItemHorizontalScrollCalendarBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // break missingId jumps past the return to the throw below, with id still holding the lookup
    // that failed; for example, if tvDay is found but tvWeek is not, id equals R.id.tvWeek when
    // the exception is built.
    missingId: {
      id = R.id.tvDay;
      AuFontTextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvWeek;
      AuFontTextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a wrong root type surfaces as
      // ClassCastException rather than as a missing-view error.
      return new ReachLayoutItemHorizontalScrollCalendarBinding((LinearLayout) rootView, tvDay,
          tvWeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
