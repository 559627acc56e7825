/*
 * Binds the item_indicator_item_header layout, a LinearLayout root with one AppCompatTextView
 * under R.id.tvItemHeader. inflate builds the tree and calls bind. bind finds the text view, casts
 * both views, and builds the binding. A missing child makes bind throw with that id's resource
 * name.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemIndicatorItemHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The single text view in this layout. It is set once in the constructor, and callers write
   * header text through it.
   */
  @NonNull
  public final AppCompatTextView tvItemHeader;

  private ItemIndicatorItemHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvItemHeader) {
    this.rootView = rootView;
    this.tvItemHeader = tvItemHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndicatorItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndicatorItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root, which bind
    // requires. Attaching is done separately with addView, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_indicator_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndicatorItemHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Only one id is looked up, so a break always means tvItemHeader is missing, and the message
    // names it.
    missingId: {
      id = R.id.tvItemHeader;
      AppCompatTextView tvItemHeader = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemHeader == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A layout whose top element has another type throws
      // ClassCastException here.
      return new ItemIndicatorItemHeaderBinding((LinearLayout) rootView, tvItemHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
