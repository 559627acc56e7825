/*
 * Binds the item_select_account layout to typed fields: an AppCompatImageView icon, an
 * AppCompatTextView title and a plain TextView label under a ConstraintLayout root. The inflate
 * overloads create the view tree and route it through bind. bind finds icon, title and tvLabel in
 * that order and throws a NullPointerException naming the first id it cannot find, so callers
 * never receive a binding with a null field.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSelectAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * title and tvLabel have different types, and the casts in bind require the layout to use those
   * view classes or subclasses.
   */
  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final TextView tvLabel;

  private ItemSelectAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView title,
      @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so that inflation can read its layout params. With false here, nothing
    // is attached until the check below.
    View root = inflater.inflate(R.layout.item_select_account, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true. addView places the root as the
      // parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found, so a wrong root type shows up as
      // ClassCastException only when all three ids exist.
      return new ItemSelectAccountBinding((ConstraintLayout) rootView, icon, title, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
