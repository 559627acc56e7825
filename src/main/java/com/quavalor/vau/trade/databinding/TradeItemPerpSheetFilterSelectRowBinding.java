/*
 * Binds a layout whose FrameLayout root holds one required AuFontTextView label. inflate builds
 * the view without letting LayoutInflater attach it, adds it to parent by hand when asked, and
 * hands the root to bind. bind finds the label by ID and, if it is absent, throws a
 * NullPointerException carrying the ID's resource name.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeItemPerpSheetFilterSelectRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AuFontTextView tvPerpSheetFilterLabel;

  private TradeItemPerpSheetFilterSelectRowBinding(@NonNull FrameLayout rootView,
      @NonNull AuFontTextView tvPerpSheetFilterLabel) {
    this.rootView = rootView;
    this.tvPerpSheetFilterLabel = tvPerpSheetFilterLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeItemPerpSheetFilterSelectRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeItemPerpSheetFilterSelectRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the FrameLayout root rather than parent; a true
    // attachToParent with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.trade_item_perp_sheet_filter_select_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeItemPerpSheetFilterSelectRowBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the labeled block only serves to keep id for the error message; the
    // root is cast to FrameLayout only after the label is found.
    missingId: {
      id = R.id.tvPerpSheetFilterLabel;
      AuFontTextView tvPerpSheetFilterLabel = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPerpSheetFilterLabel == null) {
        break missingId;
      }

      return new TradeItemPerpSheetFilterSelectRowBinding((FrameLayout) rootView,
          tvPerpSheetFilterLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
