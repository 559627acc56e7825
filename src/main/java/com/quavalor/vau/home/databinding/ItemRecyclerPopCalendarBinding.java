/*
 * Binds a list row on a ConstraintLayout root holding a plain View, a nested RecyclerView and a
 * TextView. Both inflate overloads end in bind, which checks the three children in the order
 * bottomView, mRecyclerView, tvDate and throws NullPointerException naming the first missing one.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRecyclerPopCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomView;

  /**
   * The nested RecyclerView is only referenced here; bind sets no adapter or layout manager on it,
   * so the caller supplies both.
   */
  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView tvDate;

  private ItemRecyclerPopCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomView, @NonNull RecyclerView mRecyclerView, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.mRecyclerView = mRecyclerView;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerPopCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container layout params and is returned detached.
    return ItemRecyclerPopCalendarBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerPopCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the single addView below is the only attach, done only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_recycler_pop_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ItemRecyclerPopCalendarBinding.bind(root);
  }

  @NonNull
  public static ItemRecyclerPopCalendarBinding bind(@NonNull View rootView) {
    // Looks up each child in order; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.bottomView;
      // bottomView is kept as a plain View, so any view class under this id satisfies bind.
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      return new ItemRecyclerPopCalendarBinding((ConstraintLayout) rootView, bottomView,
          mRecyclerView, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
