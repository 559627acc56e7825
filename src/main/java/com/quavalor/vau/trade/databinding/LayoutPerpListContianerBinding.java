/*
 * Binds a list container holding a guideline, an empty view and a RecyclerView, inflated directly
 * into a given parent. inflate attaches the layout's content to parent and then binds against
 * parent, which becomes the root. The three views are looked up beneath parent, and all of them
 * are required.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuXmlEmptyView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutPerpListContianerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Guideline emptyGuideLine;

  @NonNull
  public final AuXmlEmptyView emptyView;

  @NonNull
  public final RecyclerView mRecyclerView;

  private LayoutPerpListContianerBinding(@NonNull View rootView, @NonNull Guideline emptyGuideLine,
      @NonNull AuXmlEmptyView emptyView, @NonNull RecyclerView mRecyclerView) {
    this.rootView = rootView;
    this.emptyGuideLine = emptyGuideLine;
    this.emptyView = emptyView;
    this.mRecyclerView = mRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPerpListContianerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required here because it, not a view from the layout, is returned as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_perp_list_contianer, parent);
    // Binding against parent is what makes getRoot() return the caller's container rather than a
    // view from this layout.
    return bind(parent);
  }

  @NonNull
  public static LayoutPerpListContianerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyGuideLine;
      Guideline emptyGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (emptyGuideLine == null) {
        break missingId;
      }

      id = R.id.emptyView;
      AuXmlEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // Reached only when the guideline, empty view and recycler view were all found; rootView is
      // the parent passed to inflate, or whatever view bind was given.
      return new LayoutPerpListContianerBinding(rootView, emptyGuideLine, emptyView, mRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
