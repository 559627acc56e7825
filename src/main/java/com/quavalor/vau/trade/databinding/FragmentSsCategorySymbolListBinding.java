/*
 * Binds the fragment_ss_category_symbol_list layout, a ConstraintLayout holding an empty-state
 * view and a RecyclerView. inflate creates the tree and passes its root to bind, which checks both
 * children and builds the instance only when both are found.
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

public final class FragmentSsCategorySymbolListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuXmlEmptyView mVsNoDataScroll;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Private so instances come only from bind, which ensures every argument was found.
   */
  private FragmentSsCategorySymbolListBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentSsCategorySymbolListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSsCategorySymbolListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view; attaching happens only in the branch below.
    View root = inflater.inflate(R.layout.fragment_ss_category_symbol_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSsCategorySymbolListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    missingId: {
      // mVsNoDataScroll is checked first, so when both children are missing the error names it and
      // not rvList.
      id = R.id.mVsNoDataScroll;
      AuXmlEmptyView mVsNoDataScroll = (AuXmlEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (mVsNoDataScroll == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass; a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new FragmentSsCategorySymbolListBinding((ConstraintLayout) rootView, mVsNoDataScroll,
          rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
