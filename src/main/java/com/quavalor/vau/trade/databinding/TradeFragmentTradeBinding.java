/*
 * Gives typed access to the twelve required views of the trade_fragment_trade layout, whose root
 * is a TradeCoordinateLayout. inflate creates the tree from that layout and hands its root to
 * bind. bind resolves each child by id in a fixed sequence and builds the binding only after all
 * twelve are found. The first id that resolves to nothing ends the sequence and is reported in a
 * NullPointerException, so callers never see a null field. The fields are final, so the binding
 * keeps the views that existed when bind ran.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.MiniKBottomPanelView;
import com.quavalor.vau.trade.widget.TradeCoordinateLayout;
import com.torrovo.ui.component.tablayout.AuTabLayout;

public final class TradeFragmentTradeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the concrete TradeCoordinateLayout
   * type instead of a plain View.
   */
  @NonNull
  private final TradeCoordinateLayout rootView;

  @NonNull
  public final ConstraintLayout appBar;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout flTradeContainer;

  @NonNull
  public final AppCompatImageView ivAgent;

  @NonNull
  public final ShapeableImageView ivAgentRedDot;

  @NonNull
  public final ShapeableImageView ivRedDot;

  @NonNull
  public final AppCompatImageView ivSettingTrade;

  @NonNull
  public final AppCompatImageView ivSignalCenterEntry;

  @NonNull
  public final AuTabLayout mTabLayout;

  @NonNull
  public final MiniKBottomPanelView miniKBottomPanel;

  /**
   * Declared as plain View, so the layout may use any view class for this id without breaking the
   * binding, and callers get only View methods without a cast.
   */
  @NonNull
  public final View tabEdgeFadeMask;

  /**
   * Barrier is a ConstraintLayout helper view, yet bind still requires it to be found by id like
   * any visible child; removing it from the layout makes binding fail.
   */
  @NonNull
  public final Barrier tradeTabEndBarrier;

  /**
   * Private: the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private TradeFragmentTradeBinding(@NonNull TradeCoordinateLayout rootView,
      @NonNull ConstraintLayout appBar, @NonNull AppBarLayout appBarLayout,
      @NonNull FrameLayout flTradeContainer, @NonNull AppCompatImageView ivAgent,
      @NonNull ShapeableImageView ivAgentRedDot, @NonNull ShapeableImageView ivRedDot,
      @NonNull AppCompatImageView ivSettingTrade, @NonNull AppCompatImageView ivSignalCenterEntry,
      @NonNull AuTabLayout mTabLayout, @NonNull MiniKBottomPanelView miniKBottomPanel,
      @NonNull View tabEdgeFadeMask, @NonNull Barrier tradeTabEndBarrier) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.appBarLayout = appBarLayout;
    this.flTradeContainer = flTradeContainer;
    this.ivAgent = ivAgent;
    this.ivAgentRedDot = ivAgentRedDot;
    this.ivRedDot = ivRedDot;
    this.ivSettingTrade = ivSettingTrade;
    this.ivSignalCenterEntry = ivSignalCenterEntry;
    this.mTabLayout = mTabLayout;
    this.miniKBottomPanel = miniKBottomPanel;
    this.tabEdgeFadeMask = tabEdgeFadeMask;
    this.tradeTabEndBarrier = tradeTabEndBarrier;
  }

  @Override
  @NonNull
  public TradeCoordinateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeFragmentTradeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params against, and
    // the root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeFragmentTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root. Attaching is done by hand
    // just below, so the same root reaches bind either way.
    View root = inflater.inflate(R.layout.trade_fragment_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeFragmentTradeBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup. Breaking out at the first null leaves that id for the
    // error path. For example, if ivRedDot is absent, id stays R.id.ivRedDot and the later lookups
    // are skipped.
    missingId: {
      // The resource id app_bar is spelled differently from the field appBar; renaming either side
      // must keep this lookup matched to the layout.
      id = R.id.app_bar;
      ConstraintLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.flTradeContainer;
      FrameLayout flTradeContainer = ViewBindings.findChildViewById(rootView, id);
      if (flTradeContainer == null) {
        break missingId;
      }

      id = R.id.ivAgent;
      AppCompatImageView ivAgent = ViewBindings.findChildViewById(rootView, id);
      if (ivAgent == null) {
        break missingId;
      }

      id = R.id.ivAgentRedDot;
      ShapeableImageView ivAgentRedDot = ViewBindings.findChildViewById(rootView, id);
      if (ivAgentRedDot == null) {
        break missingId;
      }

      id = R.id.ivRedDot;
      ShapeableImageView ivRedDot = ViewBindings.findChildViewById(rootView, id);
      if (ivRedDot == null) {
        break missingId;
      }

      id = R.id.ivSettingTrade;
      AppCompatImageView ivSettingTrade = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingTrade == null) {
        break missingId;
      }

      id = R.id.ivSignalCenterEntry;
      AppCompatImageView ivSignalCenterEntry = ViewBindings.findChildViewById(rootView, id);
      if (ivSignalCenterEntry == null) {
        break missingId;
      }

      id = R.id.mTabLayout;
      AuTabLayout mTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTabLayout == null) {
        break missingId;
      }

      id = R.id.miniKBottomPanel;
      MiniKBottomPanelView miniKBottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (miniKBottomPanel == null) {
        break missingId;
      }

      id = R.id.tabEdgeFadeMask;
      View tabEdgeFadeMask = ViewBindings.findChildViewById(rootView, id);
      if (tabEdgeFadeMask == null) {
        break missingId;
      }

      id = R.id.tradeTabEndBarrier;
      Barrier tradeTabEndBarrier = ViewBindings.findChildViewById(rootView, id);
      if (tradeTabEndBarrier == null) {
        break missingId;
      }

      // The root cast needs a TradeCoordinateLayout; any other root type throws
      // ClassCastException.
      return new TradeFragmentTradeBinding((TradeCoordinateLayout) rootView, appBar, appBarLayout,
          flTradeContainer, ivAgent, ivAgentRedDot, ivRedDot, ivSettingTrade, ivSignalCenterEntry,
          mTabLayout, miniKBottomPanel, tabEdgeFadeMask, tradeTabEndBarrier);
    }
    // Reached only by a break; the message carries the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
