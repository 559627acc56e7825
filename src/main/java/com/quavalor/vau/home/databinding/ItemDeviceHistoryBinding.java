/*
 * Wraps the item_device_history layout, a ConstraintLayout with five text views: tvCurrentDevice,
 * tvIPAddress, tvLocation, tvTime and tvTitle. inflate creates the tree and bind finds the five
 * children in declaration order, throwing with the resource name of the first one absent. Because
 * a holder is cheap to build once per inflated row, an adapter can keep it with the row view and
 * rebind data without further lookups.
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

import com.quavalor.vau.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemDeviceHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvCurrentDevice;

  @NonNull
  public final AppCompatTextView tvIPAddress;

  @NonNull
  public final AppCompatTextView tvLocation;

  /**
   * Typed as a plain TextView, unlike its siblings, so only TextView methods are available on it;
   * any TextView subclass in the layout satisfies the cast in bind.
   */
  @NonNull
  public final TextView tvTime;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemDeviceHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvCurrentDevice, @NonNull AppCompatTextView tvIPAddress,
      @NonNull AppCompatTextView tvLocation, @NonNull TextView tvTime,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvCurrentDevice = tvCurrentDevice;
    this.tvIPAddress = tvIPAddress;
    this.tvLocation = tvLocation;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true, addView does it, and a null parent
    // then throws NullPointerException.
    View root = inflater.inflate(R.layout.item_device_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceHistoryBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its ID can be reported.
    int id;
    missingId: {
      // The fixed order decides which ID the error names: if both tvLocation and tvTitle were
      // absent, only tvLocation, the third lookup, is reported.
      id = R.id.tvCurrentDevice;
      AppCompatTextView tvCurrentDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDevice == null) {
        break missingId;
      }

      id = R.id.tvIPAddress;
      AppCompatTextView tvIPAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvIPAddress == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      AppCompatTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ItemDeviceHistoryBinding((ConstraintLayout) rootView, tvCurrentDevice, tvIPAddress,
          tvLocation, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
