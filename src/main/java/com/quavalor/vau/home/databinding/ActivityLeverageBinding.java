/*
 * Binds the leverage screen layout. The layout bundles a header bar, a refresh layout, an
 * agreement checkbox, a confirm button and two title-and-value text groups, one for the current
 * leverage and one for the changed leverage. bind walks the ids in a fixed order, storing each
 * view and stopping at the first one that is absent; the root itself doubles as clParent. A holder
 * exists only after every lookup succeeds, so every public field is non-null for callers. inflate
 * loads activity_leverage and always finishes through bind.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuCheckBox;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLeverageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuCheckBox cbAgreement;

  /**
   * clParent holds the same object as rootView, so changes made through either reference affect
   * one view.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout ctlCurrentLeverage;

  @NonNull
  public final ConstraintLayout ctlLeverageChange;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  /**
   * textView6, textView7 and textView8 are required like the other fields, so binding fails if any
   * of them is removed from the layout.
   */
  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final AuButton tvConfirm;

  @NonNull
  public final TextView tvCurrencyLeverage;

  @NonNull
  public final TextView tvCurrencyLeverageTitle;

  @NonNull
  public final TextView tvLeverageChange;

  @NonNull
  public final TextView tvLeverageChangeTitle;

  private ActivityLeverageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuCheckBox cbAgreement, @NonNull ConstraintLayout clParent,
      @NonNull ConstraintLayout ctlCurrentLeverage, @NonNull ConstraintLayout ctlLeverageChange,
      @NonNull HeaderBar mHeaderBar, @NonNull SmartRefreshLayout mSmartRefreshLayout,
      @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8,
      @NonNull AuButton tvConfirm, @NonNull TextView tvCurrencyLeverage,
      @NonNull TextView tvCurrencyLeverageTitle, @NonNull TextView tvLeverageChange,
      @NonNull TextView tvLeverageChangeTitle) {
    this.rootView = rootView;
    this.cbAgreement = cbAgreement;
    this.clParent = clParent;
    this.ctlCurrentLeverage = ctlCurrentLeverage;
    this.ctlLeverageChange = ctlLeverageChange;
    this.mHeaderBar = mHeaderBar;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.tvConfirm = tvConfirm;
    this.tvCurrencyLeverage = tvCurrencyLeverage;
    this.tvCurrencyLeverageTitle = tvCurrencyLeverageTitle;
    this.tvLeverageChange = tvLeverageChange;
    this.tvLeverageChangeTitle = tvLeverageChangeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeverageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeverageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_leverage, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeverageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in constructor-argument order; the first null breaks out with id still set to
    // that view's id.
    missingId: {
      id = R.id.cbAgreement;
      AuCheckBox cbAgreement = (AuCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      // clParent is not searched: it is the root cast to ConstraintLayout, since findChildViewById
      // would not match the root itself. id is not updated here, so a failure can never point at
      // clParent.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.ctlCurrentLeverage;
      ConstraintLayout ctlCurrentLeverage = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ctlCurrentLeverage == null) {
        break missingId;
      }

      id = R.id.ctlLeverageChange;
      ConstraintLayout ctlLeverageChange = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ctlLeverageChange == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.mSmartRefreshLayout;
      // Each cast must match the widget class in the layout; a view declared as another type
      // throws ClassCastException here rather than reaching the error path.
      SmartRefreshLayout mSmartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (mSmartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      AuButton tvConfirm = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvCurrencyLeverage;
      TextView tvCurrencyLeverage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyLeverage == null) {
        break missingId;
      }

      id = R.id.tvCurrencyLeverageTitle;
      TextView tvCurrencyLeverageTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyLeverageTitle == null) {
        break missingId;
      }

      id = R.id.tvLeverageChange;
      TextView tvLeverageChange = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLeverageChange == null) {
        break missingId;
      }

      id = R.id.tvLeverageChangeTitle;
      TextView tvLeverageChangeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLeverageChangeTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned views; the arguments follow the field
      // order of the constructor.
      return new ActivityLeverageBinding((ConstraintLayout) rootView, cbAgreement, clParent,
          ctlCurrentLeverage, ctlLeverageChange, mHeaderBar, mSmartRefreshLayout, textView6,
          textView7, textView8, tvConfirm, tvCurrencyLeverage, tvCurrencyLeverageTitle,
          tvLeverageChange, tvLeverageChangeTitle);
    }
    // Example: if the layout lacked tvConfirm but every earlier view existed, id equals
    // R.id.tvConfirm here. The message then ends with package:id/tvConfirm, even when later views
    // are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
