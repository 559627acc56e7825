/*
 * Wraps the dialog_bottom_month_year layout, a ConstraintLayout holding two AuButton views and two
 * PickerViewNew views, in a binding with final public fields. inflate produces the view tree and
 * hands it to bind. bind resolves the four ids in order, from btCancel through pvYear, and throws
 * NullPointerException naming the first one it cannot find.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.base.ui.widget.timeSelection.PickerViewNew;
import com.quavalor.vau.common.R;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBottomMonthYearBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuButton btCancel;

  @NonNull
  public final AuButton btFinish;

  @NonNull
  public final PickerViewNew pvMonth;

  @NonNull
  public final PickerViewNew pvYear;

  /**
   * Called only from bind, with references already checked as non-null.
   */
  private DialogBottomMonthYearBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuButton btCancel, @NonNull AuButton btFinish, @NonNull PickerViewNew pvMonth,
      @NonNull PickerViewNew pvYear) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btFinish = btFinish;
    this.pvMonth = pvMonth;
    this.pvYear = pvYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomMonthYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomMonthYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bottom_month_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomMonthYearBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the throw below can name the view that failed.
    int id;
    missingId: {
      id = R.id.btCancel;
      AuButton btCancel = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.btFinish;
      AuButton btFinish = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (btFinish == null) {
        break missingId;
      }

      id = R.id.pvMonth;
      PickerViewNew pvMonth = (PickerViewNew) ViewBindings.findChildViewById(rootView, id);
      if (pvMonth == null) {
        break missingId;
      }

      id = R.id.pvYear;
      PickerViewNew pvYear = (PickerViewNew) ViewBindings.findChildViewById(rootView, id);
      if (pvYear == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without an id check, so a root of a different class
      // throws ClassCastException here.
      return new DialogBottomMonthYearBinding((ConstraintLayout) rootView, btCancel, btFinish,
          pvMonth, pvYear);
    }
    // With btCancel and btFinish present but pvMonth absent, id is R.id.pvMonth, and only that
    // name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
