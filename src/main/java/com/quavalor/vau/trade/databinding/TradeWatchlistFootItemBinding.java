/*
 * Binds a layout rooted in a LinearLayout that holds three AuFontTextView children. inflate
 * creates the views and optionally attaches them to a parent, then hands the root to bind. bind
 * finds llAdd, llEdit and llViewMore in that order and builds the binding only when all three are
 * present. Otherwise it throws with the missing ID's resource name.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeWatchlistFootItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AuFontTextView, and bind casts to that class. A view of another class under this ID
   * fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final AuFontTextView llAdd;

  @NonNull
  public final AuFontTextView llEdit;

  @NonNull
  public final AuFontTextView llViewMore;

  private TradeWatchlistFootItemBinding(@NonNull LinearLayout rootView,
      @NonNull AuFontTextView llAdd, @NonNull AuFontTextView llEdit,
      @NonNull AuFontTextView llViewMore) {
    this.rootView = rootView;
    this.llAdd = llAdd;
    this.llEdit = llEdit;
    this.llViewMore = llViewMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeWatchlistFootItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeWatchlistFootItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the LinearLayout root that bind casts. A true
    // value would return the parent instead.
    View root = inflater.inflate(R.layout.trade_watchlist_foot_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeWatchlistFootItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llAdd;
      AuFontTextView llAdd = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.llEdit;
      AuFontTextView llEdit = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.llViewMore;
      AuFontTextView llViewMore = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (llViewMore == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new TradeWatchlistFootItemBinding((LinearLayout) rootView, llAdd, llEdit, llViewMore);
    }
    // For example, a missing llEdit yields the fixed message text followed by that ID's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
