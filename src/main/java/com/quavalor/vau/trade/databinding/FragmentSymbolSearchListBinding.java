/*
 * Holds typed references to the fragment_symbol_search_list layout: a ConstraintLayout root with
 * an AuXmlEmptyView and a RecyclerView as required children. Both inflate overloads end in bind.
 * bind finds each child by ID and throws, naming the first absent one, before constructing the
 * holder.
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
import com.torrovo.ui.component.AuXmlEmptyView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSymbolSearchListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This view is bound as an AuXmlEmptyView. A view of another type under this ID makes the cast
   * in bind fail with a ClassCastException.
   */
  @NonNull
  public final AuXmlEmptyView mVsNoDataScroll;

  @NonNull
  public final RecyclerView rvList;

  private FragmentSymbolSearchListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuXmlEmptyView mVsNoDataScroll, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.mVsNoDataScroll = mVsNoDataScroll;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSymbolSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSymbolSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root is returned. The addView below attaches it and requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_symbol_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSymbolSearchListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.mVsNoDataScroll;
      AuXmlEmptyView mVsNoDataScroll = (AuXmlEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (mVsNoDataScroll == null) {
        break missingId;
      }

      // This is checked only after mVsNoDataScroll is found, so when both views are missing the
      // exception names mVsNoDataScroll.
      id = R.id.rvList;
      RecyclerView rvList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      return new FragmentSymbolSearchListBinding((ConstraintLayout) rootView, mVsNoDataScroll,
          rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
