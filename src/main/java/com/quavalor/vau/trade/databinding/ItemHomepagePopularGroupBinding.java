/*
 * Binds the views of the item_homepage_popular_group layout to typed fields so callers skip their
 * own lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * resolves seven children by id and wraps them, with the root, in one immutable instance. The root
 * must be a ConstraintLayout and also serves as cryptoItemRoot. When bind returns, every field is
 * non-null; a missing child makes it throw instead.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.base.ui.widget.TrendLineChart;
import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHomepagePopularGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierEnd;

  @NonNull
  public final TrendLineChart chartView;

  /**
   * Same object as rootView, since bind casts the root itself rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout cryptoItemRoot;

  @NonNull
  public final ImageFilterView ivIcon;

  @NonNull
  public final AppCompatTextView tvBuySellBid;

  @NonNull
  public final AppCompatTextView tvBuySellRose;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvSymbol;

  private ItemHomepagePopularGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierEnd, @NonNull TrendLineChart chartView,
      @NonNull ConstraintLayout cryptoItemRoot, @NonNull ImageFilterView ivIcon,
      @NonNull AppCompatTextView tvBuySellBid, @NonNull AppCompatTextView tvBuySellRose,
      @NonNull AppCompatTextView tvSubtitle, @NonNull AppCompatTextView tvSymbol) {
    this.rootView = rootView;
    this.barrierEnd = barrierEnd;
    this.chartView = chartView;
    this.cryptoItemRoot = cryptoItemRoot;
    this.ivIcon = ivIcon;
    this.tvBuySellBid = tvBuySellBid;
    this.tvBuySellRose = tvBuySellRose;
    this.tvSubtitle = tvSubtitle;
    this.tvSymbol = tvSymbol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomepagePopularGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomepagePopularGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params for the root while leaving attachment to the
    // step below. attachToParent true needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.item_homepage_popular_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomepagePopularGroupBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id that was not found.
    int id;
    // Each break skips the constructor and jumps to the error path after the block; a successful
    // run leaves only through the return.
    missingId: {
      id = R.id.barrierEnd;
      Barrier barrierEnd = ViewBindings.findChildViewById(rootView, id);
      if (barrierEnd == null) {
        break missingId;
      }

      id = R.id.chartView;
      // If the view with this id is not a TrendLineChart, the assignment fails with
      // ClassCastException rather than the missing-view error.
      TrendLineChart chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      ConstraintLayout cryptoItemRoot = (ConstraintLayout) rootView;

      // The resource id iv_icon differs from the field name ivIcon; the lookup goes by the
      // resource id.
      id = R.id.iv_icon;
      ImageFilterView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvBuySellBid;
      AppCompatTextView tvBuySellBid = ViewBindings.findChildViewById(rootView, id);
      if (tvBuySellBid == null) {
        break missingId;
      }

      id = R.id.tvBuySellRose;
      AppCompatTextView tvBuySellRose = ViewBindings.findChildViewById(rootView, id);
      if (tvBuySellRose == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      AppCompatTextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      return new ItemHomepagePopularGroupBinding((ConstraintLayout) rootView, barrierEnd, chartView,
          cryptoItemRoot, ivIcon, tvBuySellBid, tvBuySellRose, tvSubtitle, tvSymbol);
    }
    // Example: if tvBuySellBid is absent but barrierEnd and chartView are found, id holds
    // R.id.tvBuySellBid and the message ends with <package>:id/tvBuySellBid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
