/*
 * Binds layout_st_threshold_for_copiers, a ConstraintLayout with two AuSingleInput fields,
 * etMinInvestment and etMinMultiplier, plus an AuFontTextView title. Inflating goes through
 * inflate, which hands the new root to bind. bind resolves the three children by id in a fixed
 * order and returns a binding only when all are present.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.copytrading.R;
import com.torrovo.ui.component.AuFontTextView;
import com.torrovo.ui.component.AuSingleInput;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutStThresholdForCopiersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuSingleInput etMinInvestment;

  @NonNull
  public final AuSingleInput etMinMultiplier;

  @NonNull
  public final AuFontTextView tvThresholdTitle;

  private LayoutStThresholdForCopiersBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuSingleInput etMinInvestment, @NonNull AuSingleInput etMinMultiplier,
      @NonNull AuFontTextView tvThresholdTitle) {
    this.rootView = rootView;
    this.etMinInvestment = etMinInvestment;
    this.etMinMultiplier = etMinMultiplier;
    this.tvThresholdTitle = tvThresholdTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStThresholdForCopiersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStThresholdForCopiersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attach stays false so bind gets the
    // inflated root, and attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_st_threshold_for_copiers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStThresholdForCopiersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup stores its id first, and the first null result leaves the labelled block with
      // id still naming that view; for example, a missing etMinMultiplier is reported even if
      // tvThresholdTitle is missing too.
      id = R.id.etMinInvestment;
      AuSingleInput etMinInvestment = (AuSingleInput) ViewBindings.findChildViewById(rootView, id);
      if (etMinInvestment == null) {
        break missingId;
      }

      id = R.id.etMinMultiplier;
      AuSingleInput etMinMultiplier = (AuSingleInput) ViewBindings.findChildViewById(rootView, id);
      if (etMinMultiplier == null) {
        break missingId;
      }

      id = R.id.tvThresholdTitle;
      AuFontTextView tvThresholdTitle =
          (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvThresholdTitle == null) {
        break missingId;
      }

      return new LayoutStThresholdForCopiersBinding((ConstraintLayout) rootView, etMinInvestment,
          etMinMultiplier, tvThresholdTitle);
    }
    // Reached only through a break, so id always holds the id of the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
