/*
 * Resolves and holds the eleven views of the reach_dialog_bottom_eco_cal_filters layout. The root
 * is a ConstraintLayout that holds apply and reset buttons, a select-all checkbox, a country
 * RecyclerView and seven text views. inflate creates the view tree and hands its root to bind.
 * bind looks up each child by id in field order and builds the binding only when every lookup
 * succeeds; otherwise it throws a NullPointerException naming the first id that was not found.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.home.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuCheckBox;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 日历重要性与国家筛选弹窗的布局 Binding 类。
 */
public final class ReachDialogBottomEcoCalFiltersBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. It is typed as ConstraintLayout because bind casts
   * the root to that type.
   */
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

  /**
   * tvTitle1 and tvTitle2 are plain TextView fields, unlike the AppCompatTextView titles above,
   * and bind casts their lookups to match.
   */
  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Only bind calls this, after all eleven lookups returned non-null views, so every public field
   * is set and non-null for the binding's lifetime.
   */
  private ReachDialogBottomEcoCalFiltersBinding(@NonNull ConstraintLayout rootView,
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
  public static ReachDialogBottomEcoCalFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root gets no layout params from a parent and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachDialogBottomEcoCalFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below so that inflate returns the layout root instead of the
    // parent. A non-null parent still lends its layout params during inflation.
    View root = inflater.inflate(R.layout.reach_dialog_bottom_eco_cal_filters, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachDialogBottomEcoCalFiltersBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id of the view that
    // was not found.
    missingId: {
      // Lookups run in field order. For example, if btnApply exists but btnReset does not, id
      // stays at R.id.btnReset, the error names that view, and the views after it are never
      // checked.
      id = R.id.btnApply;
      AuButton btnApply = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btnReset;
      AuButton btnReset = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.cbSelectAll;
      AuCheckBox cbSelectAll = (AuCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.mRecyclerViewCountry;
      RecyclerView mRecyclerViewCountry =
          (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerViewCountry == null) {
        break missingId;
      }

      id = R.id.tvHigh;
      AppCompatTextView tvHigh = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHigh == null) {
        break missingId;
      }

      id = R.id.tvLow;
      AppCompatTextView tvLow = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLow == null) {
        break missingId;
      }

      id = R.id.tvMedium;
      AppCompatTextView tvMedium =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMedium == null) {
        break missingId;
      }

      id = R.id.tvSelectAll;
      AppCompatTextView tvSelectAll =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      TextView tvTitle1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // This is reached only when all eleven lookups succeed. The cast assumes the layout root is
      // a ConstraintLayout and throws ClassCastException for any other root type.
      return new ReachDialogBottomEcoCalFiltersBinding((ConstraintLayout) rootView, btnApply,
          btnReset, cbSelectAll, mRecyclerViewCountry, tvHigh, tvLow, tvMedium, tvSelectAll,
          tvTitle, tvTitle1, tvTitle2);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
