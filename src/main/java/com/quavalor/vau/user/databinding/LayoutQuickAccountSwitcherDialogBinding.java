/*
 * Binds the layout_quick_account_switcher_dialog layout, whose FrameLayout root holds a
 * RecyclerView and a ViewStub. bind looks up the stub, then the list, and returns a binding only
 * if both exist. Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutQuickAccountSwitcherDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the stub itself. Once inflated, a ViewStub removes itself from its parent, so this field
   * keeps pointing at the detached stub rather than the inflated content.
   */
  @NonNull
  public final ViewStub mVsNoDataScroll;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutQuickAccountSwitcherDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ViewStub mVsNoDataScroll, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.mVsNoDataScroll = mVsNoDataScroll;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuickAccountSwitcherDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only resolves layout params during inflation. Attachment is a later addView, which
   * needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static LayoutQuickAccountSwitcherDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_quick_account_switcher_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuickAccountSwitcherDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.mVsNoDataScroll;
      ViewStub mVsNoDataScroll = ViewBindings.findChildViewById(rootView, id);
      if (mVsNoDataScroll == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type throws ClassCastException here, after both
      // lookups have passed.
      return new LayoutQuickAccountSwitcherDialogBinding((FrameLayout) rootView, mVsNoDataScroll,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
