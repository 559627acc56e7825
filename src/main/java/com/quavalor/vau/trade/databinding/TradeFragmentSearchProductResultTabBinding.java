/*
 * Binds the trade_fragment_search_product_result_tab layout. inflate builds the view tree, and
 * bind looks up the result list and the empty-state view by id and returns them with the root in
 * one immutable object. If either child is absent, bind throws a NullPointerException naming the
 * id that failed, so no half-filled instance is ever returned.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuXmlEmptyView;

public final class TradeFragmentSearchProductResultTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSearchResult;

  @NonNull
  public final AuXmlEmptyView vsTabEmpty;

  /**
   * Private constructor; bind is the only caller, and it runs only once both lookups have returned
   * a view.
   */
  private TradeFragmentSearchProductResultTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSearchResult, @NonNull AuXmlEmptyView vsTabEmpty) {
    this.rootView = rootView;
    this.rvSearchResult = rvSearchResult;
    this.vsTabEmpty = vsTabEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeFragmentSearchProductResultTabBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeFragmentSearchProductResultTabBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout root as the returned view. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.trade_fragment_search_product_result_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeFragmentSearchProductResultTabBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and the block exits at the first null, which leaves that view's
    // id in id for the error message below.
    missingId: {
      id = R.id.rvSearchResult;
      RecyclerView rvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResult == null) {
        break missingId;
      }

      id = R.id.vsTabEmpty;
      AuXmlEmptyView vsTabEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vsTabEmpty == null) {
        break missingId;
      }

      // The cast only succeeds when the view passed to bind is a ConstraintLayout.
      return new TradeFragmentSearchProductResultTabBinding((ConstraintLayout) rootView,
          rvSearchResult, vsTabEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
