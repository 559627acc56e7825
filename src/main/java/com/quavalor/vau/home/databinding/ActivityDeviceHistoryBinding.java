/*
 * Binds the device-history screen layout to typed fields. inflate loads the layout resource and
 * hands its root to bind, which looks up the header bar, list and prompt text by id. bind builds
 * the holder only when all three are found. Callers can start from a LayoutInflater or from an
 * already inflated root view; either way the root must be a ConstraintLayout, because bind casts
 * it. A missing child makes bind throw rather than return a partial holder.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.base.ui.widget.system.LinkSpanTextView;
import com.quavalor.vau.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDeviceHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final RecyclerView rvDeviceHistory;

  @NonNull
  public final LinkSpanTextView tvPrompt;

  private ActivityDeviceHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBar mHeaderBar, @NonNull RecyclerView rvDeviceHistory,
      @NonNull LinkSpanTextView tvPrompt) {
    this.rootView = rootView;
    this.mHeaderBar = mHeaderBar;
    this.rvDeviceHistory = rvDeviceHistory;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root instead of the parent, so
    // bind receives the right view; attaching is then done by hand just below.
    View root = inflater.inflate(R.layout.activity_device_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceHistoryBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so breaking out leaves the id of the first missing view
    // for the error message; views are checked in field order.
    missingId: {
      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.rvDeviceHistory;
      RecyclerView rvDeviceHistory = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceHistory == null) {
        break missingId;
      }

      id = R.id.tvPrompt;
      LinkSpanTextView tvPrompt = (LinkSpanTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      return new ActivityDeviceHistoryBinding((ConstraintLayout) rootView, mHeaderBar,
          rvDeviceHistory, tvPrompt);
    }
    // getResourceName turns the numeric id into a name of the form package:id/tvPrompt, so the
    // message names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
