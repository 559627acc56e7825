/*
 * Binds the item_recycler_title_chart_indictor layout, exposing its ConstraintLayout root together
 * with itemLine and title. inflate creates the view detached and attaches it only on request. bind
 * then looks up both ids in order and either builds the instance or throws, naming the first id
 * that is missing.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRecyclerTitleChartIndictorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View itemLine;

  @NonNull
  public final AppCompatTextView title;

  private ItemRecyclerTitleChartIndictorBinding(@NonNull ConstraintLayout rootView,
      @NonNull View itemLine, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.itemLine = itemLine;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerTitleChartIndictorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerTitleChartIndictorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root even when a parent is given;
    // the flag below then decides whether it is added.
    View root = inflater.inflate(R.layout.item_recycler_title_chart_indictor, parent, false);
    // parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerTitleChartIndictorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.itemLine;
      // Kept as a plain View, so any widget class under this id is accepted; only title's lookup
      // can throw ClassCastException.
      View itemLine = ViewBindings.findChildViewById(rootView, id);
      if (itemLine == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast only after both lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ItemRecyclerTitleChartIndictorBinding((ConstraintLayout) rootView, itemLine,
          title);
    }
    // id still holds the id of the failed lookup, itemLine's or title's, so the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
