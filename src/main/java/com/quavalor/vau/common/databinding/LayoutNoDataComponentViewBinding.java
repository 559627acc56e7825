/*
 * Gives typed access to an empty-state layout made of an AuXmlEmptyView, a Guideline and a
 * ConstraintLayout named noDataRoot. inflate attaches the layout to the caller's parent and binds
 * against that parent, so noDataRoot is a child found by id while the parent is the root. bind
 * looks up the three children in order and throws naming the first id not found.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.quavalor.vau.common.R;
import com.torrovo.ui.component.AuXmlEmptyView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Immutable holder; only bind constructs it.
 */
public final class LayoutNoDataComponentViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AuXmlEmptyView auEmptyView;

  /**
   * R.id.guideline is the same id constant the trend-line binding uses; the lookup is limited to
   * rootView's descendants, so the two layouts do not interfere.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * A descendant found by id, distinct from the view getRoot returns.
   */
  @NonNull
  public final ConstraintLayout noDataRoot;

  private LayoutNoDataComponentViewBinding(@NonNull View rootView,
      @NonNull AuXmlEmptyView auEmptyView, @NonNull Guideline guideline,
      @NonNull ConstraintLayout noDataRoot) {
    this.rootView = rootView;
    this.auEmptyView = auEmptyView;
    this.guideline = guideline;
    this.noDataRoot = noDataRoot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required: the views are always attached to it and it becomes the root.
   */
  @NonNull
  public static LayoutNoDataComponentViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, which bind then searches.
    inflater.inflate(R.layout.layout_no_data_component_view, parent);
    return bind(parent);
  }

  /**
   * Order is auEmptyView, guideline, noDataRoot; with guideline absent, the error names guideline
   * even though auEmptyView was found.
   */
  @NonNull
  public static LayoutNoDataComponentViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.auEmptyView;
      AuXmlEmptyView auEmptyView = (AuXmlEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (auEmptyView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.noDataRoot;
      ConstraintLayout noDataRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (noDataRoot == null) {
        break missingId;
      }

      return new LayoutNoDataComponentViewBinding(rootView, auEmptyView, guideline, noDataRoot);
    }
    // id is the one whose lookup failed, and its resource name forms the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
