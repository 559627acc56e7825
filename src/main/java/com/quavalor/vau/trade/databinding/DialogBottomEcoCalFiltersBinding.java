/*
 * Holds typed references to the views of the dialog_bottom_eco_cal_filters layout: a
 * ConstraintLayout root with two buttons, a check box, a country RecyclerView and several text
 * views. Callers either inflate the layout through one of the two inflate overloads, which both
 * end in bind, or pass an already inflated view straight to bind. bind looks up each child by id
 * in a fixed order. The instance is built only if all eleven are found; otherwise bind throws
 * naming the first id that was absent.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuCheckBox;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBottomEcoCalFiltersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuButton btnApply;

  @NonNull
  public final AuButton btnReset;

  @NonNull
  public final AuCheckBox cbSelectAll;

  @NonNull
  public final RecyclerView mRecyclerViewCountry;

  @NonNull
  public final AppCompatTextView tvHigh;

  @NonNull
  public final AppCompatTextView tvLow;

  @NonNull
  public final AppCompatTextView tvMedium;

  @NonNull
  public final AppCompatTextView tvSelectAll;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Private so instances come only from bind, which passes a view here only after finding it,
   * keeping every public field non-null.
   */
  private DialogBottomEcoCalFiltersBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuButton btnApply, @NonNull AuButton btnReset, @NonNull AuCheckBox cbSelectAll,
      @NonNull RecyclerView mRecyclerViewCountry, @NonNull AppCompatTextView tvHigh,
      @NonNull AppCompatTextView tvLow, @NonNull AppCompatTextView tvMedium,
      @NonNull AppCompatTextView tvSelectAll, @NonNull AppCompatTextView tvTitle,
      @NonNull TextView tvTitle1, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnReset = btnReset;
    this.cbSelectAll = cbSelectAll;
    this.mRecyclerViewCountry = mRecyclerViewCountry;
    this.tvHigh = tvHigh;
    this.tvLow = tvLow;
    this.tvMedium = tvMedium;
    this.tvSelectAll = tvSelectAll;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomEcoCalFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, and the root stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomEcoCalFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout root rather than the parent;
    // passing parent still lets the inflater create matching layout params before the explicit
    // addView below.
    View root = inflater.inflate(R.layout.dialog_bottom_eco_cal_filters, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, as it is used here without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomEcoCalFiltersBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups run in field order and the block is left at the first miss, so if both tvLow and
    // tvTitle were absent only tvLow would be reported.
    missingId: {
      id = R.id.btnApply;
      AuButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btnReset;
      AuButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.cbSelectAll;
      AuCheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.mRecyclerViewCountry;
      RecyclerView mRecyclerViewCountry = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerViewCountry == null) {
        break missingId;
      }

      id = R.id.tvHigh;
      AppCompatTextView tvHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvHigh == null) {
        break missingId;
      }

      id = R.id.tvLow;
      AppCompatTextView tvLow = ViewBindings.findChildViewById(rootView, id);
      if (tvLow == null) {
        break missingId;
      }

      id = R.id.tvMedium;
      AppCompatTextView tvMedium = ViewBindings.findChildViewById(rootView, id);
      if (tvMedium == null) {
        break missingId;
      }

      id = R.id.tvSelectAll;
      AppCompatTextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // passed view is not a ConstraintLayout.
      return new DialogBottomEcoCalFiltersBinding((ConstraintLayout) rootView, btnApply, btnReset,
          cbSelectAll, mRecyclerViewCountry, tvHigh, tvLow, tvMedium, tvSelectAll, tvTitle,
          tvTitle1, tvTitle2);
    }
    // Converts the int id to its full resource name, in package:type/entry form, so the exception
    // names the absent view, such as one ending in id/btnApply.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
