/*
 * Wraps the view tree of the dialog_perp_kline_more_interval layout, giving typed access to a
 * FrameLayout root and three children. Both inflate methods build the tree and hand its root to
 * bind. bind resolves each child by id in a fixed order and either constructs the binding or
 * throws a NullPointerException naming the first id it could not find. Callers place the tree
 * through getRoot and reach the children through the public fields.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPerpKlineMoreIntervalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvMoreIntervals;

  @NonNull
  public final AppCompatTextView tvCustom;

  /**
   * Held as a plain View, so bind stores whatever view carries this id without any cast.
   */
  @NonNull
  public final View viewMask;

  private DialogPerpKlineMoreIntervalBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvMoreIntervals, @NonNull AppCompatTextView tvCustom,
      @NonNull View viewMask) {
    this.rootView = rootView;
    this.rvMoreIntervals = rvMoreIntervals;
    this.tvCustom = tvCustom;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPerpKlineMoreIntervalBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater applies none of the layout root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPerpKlineMoreIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because LayoutInflater would otherwise return the parent rather
    // than the new root; the parent still supplies the root's LayoutParams, and addView attaches
    // it afterwards when requested.
    View root = inflater.inflate(R.layout.dialog_perp_kline_more_interval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPerpKlineMoreIntervalBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.rvMoreIntervals;
      RecyclerView rvMoreIntervals = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvMoreIntervals == null) {
        break missingId;
      }

      id = R.id.tvCustom;
      AppCompatTextView tvCustom = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.viewMask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      return new DialogPerpKlineMoreIntervalBinding((FrameLayout) rootView, rvMoreIntervals,
          tvCustom, viewMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
