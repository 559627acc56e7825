/*
 * Gives typed access to the four text views of the item_edd_history_row layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, which can also be called on a root inflated
 * elsewhere. bind looks up each child by ID and builds the holder only when all four are found;
 * otherwise it throws, naming the first ID it could not find.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemEddHistoryRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvHistoryObject;

  @NonNull
  public final AppCompatTextView tvHistoryReqId;

  @NonNull
  public final AppCompatTextView tvHistoryStatus;

  @NonNull
  public final AppCompatTextView tvHistoryTime;

  private ItemEddHistoryRowBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvHistoryObject, @NonNull AppCompatTextView tvHistoryReqId,
      @NonNull AppCompatTextView tvHistoryStatus, @NonNull AppCompatTextView tvHistoryTime) {
    this.rootView = rootView;
    this.tvHistoryObject = tvHistoryObject;
    this.tvHistoryReqId = tvHistoryReqId;
    this.tvHistoryStatus = tvHistoryStatus;
    this.tvHistoryTime = tvHistoryTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEddHistoryRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout parameters from a parent and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEddHistoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the row itself as the returned view for bind, and the root is
    // added by hand afterwards; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_edd_history_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEddHistoryRowBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.tvHistoryObject;
      AppCompatTextView tvHistoryObject = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryObject == null) {
        break missingId;
      }

      id = R.id.tvHistoryReqId;
      AppCompatTextView tvHistoryReqId = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryReqId == null) {
        break missingId;
      }

      id = R.id.tvHistoryStatus;
      AppCompatTextView tvHistoryStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryStatus == null) {
        break missingId;
      }

      id = R.id.tvHistoryTime;
      AppCompatTextView tvHistoryTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryTime == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemEddHistoryRowBinding((LinearLayout) rootView, tvHistoryObject, tvHistoryReqId,
          tvHistoryStatus, tvHistoryTime);
    }
    // id still holds the ID of the failed lookup because each step assigns it before searching; if
    // only tvHistoryReqId is absent, the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
