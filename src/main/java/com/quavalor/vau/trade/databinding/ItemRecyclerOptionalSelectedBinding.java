/*
 * Binds one list row whose root is a LinearLayout holding a checkbox, two image views and a text
 * view, so callers use fields instead of repeated lookups. Both inflate overloads end in bind,
 * which finds every child up front and throws if one is absent, so a returned instance never holds
 * a null field.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRecyclerOptionalSelectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final AppCompatImageView ivToTop;

  @NonNull
  public final TextView tvName;

  private ItemRecyclerOptionalSelectedBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbSelect, @NonNull AppCompatImageView ivEdit,
      @NonNull AppCompatImageView ivToTop, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.ivEdit = ivEdit;
    this.ivToTop = ivToTop;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerOptionalSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerOptionalSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the row root rather than the parent. Attaching then
    // happens by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recycler_optional_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerOptionalSelectedBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // Each step sets id before its lookup, and the first absent view breaks out here with id still
    // naming it. This order decides which id is reported when several are missing.
    missingId: {
      id = R.id.cb_select;
      CheckBox cbSelect = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      AppCompatImageView ivEdit = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivToTop;
      AppCompatImageView ivToTop = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivToTop == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException for any other root type, as the
      // casts above do for a child of the wrong class.
      return new ItemRecyclerOptionalSelectedBinding((LinearLayout) rootView, cbSelect, ivEdit,
          ivToTop, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
