/*
 * Binds the info item's title and content text views, found under a ConstraintLayout root, to
 * typed fields. Both inflate overloads build the layout and hand its root to bind, which finds
 * both views or throws a NullPointerException naming the first one absent.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemDialogBottomInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuFontTextView tvInfoContent;

  @NonNull
  public final AuFontTextView tvInfoTitle;

  private ItemDialogBottomInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuFontTextView tvInfoContent, @NonNull AuFontTextView tvInfoTitle) {
    this.rootView = rootView;
    this.tvInfoContent = tvInfoContent;
    this.tvInfoTitle = tvInfoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogBottomInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout params of the XML root are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogBottomInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout params from parent without being added
    // yet; addView below does the attaching.
    View root = inflater.inflate(R.layout.item_dialog_bottom_info, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogBottomInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id naming it.
    int id;
    // Lookups run in field order, so a missing tvInfoContent is reported even when tvInfoTitle is
    // also gone.
    missingId: {
      id = R.id.tvInfoContent;
      AuFontTextView tvInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoContent == null) {
        break missingId;
      }

      id = R.id.tvInfoTitle;
      AuFontTextView tvInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the missing-view error, if bind is given a root
      // that is not a ConstraintLayout.
      return new ItemDialogBottomInfoBinding((ConstraintLayout) rootView, tvInfoContent,
          tvInfoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
