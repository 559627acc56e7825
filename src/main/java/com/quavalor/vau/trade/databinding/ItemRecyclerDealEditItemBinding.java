/*
 * Binds the item_recycler_deal_edit_item layout: a LinearLayout root holding two image views,
 * ivDel and ivEdit, and two AuFontTextView labels, tvName and tvTitle. inflate builds the tree and
 * calls bind, which looks each child up by id in that order. The binding is built only once all
 * four are found; any missing child makes bind throw a NullPointerException that names it.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRecyclerDealEditItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivDel;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final AuFontTextView tvName;

  @NonNull
  public final AuFontTextView tvTitle;

  private ItemRecyclerDealEditItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivDel, @NonNull AppCompatImageView ivEdit,
      @NonNull AuFontTextView tvName, @NonNull AuFontTextView tvTitle) {
    this.rootView = rootView;
    this.ivDel = ivDel;
    this.ivEdit = ivEdit;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerDealEditItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerDealEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params at this point. When attachToParent is true, parent
    // must be non-null, since addView is called on it next.
    View root = inflater.inflate(R.layout.item_recycler_deal_edit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerDealEditItemBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id that was not found.
    int id;
    // Each break skips the constructor and goes to the error path after the block, so no
    // half-filled binding is ever created.
    missingId: {
      id = R.id.ivDel;
      AppCompatImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.tvName;
      AuFontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AuFontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups; a root of another type
      // throws ClassCastException.
      return new ItemRecyclerDealEditItemBinding((LinearLayout) rootView, ivDel, ivEdit, tvName,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
