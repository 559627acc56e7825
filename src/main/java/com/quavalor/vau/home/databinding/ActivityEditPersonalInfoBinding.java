/*
 * Binds the personal-info editing layout: a multi-line input, a title bar and a submit button are
 * found by id under the root and stored as final fields. inflate always funnels into bind, so the
 * lookup rules are the same whether the view was inflated here or elsewhere. An absent view ends
 * binding with an exception.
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
import com.torrovo.ui.component.AuMultiLineInput;
import com.torrovo.ui.component.AuTitle;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityEditPersonalInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuMultiLineInput etPersonalInfo;

  @NonNull
  public final AuTitle mHeaderBar;

  @NonNull
  public final AuButton tvSubmit;

  private ActivityEditPersonalInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuMultiLineInput etPersonalInfo, @NonNull AuTitle mHeaderBar,
      @NonNull AuButton tvSubmit) {
    this.rootView = rootView;
    this.etPersonalInfo = etPersonalInfo;
    this.mHeaderBar = mHeaderBar;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent, so the layout root's layout_ attributes have no
    // parent to turn them into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_personal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPersonalInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit: each failed lookup jumps past the constructor to
    // the error path, and reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.etPersonalInfo;
      AuMultiLineInput etPersonalInfo = (AuMultiLineInput) ViewBindings.findChildViewById(rootView, id);
      if (etPersonalInfo == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      AuTitle mHeaderBar = (AuTitle) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      AuButton tvSubmit = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout,
      // even though every child was found.
      return new ActivityEditPersonalInfoBinding((ConstraintLayout) rootView, etPersonalInfo,
          mHeaderBar, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
