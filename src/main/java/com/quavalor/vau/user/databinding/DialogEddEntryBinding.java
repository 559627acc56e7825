/*
 * Wraps the dialog_edd_entry layout, whose root is a NestedScrollView, so callers get its
 * illustration, title, subtitle and order list as typed fields. Both inflate overloads build the
 * tree and hand it to bind, which looks up all four children and fails as soon as one is absent.
 * Each instance is immutable once built, so the fields stay tied to the views of a single inflated
 * tree.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogEddEntryBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView ivEddIllustration;

  /**
   * Only bound here; this class sets no adapter or layout manager, so the caller must attach them
   * before any rows appear.
   */
  @NonNull
  public final RecyclerView rvEddOrders;

  @NonNull
  public final AppCompatTextView tvEddSubtitle;

  @NonNull
  public final AppCompatTextView tvEddTitle;

  private DialogEddEntryBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView ivEddIllustration, @NonNull RecyclerView rvEddOrders,
      @NonNull AppCompatTextView tvEddSubtitle, @NonNull AppCompatTextView tvEddTitle) {
    this.rootView = rootView;
    this.ivEddIllustration = ivEddIllustration;
    this.rvEddOrders = rvEddOrders;
    this.tvEddSubtitle = tvEddSubtitle;
    this.tvEddTitle = tvEddTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEddEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for standalone use, such as a dialog content view that has no parent yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEddEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; adding happens below so the same path serves
    // both attach choices, and attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_edd_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEddEntryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in field order and stop at the first null, with id left holding that view's
    // id; if only tvEddTitle is missing, all three earlier lookups succeed before the break.
    missingId: {
      id = R.id.ivEddIllustration;
      AppCompatImageView ivEddIllustration = ViewBindings.findChildViewById(rootView, id);
      if (ivEddIllustration == null) {
        break missingId;
      }

      id = R.id.rvEddOrders;
      RecyclerView rvEddOrders = ViewBindings.findChildViewById(rootView, id);
      if (rvEddOrders == null) {
        break missingId;
      }

      id = R.id.tvEddSubtitle;
      AppCompatTextView tvEddSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEddSubtitle == null) {
        break missingId;
      }

      id = R.id.tvEddTitle;
      AppCompatTextView tvEddTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEddTitle == null) {
        break missingId;
      }

      // The cast needs the root to be a NestedScrollView; any other root type throws
      // ClassCastException here, after all four lookups have passed.
      return new DialogEddEntryBinding((NestedScrollView) rootView, ivEddIllustration, rvEddOrders,
          tvEddSubtitle, tvEddTitle);
    }
    // Reports the id that was recorded before the failed lookup, as a resource name rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
