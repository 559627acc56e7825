/*
 * Binds the currency switching dialog, a ConstraintLayout holding a RecyclerView and a title text
 * view. inflate hands the inflated root to bind, which looks up the list and then the title by id
 * and throws a NullPointerException with the missing id's resource name if either is absent.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogSwitchCurrencyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCurrencyList;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogSwitchCurrencyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvCurrencyList, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.rvCurrencyList = rvCurrencyList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSwitchCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no parent-derived layout params and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSwitchCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_switch_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSwitchCurrencyBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; a missing rvCurrencyList ends the block before
    // tvTitle is ever searched.
    int id;
    missingId: {
      id = R.id.rvCurrencyList;
      RecyclerView rvCurrencyList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCurrencyList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new DialogSwitchCurrencyBinding((ConstraintLayout) rootView, rvCurrencyList, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
