/*
 * Holds typed references to a list row whose LinearLayout root contains two TextViews, tvDate and
 * tvLog. Both inflate overloads end in bind, which finds the two children by id and throws
 * NullPointerException naming the first one absent, so a returned binding has every field set.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRcyDealLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLog;

  private ItemRcyDealLogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDate,
      @NonNull TextView tvLog) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvLog = tvLog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRcyDealLogBinding inflate(@NonNull LayoutInflater inflater) {
    return ItemRcyDealLogBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRcyDealLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by hand below, so the row is
    // added at most once, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_rcy_deal_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ItemRcyDealLogBinding.bind(root);
  }

  @NonNull
  public static ItemRcyDealLogBinding bind(@NonNull View rootView) {
    // Looks up each child in order; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.tvDate;
      TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvLog;
      TextView tvLog = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLog == null) {
        break missingId;
      }

      return new ItemRcyDealLogBinding((LinearLayout) rootView, tvDate, tvLog);
    }
    // id still holds the lookup that failed, for example R.id.tvLog when tvDate was found, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
