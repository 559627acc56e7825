/*
 * Gives typed access to the activity_setting_time_period layout. It holds a header, a scroll
 * container, day, hour and minute lists with their title texts, an intervals text, and a bottom
 * container with confirm and reset buttons. Both inflate overloads end in bind. bind looks up
 * twelve ids in a fixed order, each searched from the root, and builds the immutable holder only
 * if all are found. The root must be a ConstraintLayout. The first missing id stops binding with
 * an exception that names it.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuTitle;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySettingTimePeriodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuButton abConfirm;

  @NonNull
  public final AuButton abReset;

  /**
   * This is a separate ConstraintLayout from rootView. getRoot always returns rootView, never this
   * field.
   */
  @NonNull
  public final ConstraintLayout clBottomBtn;

  @NonNull
  public final AuTitle mHeaderBar;

  @NonNull
  public final RecyclerView rvDay;

  @NonNull
  public final RecyclerView rvHour;

  @NonNull
  public final RecyclerView rvMinute;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final AppCompatTextView tvDayTitle;

  @NonNull
  public final AppCompatTextView tvDisplayedIntervals;

  @NonNull
  public final AppCompatTextView tvHourTitle;

  @NonNull
  public final AppCompatTextView tvMinuteTitle;

  /**
   * Argument order must match the call in bind. It has two AuButtons, three RecyclerViews and four
   * AppCompatTextViews of the same type, so a swap would compile but assign the wrong view.
   */
  private ActivitySettingTimePeriodBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuButton abConfirm, @NonNull AuButton abReset,
      @NonNull ConstraintLayout clBottomBtn, @NonNull AuTitle mHeaderBar,
      @NonNull RecyclerView rvDay, @NonNull RecyclerView rvHour, @NonNull RecyclerView rvMinute,
      @NonNull NestedScrollView scrollContent, @NonNull AppCompatTextView tvDayTitle,
      @NonNull AppCompatTextView tvDisplayedIntervals, @NonNull AppCompatTextView tvHourTitle,
      @NonNull AppCompatTextView tvMinuteTitle) {
    this.rootView = rootView;
    this.abConfirm = abConfirm;
    this.abReset = abReset;
    this.clBottomBtn = clBottomBtn;
    this.mHeaderBar = mHeaderBar;
    this.rvDay = rvDay;
    this.rvHour = rvHour;
    this.rvMinute = rvMinute;
    this.scrollContent = scrollContent;
    this.tvDayTitle = tvDayTitle;
    this.tvDisplayedIntervals = tvDisplayedIntervals;
    this.tvHourTitle = tvHourTitle;
    this.tvMinuteTitle = tvMinuteTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingTimePeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingTimePeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting_time_period, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingTimePeriodBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Each failed check breaks out with id set to that view's id. For example, if the first four
    // views are found and rvDay is absent, id is R.id.rvDay.
    missingId: {
      id = R.id.abConfirm;
      AuButton abConfirm = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (abConfirm == null) {
        break missingId;
      }

      id = R.id.abReset;
      AuButton abReset = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (abReset == null) {
        break missingId;
      }

      id = R.id.clBottomBtn;
      ConstraintLayout clBottomBtn = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBottomBtn == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      AuTitle mHeaderBar = (AuTitle) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      // The three lists are checked in the order day, hour, minute. If only rvHour is absent,
      // rvDay passes and id is R.id.rvHour.
      id = R.id.rvDay;
      RecyclerView rvDay = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvDay == null) {
        break missingId;
      }

      id = R.id.rvHour;
      RecyclerView rvHour = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvHour == null) {
        break missingId;
      }

      id = R.id.rvMinute;
      RecyclerView rvMinute = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvMinute == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      NestedScrollView scrollContent = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      // The title texts are checked only after scrollContent is found, so a missing scroll
      // container is reported first even if titles are missing too.
      id = R.id.tvDayTitle;
      AppCompatTextView tvDayTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDayTitle == null) {
        break missingId;
      }

      id = R.id.tvDisplayedIntervals;
      AppCompatTextView tvDisplayedIntervals = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayedIntervals == null) {
        break missingId;
      }

      id = R.id.tvHourTitle;
      AppCompatTextView tvHourTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHourTitle == null) {
        break missingId;
      }

      id = R.id.tvMinuteTitle;
      AppCompatTextView tvMinuteTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMinuteTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new ActivitySettingTimePeriodBinding((ConstraintLayout) rootView, abConfirm, abReset,
          clBottomBtn, mHeaderBar, rvDay, rvHour, rvMinute, scrollContent, tvDayTitle,
          tvDisplayedIntervals, tvHourTitle, tvMinuteTitle);
    }
    // getResourceName turns the integer id left in id into its readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
