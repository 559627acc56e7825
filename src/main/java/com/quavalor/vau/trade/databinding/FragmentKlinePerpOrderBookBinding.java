/*
 * Binds the fragment_kline_perp_order_book layout: a FrameLayout root containing a
 * KlineDepthOrderBookView, a Guideline and three header text views. The inflate overloads create
 * the tree unattached, attach it to a parent only when asked, and defer to bind. bind resolves the
 * five children in a fixed order and builds the binding only when all are present; otherwise it
 * throws a NullPointerException with the first missing id.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;

import com.quavalor.vau.perp.widget.orderbook.KlineDepthOrderBookView;
import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentKlinePerpOrderBookBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final KlineDepthOrderBookView klineDepthOrderBook;

  /**
   * A ConstraintLayout Guideline. It is held like the other views and must exist under the root
   * for bind to succeed.
   */
  @NonNull
  public final Guideline line50;

  @NonNull
  public final TextView tvOrderBookHeaderBuy;

  /**
   * Typed as AppCompatTextView, unlike the two plain TextView headers, so the layout element must
   * be that class or a subclass, or the cast in bind fails.
   */
  @NonNull
  public final AppCompatTextView tvOrderBookHeaderPrecision;

  @NonNull
  public final TextView tvOrderBookHeaderSell;

  private FragmentKlinePerpOrderBookBinding(@NonNull FrameLayout rootView,
      @NonNull KlineDepthOrderBookView klineDepthOrderBook, @NonNull Guideline line50,
      @NonNull TextView tvOrderBookHeaderBuy,
      @NonNull AppCompatTextView tvOrderBookHeaderPrecision,
      @NonNull TextView tvOrderBookHeaderSell) {
    this.rootView = rootView;
    this.klineDepthOrderBook = klineDepthOrderBook;
    this.line50 = line50;
    this.tvOrderBookHeaderBuy = tvOrderBookHeaderBuy;
    this.tvOrderBookHeaderPrecision = tvOrderBookHeaderPrecision;
    this.tvOrderBookHeaderSell = tvOrderBookHeaderSell;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKlinePerpOrderBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKlinePerpOrderBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attachment is done below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_kline_perp_order_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKlinePerpOrderBookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.klineDepthOrderBook;
      KlineDepthOrderBookView klineDepthOrderBook =
          (KlineDepthOrderBookView) ViewBindings.findChildViewById(rootView, id);
      if (klineDepthOrderBook == null) {
        break missingId;
      }

      // Lookup order decides which id is reported: if line50 and tvOrderBookHeaderSell are both
      // missing, the exception names line50.
      id = R.id.line50;
      Guideline line50 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (line50 == null) {
        break missingId;
      }

      id = R.id.tvOrderBookHeaderBuy;
      TextView tvOrderBookHeaderBuy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderBookHeaderBuy == null) {
        break missingId;
      }

      id = R.id.tvOrderBookHeaderPrecision;
      AppCompatTextView tvOrderBookHeaderPrecision =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderBookHeaderPrecision == null) {
        break missingId;
      }

      id = R.id.tvOrderBookHeaderSell;
      TextView tvOrderBookHeaderSell = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderBookHeaderSell == null) {
        break missingId;
      }

      return new FragmentKlinePerpOrderBookBinding((FrameLayout) rootView, klineDepthOrderBook,
          line50, tvOrderBookHeaderBuy, tvOrderBookHeaderPrecision, tvOrderBookHeaderSell);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
