/*
 * Binds the kline depth order book layout, whose one required child is a RecyclerView. inflate
 * adds the layout's views into the given parent and binds that parent, so getRoot returns the
 * caller's container. bind throws, naming the id, if the list is not found below the root.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewKlineDepthOrderBookBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView klineDepthList;

  private ViewKlineDepthOrderBookBinding(@NonNull View rootView,
      @NonNull RecyclerView klineDepthList) {
    this.rootView = rootView;
    this.klineDepthList = klineDepthList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKlineDepthOrderBookBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is inflated straight into parent, so a null parent is rejected before anything is
    // inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_kline_depth_order_book, parent);
    // parent, not a new layout root, is searched and kept as the root.
    return bind(parent);
  }

  @NonNull
  public static ViewKlineDepthOrderBookBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.klineDepthList;
      // If a view with this id exists but is not a RecyclerView, the cast throws
      // ClassCastException instead of the missing-view error.
      RecyclerView klineDepthList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (klineDepthList == null) {
        break missingId;
      }

      return new ViewKlineDepthOrderBookBinding(rootView, klineDepthList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
