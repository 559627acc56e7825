/*
 * Binds a list cell whose root is a SquareFrameLayout holding one TextView, tvDate. Both inflate
 * overloads end in bind, which throws NullPointerException naming tvDate if it is absent and
 * otherwise returns a binding with both fields set.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.home.R;
import com.quavalor.vau.home.widget.SquareFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRecyclerCalendarItemBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final TextView tvDate;

  private ItemRecyclerCalendarItemBinding(@NonNull SquareFrameLayout rootView,
      @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerCalendarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ItemRecyclerCalendarItemBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerCalendarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; the row is added to it below, and only when
    // attachToParent is true, so it is not attached twice.
    View root = inflater.inflate(R.layout.item_recycler_calendar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ItemRecyclerCalendarItemBinding.bind(root);
  }

  @NonNull
  public static ItemRecyclerCalendarItemBinding bind(@NonNull View rootView) {
    // Looks up each child in order; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.tvDate;
      TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The cast requires the layout root to be a SquareFrameLayout, and it runs only after tvDate
      // is found.
      return new ItemRecyclerCalendarItemBinding((SquareFrameLayout) rootView, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
