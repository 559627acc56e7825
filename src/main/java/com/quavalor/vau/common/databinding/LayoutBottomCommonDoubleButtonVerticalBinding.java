/*
 * Provides typed access to a LinearLayout holding two AuButton views, tvCancel and tvConfirm.
 * inflate creates the layout and delegates to bind, which resolves tvCancel first and tvConfirm
 * second and returns a binding only if both exist; otherwise it throws a NullPointerException
 * naming the first id not found. The binding holds the root and both buttons and attaches no
 * listeners itself.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.common.R;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutBottomCommonDoubleButtonVerticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind casts the view found under R.id.tvCancel to AuButton, so that view must be an AuButton or
   * a subclass or binding fails with ClassCastException.
   */
  @NonNull
  public final AuButton tvCancel;

  @NonNull
  public final AuButton tvConfirm;

  private LayoutBottomCommonDoubleButtonVerticalBinding(@NonNull LinearLayout rootView,
      @NonNull AuButton tvCancel, @NonNull AuButton tvConfirm) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomCommonDoubleButtonVerticalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomCommonDoubleButtonVerticalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the root take that parent's layout params
    // while leaving the decision to add it to the attachToParent check below.
    View root = inflater.inflate(R.layout.layout_bottom_common_double_button_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomCommonDoubleButtonVerticalBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a shared exit: each failed lookup breaks out past the return, and
    // since id was just set to the failing id, the exception below reports exactly that view.
    missingId: {
      id = R.id.tvCancel;
      AuButton tvCancel = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      AuButton tvConfirm = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Reached only when both buttons resolved; the root cast to LinearLayout fails if bind was
      // handed a view of another class.
      return new LayoutBottomCommonDoubleButtonVerticalBinding((LinearLayout) rootView, tvCancel,
          tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
