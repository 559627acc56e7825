/*
 * Binds the include_kline_chart_ohlc_layout views, which are inflated straight into a caller's
 * ViewGroup rather than under a root of their own. inflate attaches them to parent and then binds
 * parent. As a result, getRoot returns the caller's container, and the eight text views are looked
 * up below it. bind can also be used on any view that already contains these children, such as a
 * layout that includes them.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeKlineChartOhlcLayoutBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the views were placed in, not a
   * view from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvBoardClose;

  @NonNull
  public final TextView tvBoardCloseTitle;

  @NonNull
  public final TextView tvBoardHigh;

  @NonNull
  public final TextView tvBoardHighTitle;

  @NonNull
  public final TextView tvBoardLow;

  @NonNull
  public final TextView tvBoardLowTitle;

  @NonNull
  public final TextView tvBoardOpen;

  @NonNull
  public final TextView tvBoardOpenTitle;

  private IncludeKlineChartOhlcLayoutBinding(@NonNull View rootView,
      @NonNull TextView tvBoardClose, @NonNull TextView tvBoardCloseTitle,
      @NonNull TextView tvBoardHigh, @NonNull TextView tvBoardHighTitle,
      @NonNull TextView tvBoardLow, @NonNull TextView tvBoardLowTitle,
      @NonNull TextView tvBoardOpen, @NonNull TextView tvBoardOpenTitle) {
    this.rootView = rootView;
    this.tvBoardClose = tvBoardClose;
    this.tvBoardCloseTitle = tvBoardCloseTitle;
    this.tvBoardHigh = tvBoardHigh;
    this.tvBoardHighTitle = tvBoardHighTitle;
    this.tvBoardLow = tvBoardLow;
    this.tvBoardLowTitle = tvBoardLowTitle;
    this.tvBoardOpen = tvBoardOpen;
    this.tvBoardOpenTitle = tvBoardOpenTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload. A parent is required because the views are added directly to it,
   * and there is no detached form.
   */
  @NonNull
  public static IncludeKlineChartOhlcLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not stop a null at run time. This check fails fast with the
    // message parent before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the views to parent, so no separate
    // addView follows.
    inflater.inflate(R.layout.include_kline_chart_ohlc_layout, parent);
    // Binds parent, not a view of the layout, since the inflated children now live directly inside
    // it.
    return bind(parent);
  }

  @NonNull
  public static IncludeKlineChartOhlcLayoutBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break it names the first missing view.
    int id;
    missingId: {
      // Close values come first in lookup order. If tvBoardClose and tvBoardOpen are both missing,
      // the break at tvBoardClose leaves id on R.id.tvBoardClose, and only that name is reported.
      id = R.id.tvBoardClose;
      TextView tvBoardClose = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBoardClose == null) {
        break missingId;
      }

      id = R.id.tvBoardCloseTitle;
      TextView tvBoardCloseTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBoardCloseTitle == null) {
        break missingId;
      }

      id = R.id.tvBoardHigh;
      TextView tvBoardHigh = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBoardHigh == null) {
        break missingId;
      }

      id = R.id.tvBoardHighTitle;
      TextView tvBoardHighTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBoardHighTitle == null) {
        break missingId;
      }

      id = R.id.tvBoardLow;
      TextView tvBoardLow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBoardLow == null) {
        break missingId;
      }

      id = R.id.tvBoardLowTitle;
      TextView tvBoardLowTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBoardLowTitle == null) {
        break missingId;
      }

      id = R.id.tvBoardOpen;
      TextView tvBoardOpen = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBoardOpen == null) {
        break missingId;
      }

      id = R.id.tvBoardOpenTitle;
      TextView tvBoardOpenTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBoardOpenTitle == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View type works as the root, unlike the
      // ConstraintLayout-rooted bindings.
      return new IncludeKlineChartOhlcLayoutBinding(rootView, tvBoardClose, tvBoardCloseTitle,
          tvBoardHigh, tvBoardHighTitle, tvBoardLow, tvBoardLowTitle, tvBoardOpen,
          tvBoardOpenTitle);
    }
    // Only a break reaches here. The resource name of the saved id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
