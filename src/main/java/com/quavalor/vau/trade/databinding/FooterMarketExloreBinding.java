/*
 * Binds the footer_market_exlore layout: a LinearLayout root containing a plain View,
 * bottomSlotView, and a text view, tvMore. The inflate overloads create the root unattached,
 * optionally add it to parent, and pass it to bind, which may also be called on a view inflated
 * elsewhere. bind finds both children by id in that order and either builds the binding or throws
 * with the resource name of the first missing one.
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

public final class FooterMarketExloreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomSlotView;

  @NonNull
  public final AppCompatTextView tvMore;

  private FooterMarketExloreBinding(@NonNull LinearLayout rootView, @NonNull View bottomSlotView,
      @NonNull AppCompatTextView tvMore) {
    this.rootView = rootView;
    this.bottomSlotView = bottomSlotView;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterMarketExloreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterMarketExloreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.footer_market_exlore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterMarketExloreBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.bottomSlotView;
      View bottomSlotView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSlotView == null) {
        break missingId;
      }

      id = R.id.tvMore;
      AppCompatTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // The root must be a LinearLayout for the cast to succeed.
      return new FooterMarketExloreBinding((LinearLayout) rootView, bottomSlotView, tvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
