/*
 * Binds the four views of one depth row to typed fields so callers reach them without repeated
 * lookups. inflate puts the row's layout straight into the given parent and then binds that
 * parent, so getRoot returns the parent itself rather than a separate row view. bind does the
 * lookups, and a binding is built only once all four views are found; otherwise it throws, naming
 * the first missing id.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemDepthRowBinding implements ViewBinding {
  /**
   * The view the lookups ran against; when created through inflate this is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AuFontTextView depthAmount;

  @NonNull
  public final View depthBar;

  @NonNull
  public final View depthClickHighlight;

  @NonNull
  public final AuFontTextView depthPrice;

  private ItemDepthRowBinding(@NonNull View rootView, @NonNull AuFontTextView depthAmount,
      @NonNull View depthBar, @NonNull View depthClickHighlight,
      @NonNull AuFontTextView depthPrice) {
    this.rootView = rootView;
    this.depthAmount = depthAmount;
    this.depthBar = depthBar;
    this.depthClickHighlight = depthClickHighlight;
    this.depthPrice = depthPrice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDepthRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The inflated views are attached to parent and the inflater's return value is not used, so
    // without a parent there would be nothing to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.item_depth_row, parent);
    // Searches for the row's children inside parent, which becomes the binding's root.
    return bind(parent);
  }

  @NonNull
  public static ItemDepthRowBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id naming it.
    int id;
    // id always holds the id being searched, so after a break it names the first missing view;
    // e.g. if depth_amount is found but depth_bar is not, the message names depth_bar, and
    // depth_click_highlight and depth_price are never searched.
    missingId: {
      id = R.id.depth_amount;
      AuFontTextView depthAmount = ViewBindings.findChildViewById(rootView, id);
      if (depthAmount == null) {
        break missingId;
      }

      id = R.id.depth_bar;
      View depthBar = ViewBindings.findChildViewById(rootView, id);
      if (depthBar == null) {
        break missingId;
      }

      id = R.id.depth_click_highlight;
      View depthClickHighlight = ViewBindings.findChildViewById(rootView, id);
      if (depthClickHighlight == null) {
        break missingId;
      }

      id = R.id.depth_price;
      AuFontTextView depthPrice = ViewBindings.findChildViewById(rootView, id);
      if (depthPrice == null) {
        break missingId;
      }

      return new ItemDepthRowBinding(rootView, depthAmount, depthBar, depthClickHighlight,
          depthPrice);
    }
    // This String may share the label's name because Java keeps labels in a separate namespace;
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
