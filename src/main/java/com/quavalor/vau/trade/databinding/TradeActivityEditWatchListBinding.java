/*
 * Gives typed access to the three required child views of the edit watch list screen. An inflate
 * overload builds the view tree from the layout resource, and bind then looks up each child by id
 * and keeps it, throwing if any child is absent. Instances come only from bind, so each field is
 * set once and is non-null afterwards.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuTitle;
import com.torrovo.ui.component.AuXmlEmptyView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeActivityEditWatchListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuXmlEmptyView mEmptyView;

  @NonNull
  public final AuTitle mHeaderBar;

  @NonNull
  public final RecyclerView mRecyclerView;

  private TradeActivityEditWatchListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuXmlEmptyView mEmptyView, @NonNull AuTitle mHeaderBar,
      @NonNull RecyclerView mRecyclerView) {
    this.rootView = rootView;
    this.mEmptyView = mEmptyView;
    this.mHeaderBar = mHeaderBar;
    this.mRecyclerView = mRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeActivityEditWatchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeActivityEditWatchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, but attaching is done by the
    // explicit addView below instead, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.trade_activity_edit_watch_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeActivityEditWatchListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      id = R.id.mEmptyView;
      AuXmlEmptyView mEmptyView = (AuXmlEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (mEmptyView == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      AuTitle mHeaderBar = (AuTitle) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException.
      return new TradeActivityEditWatchListBinding((ConstraintLayout) rootView, mEmptyView,
          mHeaderBar, mRecyclerView);
    }
    // getResourceName turns the numeric id into its resource name for the message; checks run in
    // field order, so if both mHeaderBar and mRecyclerView are absent only mHeaderBar is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
