/*
 * Binds the reach_popup_calendar_date_picker layout: a ConstraintLayout root holding an
 * AuDatePicker and two AuButton children, btnConfirm and btnReset. Either inflate overload
 * produces the root and passes it to bind, which looks up the three children in a fixed order.
 * bind returns a binding only when all three are present. A missing child makes bind throw
 * NullPointerException naming that child's resource.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.home.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuDatePicker;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReachPopupCalendarDatePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuDatePicker auDatePicker;

  @NonNull
  public final AuButton btnConfirm;

  @NonNull
  public final AuButton btnReset;

  private ReachPopupCalendarDatePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuDatePicker auDatePicker, @NonNull AuButton btnConfirm,
      @NonNull AuButton btnReset) {
    this.rootView = rootView;
    this.auDatePicker = auDatePicker;
    this.btnConfirm = btnConfirm;
    this.btnReset = btnReset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachPopupCalendarDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachPopupCalendarDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reach_popup_calendar_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachPopupCalendarDatePickerBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // Lookups run in the order auDatePicker, btnConfirm, btnReset, so when several are missing the
    // error names the earliest one; if only btnReset is absent, the first two searches succeed and
    // id ends as R.id.btnReset.
    missingId: {
      id = R.id.auDatePicker;
      AuDatePicker auDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (auDatePicker == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      AuButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnReset;
      AuButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      return new ReachPopupCalendarDatePickerBinding((ConstraintLayout) rootView, auDatePicker,
          btnConfirm, btnReset);
    }
    // getResourceName gives the full package:type/entry form of the failing id, which is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
