/*
 * Gives typed access to the dialog_bottom_kline_more_interval layout: a FrameLayout root holding a
 * RecyclerView and a plain View. inflate builds the tree and passes the root to bind, which finds
 * both children by id and wraps them in an immutable holder. If either child is absent, bind
 * throws a NullPointerException naming it.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBottomKlineMoreIntervalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvMoreIntervals;

  @NonNull
  public final View viewMask;

  private DialogBottomKlineMoreIntervalBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvMoreIntervals, @NonNull View viewMask) {
    this.rootView = rootView;
    this.rvMoreIntervals = rvMoreIntervals;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomKlineMoreIntervalBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, no attaching: the root is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomKlineMoreIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only provides layout params; addView below attaches
    // it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bottom_kline_more_interval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomKlineMoreIntervalBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it holds the missing id; rvMoreIntervals
    // is checked first, then viewMask.
    missingId: {
      id = R.id.rvMoreIntervals;
      RecyclerView rvMoreIntervals = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvMoreIntervals == null) {
        break missingId;
      }

      id = R.id.viewMask;
      // No cast here, so any View subclass under this id is accepted.
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // The root cast to FrameLayout runs only after both lookups succeed.
      return new DialogBottomKlineMoreIntervalBinding((FrameLayout) rootView, rvMoreIntervals,
          viewMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
