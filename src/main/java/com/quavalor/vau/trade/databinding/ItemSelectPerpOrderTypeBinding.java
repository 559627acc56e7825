/*
 * Binds the order type row from R.layout.item_select_perp_order_type. The root ConstraintLayout
 * doubles as clItemRoot, and content, icon and title are found by id among its children. bind
 * checks them in that order and throws a NullPointerException naming the first one absent, so a
 * returned binding has all five views set. Callers either inflate through one of the two overloads
 * or pass an existing view to bind.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSelectPerpOrderTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItemRoot;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppCompatTextView title;

  private ItemSelectPerpOrderTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemRoot, @NonNull AppCompatTextView content,
      @NonNull ImageView icon, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.clItemRoot = clItemRoot;
    this.content = content;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectPerpOrderTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectPerpOrderTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params on the root;
    // with attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_select_perp_order_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectPerpOrderTypeBinding bind(@NonNull View rootView) {
    // A missing required child view leaves the block with its id for the error below.
    int id;
    missingId: {
      // No id check is made for clItemRoot, since the cast to ConstraintLayout either succeeds on
      // the root or throws ClassCastException.
      ConstraintLayout clItemRoot = (ConstraintLayout) rootView;

      id = R.id.content;
      AppCompatTextView content = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon;
      // The icon is typed as a plain ImageView, so any ImageView subclass in the layout passes the
      // cast.
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemSelectPerpOrderTypeBinding((ConstraintLayout) rootView, clItemRoot, content,
          icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
