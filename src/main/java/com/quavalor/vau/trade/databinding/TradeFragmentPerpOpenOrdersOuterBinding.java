/*
 * Binds the trade_fragment_perp_open_orders_outer layout, whose LinearLayout root holds a
 * FragmentContainerView, a filter chip bar, a SmartRefreshLayout and an AuFontTextView. Inflation
 * always goes through bind, which resolves the four children by id and constructs the binding only
 * when all are found, otherwise throwing with the name of the first id that came back empty.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.quavalor.vau.perp.widget.PerpSheetFilterChipBar;
import com.quavalor.vau.trade.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeFragmentPerpOpenOrdersOuterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the container view is held here; whatever fragment is placed into it is not tracked by
   * this binding.
   */
  @NonNull
  public final FragmentContainerView containerOrderTypes;

  @NonNull
  public final PerpSheetFilterChipBar filterChipBar;

  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  @NonNull
  public final AuFontTextView tvCancelAll;

  private TradeFragmentPerpOpenOrdersOuterBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView containerOrderTypes,
      @NonNull PerpSheetFilterChipBar filterChipBar, @NonNull SmartRefreshLayout mSmartRefreshLayout,
      @NonNull AuFontTextView tvCancelAll) {
    this.rootView = rootView;
    this.containerOrderTypes = containerOrderTypes;
    this.filterChipBar = filterChipBar;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
    this.tvCancelAll = tvCancelAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeFragmentPerpOpenOrdersOuterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeFragmentPerpOpenOrdersOuterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the attach step below is under this method's control; a true
    // attachToParent with a null parent reaches addView on null and throws NullPointerException.
    View root = inflater.inflate(R.layout.trade_fragment_perp_open_orders_outer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeFragmentPerpOpenOrdersOuterBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child that is missing.
    int id;
    // Lookup order is containerOrderTypes, filterChipBar, mSmartRefreshLayout, tvCancelAll, and
    // the first null ends the block, so later views are never searched for.
    missingId: {
      id = R.id.containerOrderTypes;
      FragmentContainerView containerOrderTypes = ViewBindings.findChildViewById(rootView, id);
      if (containerOrderTypes == null) {
        break missingId;
      }

      id = R.id.filterChipBar;
      PerpSheetFilterChipBar filterChipBar = ViewBindings.findChildViewById(rootView, id);
      if (filterChipBar == null) {
        break missingId;
      }

      id = R.id.mSmartRefreshLayout;
      SmartRefreshLayout mSmartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSmartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvCancelAll;
      AuFontTextView tvCancelAll = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelAll == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout; another root type fails this cast with
      // ClassCastException.
      return new TradeFragmentPerpOpenOrdersOuterBinding((LinearLayout) rootView,
          containerOrderTypes, filterChipBar, mSmartRefreshLayout, tvCancelAll);
    }
    // Example: a layout lacking only tvCancelAll passes the first three checks, leaves id at
    // R.id.tvCancelAll, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
