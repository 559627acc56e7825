/*
 * Binds the layout_passkey_list layout, exposing a RecyclerView and two text views held in a
 * ConstraintLayout root. Both inflate overloads end in bind. bind looks up the three children in
 * order and returns a binding only if all are found. The first absent id is reported by name in a
 * NullPointerException.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutPasskeyListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind sets no adapter or layout manager on this RecyclerView; it only stores the reference.
   */
  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView passkeyBottomTipsTv;

  @NonNull
  public final TextView tipsTv;

  private LayoutPasskeyListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mRecyclerView, @NonNull TextView passkeyBottomTipsTv,
      @NonNull TextView tipsTv) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
    this.passkeyBottomTipsTv = passkeyBottomTipsTv;
    this.tipsTv = tipsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPasskeyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent lets the inflater resolve the root's layout params without attaching. Attachment is
   * a separate addView, so parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static LayoutPasskeyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_passkey_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPasskeyListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so a layout missing both the list and tipsTv reports mRecyclerView.
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.passkeyBottomTipsTv;
      TextView passkeyBottomTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (passkeyBottomTipsTv == null) {
        break missingId;
      }

      id = R.id.tipsTv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all three lookups have passed.
      return new LayoutPasskeyListBinding((ConstraintLayout) rootView, mRecyclerView,
          passkeyBottomTipsTv, tipsTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
