/*
 * Binds eight child views of a layout that is inflated straight into a container the caller
 * supplies: two text views, a constraint group, a space, a divider and three view stubs. Unlike
 * the single-root bindings, the root here is the parent itself. inflate attaches the layout's
 * views to parent and then binds parent, so getRoot returns the container passed in rather than a
 * view the layout created. bind looks up the children in declaration order and throws on the first
 * one that is missing.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuDivider;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutKlineBottomBuySellOrderViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView bottomAu2LeverageTipTv;

  @NonNull
  public final Group groupOneTap;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final AppCompatTextView tvSwitchOrderStyle;

  @NonNull
  public final AuDivider viewLine;

  /**
   * The three stub fields hold the ViewStub objects themselves. Once a stub is inflated it
   * replaces itself in the hierarchy, so these references do not point to the content it inflates.
   */
  @NonNull
  public final ViewStub vsOneTapFreeMargin;

  @NonNull
  public final ViewStub vsOneTapLots;

  @NonNull
  public final ViewStub vsPresetLots;

  private LayoutKlineBottomBuySellOrderViewBinding(@NonNull View rootView,
      @NonNull AppCompatTextView bottomAu2LeverageTipTv, @NonNull Group groupOneTap,
      @NonNull Space spaceBottom, @NonNull AppCompatTextView tvSwitchOrderStyle,
      @NonNull AuDivider viewLine, @NonNull ViewStub vsOneTapFreeMargin,
      @NonNull ViewStub vsOneTapLots, @NonNull ViewStub vsPresetLots) {
    this.rootView = rootView;
    this.bottomAu2LeverageTipTv = bottomAu2LeverageTipTv;
    this.groupOneTap = groupOneTap;
    this.spaceBottom = spaceBottom;
    this.tvSwitchOrderStyle = tvSwitchOrderStyle;
    this.viewLine = viewLine;
    this.vsOneTapFreeMargin = vsOneTapFreeMargin;
    this.vsOneTapLots = vsOneTapLots;
    this.vsPresetLots = vsPresetLots;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKlineBottomBuySellOrderViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into a NullPointerException with the message
    // "parent", thrown before any inflation happens, despite the annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so there is no attach flag
    // and no separate addView.
    inflater.inflate(R.layout.layout_kline_bottom_buy_sell_order_view, parent);
    // When inflate attaches, it returns parent itself, so binding parent gives the same root. The
    // lookups then search every view under parent, not only the ones just added.
    return bind(parent);
  }

  @NonNull
  public static LayoutKlineBottomBuySellOrderViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.bottomAu2LeverageTipTv;
      AppCompatTextView bottomAu2LeverageTipTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomAu2LeverageTipTv == null) {
        break missingId;
      }

      id = R.id.groupOneTap;
      Group groupOneTap = ViewBindings.findChildViewById(rootView, id);
      if (groupOneTap == null) {
        break missingId;
      }

      id = R.id.spaceBottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.tvSwitchOrderStyle;
      AppCompatTextView tvSwitchOrderStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchOrderStyle == null) {
        break missingId;
      }

      id = R.id.viewLine;
      AuDivider viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.vsOneTapFreeMargin;
      ViewStub vsOneTapFreeMargin = ViewBindings.findChildViewById(rootView, id);
      if (vsOneTapFreeMargin == null) {
        break missingId;
      }

      id = R.id.vsOneTapLots;
      ViewStub vsOneTapLots = ViewBindings.findChildViewById(rootView, id);
      if (vsOneTapLots == null) {
        break missingId;
      }

      id = R.id.vsPresetLots;
      ViewStub vsPresetLots = ViewBindings.findChildViewById(rootView, id);
      if (vsPresetLots == null) {
        break missingId;
      }

      // rootView is stored without a cast, because the root here is whatever container the caller
      // gave.
      return new LayoutKlineBottomBuySellOrderViewBinding(rootView, bottomAu2LeverageTipTv,
          groupOneTap, spaceBottom, tvSwitchOrderStyle, viewLine, vsOneTapFreeMargin, vsOneTapLots,
          vsPresetLots);
    }
    // id still holds the id of the lookup that failed. For example, if vsOneTapLots is absent, the
    // first five lookups succeeded, the message names vsOneTapLots, and vsPresetLots was never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
