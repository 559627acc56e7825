/*
 * Binds the layout_bottom_open_volume_preset_lots layout, whose ConstraintLayout root also serves
 * as the mClPreLots field, together with a RecyclerView and a TextView found beneath it. Inflation
 * hands the root to bind. Bind casts the root for mClPreLots, then looks up the two children by
 * id.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutBottomOpenVolumePresetLotsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout mClPreLots;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDone;

  private LayoutBottomOpenVolumePresetLotsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mClPreLots, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvDone) {
    this.rootView = rootView;
    this.mClPreLots = mClPreLots;
    this.recyclerView = recyclerView;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomOpenVolumePresetLotsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomOpenVolumePresetLotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below. If attachToParent is true and parent is null, that
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_bottom_open_volume_preset_lots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomOpenVolumePresetLotsBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // id is assigned before each lookup, and a break happens only after one, so the reporting code
    // never reads it unset.
    missingId: {
      // The root layout itself is the mClPreLots view.
      ConstraintLayout mClPreLots = (ConstraintLayout) rootView;

      // mClPreLots needs no lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any child is searched.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvDone;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      return new LayoutBottomOpenVolumePresetLotsBinding((ConstraintLayout) rootView, mClPreLots,
          recyclerView, tvDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
