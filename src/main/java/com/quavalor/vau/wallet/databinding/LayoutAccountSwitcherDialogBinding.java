/*
 * Binds the layout_account_switcher_dialog layout, a FrameLayout root holding a ViewStub and a
 * RecyclerView. inflate creates the tree and passes it to bind. bind finds the stub first and then
 * the list, and throws a NullPointerException naming the first id it cannot find.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutAccountSwitcherDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Once a ViewStub is inflated, it removes itself from the hierarchy and is replaced. After that,
   * this field still points to the detached stub, not to the view that took its place.
   */
  @NonNull
  public final ViewStub mVsNoDataScroll;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutAccountSwitcherDialogBinding(@NonNull FrameLayout rootView,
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
  public static LayoutAccountSwitcherDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAccountSwitcherDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets a non-null parent supply layout params without attaching the root.
    // attachToParent true requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.layout_account_switcher_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAccountSwitcherDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mVsNoDataScroll;
      // Because the stub is looked up before the list, a layout missing both views reports
      // mVsNoDataScroll.
      ViewStub mVsNoDataScroll = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (mVsNoDataScroll == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new LayoutAccountSwitcherDialogBinding((FrameLayout) rootView, mVsNoDataScroll,
          recyclerView);
    }
    // id still holds the failed lookup, because every path here comes from a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
