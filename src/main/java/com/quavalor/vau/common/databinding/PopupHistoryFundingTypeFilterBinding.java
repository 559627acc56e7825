/*
 * Binds popup_history_funding_type_filter, a ConstraintLayout root that holds one RecyclerView,
 * rvTypes. inflate builds the tree and passes the root to bind. bind looks up rvTypes by id and
 * either wraps it together with the root or throws. The instance holds only these two views and no
 * other state.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopupHistoryFundingTypeFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvTypes;

  private PopupHistoryFundingTypeFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvTypes) {
    this.rootView = rootView;
    this.rvTypes = rvTypes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupHistoryFundingTypeFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupHistoryFundingTypeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the right layout params. With
    // attachToParent true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_history_funding_type_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupHistoryFundingTypeFilterBinding bind(@NonNull View rootView) {
    // When a child is missing, id still holds the id that was not found.
    int id;
    // There is only one lookup, so when the block is left id can only be R.id.rvTypes, and every
    // failure message names rvTypes.
    missingId: {
      id = R.id.rvTypes;
      RecyclerView rvTypes = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTypes == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type throws ClassCastException here
      // even though rvTypes was found.
      return new PopupHistoryFundingTypeFilterBinding((ConstraintLayout) rootView, rvTypes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
