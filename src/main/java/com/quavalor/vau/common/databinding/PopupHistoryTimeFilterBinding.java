/*
 * Binds the popup_history_time_filter layout: two AuButtons, one TimeSelectionYmd and seven
 * AuFontTextViews under a ConstraintLayout root. inflate creates the tree and forwards the root to
 * bind. bind resolves the ten children in a fixed order and builds the binding only if every one
 * exists. The TimeSelectionYmd is exposed as a single field, and none of the views inside it are
 * bound here.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.base.ui.widget.timeSelection.TimeSelectionYmd;
import com.quavalor.vau.common.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopupHistoryTimeFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuButton btnConfirm;

  @NonNull
  public final AuButton btnReset;

  /**
   * This view is bound as a whole. bind only checks that a view with this id exists and casts it
   * to TimeSelectionYmd, without looking inside it.
   */
  @NonNull
  public final TimeSelectionYmd timeSelectionYmd;

  @NonNull
  public final AuFontTextView tvEndDate;

  @NonNull
  public final AuFontTextView tvNintyDays;

  @NonNull
  public final AuFontTextView tvOneDay;

  @NonNull
  public final AuFontTextView tvOneWeek;

  @NonNull
  public final AuFontTextView tvStartDate;

  @NonNull
  public final AuFontTextView tvThirtyDays;

  @NonNull
  public final AuFontTextView tvTimeMiddle;

  /**
   * The constructor is private and called only from bind, so a binding exists only after all ten
   * children have been found.
   */
  private PopupHistoryTimeFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuButton btnConfirm, @NonNull AuButton btnReset,
      @NonNull TimeSelectionYmd timeSelectionYmd, @NonNull AuFontTextView tvEndDate,
      @NonNull AuFontTextView tvNintyDays, @NonNull AuFontTextView tvOneDay,
      @NonNull AuFontTextView tvOneWeek, @NonNull AuFontTextView tvStartDate,
      @NonNull AuFontTextView tvThirtyDays, @NonNull AuFontTextView tvTimeMiddle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnReset = btnReset;
    this.timeSelectionYmd = timeSelectionYmd;
    this.tvEndDate = tvEndDate;
    this.tvNintyDays = tvNintyDays;
    this.tvOneDay = tvOneDay;
    this.tvOneWeek = tvOneWeek;
    this.tvStartDate = tvStartDate;
    this.tvThirtyDays = tvThirtyDays;
    this.tvTimeMiddle = tvTimeMiddle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupHistoryTimeFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupHistoryTimeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent without being attached by the inflater. With
    // attachToParent true, the addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_history_time_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupHistoryTimeFilterBinding bind(@NonNull View rootView) {
    // When a child is missing, id still holds the id that was not found.
    int id;
    // The ten lookups run btnConfirm, btnReset, timeSelectionYmd, then the seven text views in
    // field order. If tvOneDay and tvTimeMiddle are both missing, the checks stop at tvOneDay, the
    // sixth lookup, and only that name goes into the message.
    missingId: {
      id = R.id.btnConfirm;
      AuButton btnConfirm = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnReset;
      AuButton btnReset = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.timeSelectionYmd;
      // If this id belongs to a view of another class, the cast throws ClassCastException instead
      // of the missing-view exception below.
      TimeSelectionYmd timeSelectionYmd = (TimeSelectionYmd) ViewBindings.findChildViewById(rootView, id);
      if (timeSelectionYmd == null) {
        break missingId;
      }

      id = R.id.tvEndDate;
      AuFontTextView tvEndDate = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tvNintyDays;
      AuFontTextView tvNintyDays = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNintyDays == null) {
        break missingId;
      }

      id = R.id.tvOneDay;
      AuFontTextView tvOneDay = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOneDay == null) {
        break missingId;
      }

      id = R.id.tvOneWeek;
      AuFontTextView tvOneWeek = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOneWeek == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      AuFontTextView tvStartDate = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tvThirtyDays;
      AuFontTextView tvThirtyDays = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvThirtyDays == null) {
        break missingId;
      }

      id = R.id.tvTimeMiddle;
      AuFontTextView tvTimeMiddle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimeMiddle == null) {
        break missingId;
      }

      // This is reached only when all ten lookups returned non-null. The root must also be a
      // ConstraintLayout or this cast throws.
      return new PopupHistoryTimeFilterBinding((ConstraintLayout) rootView, btnConfirm, btnReset,
          timeSelectionYmd, tvEndDate, tvNintyDays, tvOneDay, tvOneWeek, tvStartDate, tvThirtyDays,
          tvTimeMiddle);
    }
    // The message gives the full package:type/entry name of the first id that was not found. Later
    // ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
