/*
 * Gives typed handles to a layout holding a GradientArcProgressView and four text views under a
 * ConstraintLayout root. The two-argument inflate builds the tree from the layout resource,
 * optionally adds it to parent, and passes it to bind; the one-argument overload just supplies a
 * null parent. bind resolves the five children one by one. It either returns a binding holding all
 * of them or throws a NullPointerException naming the first one not found.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.wallet.R;
import com.quavalor.vau.wallet.card.widget.GradientArcProgressView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemOpenCardPaymentDiamondPermissionFullLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GradientArcProgressView gradientArcProgressView;

  @NonNull
  public final AppCompatTextView tvAnnually;

  @NonNull
  public final TextView tvLimitAmount;

  @NonNull
  public final TextView tvLimitMaxAmount;

  @NonNull
  public final TextView tvPaymentLimitTitle;

  private ItemOpenCardPaymentDiamondPermissionFullLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull GradientArcProgressView gradientArcProgressView,
      @NonNull AppCompatTextView tvAnnually, @NonNull TextView tvLimitAmount,
      @NonNull TextView tvLimitMaxAmount, @NonNull TextView tvPaymentLimitTitle) {
    this.rootView = rootView;
    this.gradientArcProgressView = gradientArcProgressView;
    this.tvAnnually = tvAnnually;
    this.tvLimitAmount = tvLimitAmount;
    this.tvLimitMaxAmount = tvLimitMaxAmount;
    this.tvPaymentLimitTitle = tvPaymentLimitTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOpenCardPaymentDiamondPermissionFullLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpenCardPaymentDiamondPermissionFullLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, and parent only shapes the root's layout
    // params. The manual addView that follows needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_open_card_payment_diamond_permission_full_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpenCardPaymentDiamondPermissionFullLayoutBinding bind(@NonNull View rootView) {
    // id holds the id of the first required child view that is missing.
    int id;
    // Any lookup that returns null breaks out of this block, so the constructor below is reached
    // only when all five views exist.
    missingId: {
      id = R.id.gradientArcProgressView;
      // The cast to GradientArcProgressView fails with ClassCastException if the view with this id
      // is some other type, rather than yielding the missing-view error.
      GradientArcProgressView gradientArcProgressView = (GradientArcProgressView) ViewBindings.findChildViewById(rootView, id);
      if (gradientArcProgressView == null) {
        break missingId;
      }

      id = R.id.tvAnnually;
      AppCompatTextView tvAnnually = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAnnually == null) {
        break missingId;
      }

      id = R.id.tvLimitAmount;
      TextView tvLimitAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLimitAmount == null) {
        break missingId;
      }

      id = R.id.tvLimitMaxAmount;
      TextView tvLimitMaxAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLimitMaxAmount == null) {
        break missingId;
      }

      id = R.id.tvPaymentLimitTitle;
      TextView tvPaymentLimitTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentLimitTitle == null) {
        break missingId;
      }

      return new ItemOpenCardPaymentDiamondPermissionFullLayoutBinding((ConstraintLayout) rootView,
          gradientArcProgressView, tvAnnually, tvLimitAmount, tvLimitMaxAmount, tvPaymentLimitTitle);
    }
    // Example: with the progress view and tvAnnually found but tvLimitAmount missing, id is
    // R.id.tvLimitAmount here. The message gives that resource's full name, and the last two
    // lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
