/*
 * Holds the two header text views of the item_indicator_two_column_header layout, with a
 * LinearLayout root. Both inflate forms end in bind, which finds tvHeader1 and then tvHeader2 and
 * returns the binding only if both exist.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemIndicatorTwoColumnHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvHeader1;

  @NonNull
  public final AppCompatTextView tvHeader2;

  private ItemIndicatorTwoColumnHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvHeader1, @NonNull AppCompatTextView tvHeader2) {
    this.rootView = rootView;
    this.tvHeader1 = tvHeader1;
    this.tvHeader2 = tvHeader2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndicatorTwoColumnHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndicatorTwoColumnHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even with a parent, so the parent's layout parameters apply to
    // the new root without adding it; the addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.item_indicator_two_column_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndicatorTwoColumnHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips construction and lands on the throw with id still set to
    // the header that was not found, for example R.id.tvHeader1 when the first lookup fails.
    missingId: {
      id = R.id.tvHeader1;
      AppCompatTextView tvHeader1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeader1 == null) {
        break missingId;
      }

      id = R.id.tvHeader2;
      AppCompatTextView tvHeader2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeader2 == null) {
        break missingId;
      }

      return new ItemIndicatorTwoColumnHeaderBinding((LinearLayout) rootView, tvHeader1,
          tvHeader2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
