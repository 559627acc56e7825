/*
 * Binds a single-select row that has an editable text field, a selected-state icon and a divider
 * view under a ConstraintLayout root. Both inflate overloads end in bind, which finds the three
 * children by id in order and either constructs the binding or throws naming the first one
 * missing. The references are final and fixed when the binding is built.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSingleEdittextSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final AppCompatImageView ivSelected;

  /**
   * This is typed as plain View, so any widget class with this id in the layout passes the lookup.
   */
  @NonNull
  public final View viewSplit;

  /**
   * The constructor is private, so instances come only from bind, which has already checked each
   * argument.
   */
  private ItemSingleEdittextSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etContent, @NonNull AppCompatImageView ivSelected,
      @NonNull View viewSplit) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivSelected = ivSelected;
    this.viewSplit = viewSplit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingleEdittextSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleEdittextSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. Attaching happens separately and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_single_edittext_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleEdittextSelectBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // If etContent exists but ivSelected does not, the break leaves id at R.id.ivSelected and
    // viewSplit is never searched.
    missingId: {
      id = R.id.etContent;
      AppCompatEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      AppCompatImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.viewSplit;
      View viewSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is reached only after all three lookups succeed, and it
      // throws ClassCastException for any other root type.
      return new ItemSingleEdittextSelectBinding((ConstraintLayout) rootView, etContent, ivSelected,
          viewSplit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
