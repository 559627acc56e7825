/*
 * Holds typed references to the views of the fragment_copy_trading_st layout, so callers read
 * fields instead of calling findViewById. A caller gets an instance from inflate, which builds the
 * view tree and hands its root to bind, or calls bind directly on a root inflated elsewhere. bind
 * looks up each required ID under that root in a fixed order. It then either returns a binding
 * with every field filled or throws, naming the first ID it could not find. The market_maintenance
 * include is exposed as its own nested binding rather than as a raw view.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.system.CustomGestureViewPager;
import cn.com.torrovo.common.view.tablayout.TabLayout;

/**
 * Every public field is final and set once by the private constructor, so an instance always
 * reflects the one view tree it was bound to; binding a new tree needs a new instance.
 */
public final class FragmentCopyTradingStBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox accountCheckBox;

  @NonNull
  public final ConstraintLayout ctlHide;

  @NonNull
  public final ConstraintLayout ctlScrollTop;

  /**
   * Backed by the layout ID guideline_m_v56: the underscores are dropped and the letter after each
   * is capitalised, just as guideline_t_v50 becomes guidelineTV50. Lookups in bind always use the
   * ID form from R.id.
   */
  @NonNull
  public final Guideline guidelineMV56;

  @NonNull
  public final Guideline guidelineTV50;

  @NonNull
  public final ImageFilterView ifvAccountEnd;

  @NonNull
  public final ImageFilterView ifvFloatingPnL;

  @NonNull
  public final ImageFilterView ifvSwitchAccount;

  @NonNull
  public final ImageFilterView ivLoading;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llOrderTab;

  @NonNull
  public final ConstraintLayout mFrameLayout;

  @NonNull
  public final TabLayout mTabLayout;

  @NonNull
  public final CustomGestureViewPager mViewPager;

  /**
   * Holds the binding of the included market_maintenance layout, so that layout's child views are
   * reached through this object, not through a View field.
   */
  @NonNull
  public final LayoutMarketMaintenanceBinding marketMaintenance;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvDemo;

  @NonNull
  public final TextView tvEquity;

  @NonNull
  public final TextView tvFloatingPnL;

  @NonNull
  public final TextView tvFloatingPnLTitle;

  @NonNull
  public final TextView tvFreeMargin;

  @NonNull
  public final TextView tvHistoryCudfdfs;

  @NonNull
  public final TextView tvHistoryCus;

  @NonNull
  public final TextView tvHistoryMonth;

  @NonNull
  public final TextView tvHistoryWeek;

  @NonNull
  public final TextView tvInvestment;

  @NonNull
  public final TextView tvInvestmentTitle;

  @NonNull
  public final TextView tvLive;

  @NonNull
  public final TextView tvMarginTitle;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvRateTitle;

  private FragmentCopyTradingStBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox accountCheckBox, @NonNull ConstraintLayout ctlHide,
      @NonNull ConstraintLayout ctlScrollTop, @NonNull Guideline guidelineMV56,
      @NonNull Guideline guidelineTV50, @NonNull ImageFilterView ifvAccountEnd,
      @NonNull ImageFilterView ifvFloatingPnL, @NonNull ImageFilterView ifvSwitchAccount,
      @NonNull ImageFilterView ivLoading, @NonNull LinearLayout ll,
      @NonNull LinearLayout llOrderTab, @NonNull ConstraintLayout mFrameLayout,
      @NonNull TabLayout mTabLayout, @NonNull CustomGestureViewPager mViewPager,
      @NonNull LayoutMarketMaintenanceBinding marketMaintenance, @NonNull TextView tvAccount,
      @NonNull TextView tvCurrency, @NonNull TextView tvDemo, @NonNull TextView tvEquity,
      @NonNull TextView tvFloatingPnL, @NonNull TextView tvFloatingPnLTitle,
      @NonNull TextView tvFreeMargin, @NonNull TextView tvHistoryCudfdfs,
      @NonNull TextView tvHistoryCus, @NonNull TextView tvHistoryMonth,
      @NonNull TextView tvHistoryWeek, @NonNull TextView tvInvestment,
      @NonNull TextView tvInvestmentTitle, @NonNull TextView tvLive,
      @NonNull TextView tvMarginTitle, @NonNull TextView tvRate, @NonNull TextView tvRateTitle) {
    this.rootView = rootView;
    this.accountCheckBox = accountCheckBox;
    this.ctlHide = ctlHide;
    this.ctlScrollTop = ctlScrollTop;
    this.guidelineMV56 = guidelineMV56;
    this.guidelineTV50 = guidelineTV50;
    this.ifvAccountEnd = ifvAccountEnd;
    this.ifvFloatingPnL = ifvFloatingPnL;
    this.ifvSwitchAccount = ifvSwitchAccount;
    this.ivLoading = ivLoading;
    this.ll = ll;
    this.llOrderTab = llOrderTab;
    this.mFrameLayout = mFrameLayout;
    this.mTabLayout = mTabLayout;
    this.mViewPager = mViewPager;
    this.marketMaintenance = marketMaintenance;
    this.tvAccount = tvAccount;
    this.tvCurrency = tvCurrency;
    this.tvDemo = tvDemo;
    this.tvEquity = tvEquity;
    this.tvFloatingPnL = tvFloatingPnL;
    this.tvFloatingPnLTitle = tvFloatingPnLTitle;
    this.tvFreeMargin = tvFreeMargin;
    this.tvHistoryCudfdfs = tvHistoryCudfdfs;
    this.tvHistoryCus = tvHistoryCus;
    this.tvHistoryMonth = tvHistoryMonth;
    this.tvHistoryWeek = tvHistoryWeek;
    this.tvInvestment = tvInvestment;
    this.tvInvestmentTitle = tvInvestmentTitle;
    this.tvLive = tvLive;
    this.tvMarginTitle = tvMarginTitle;
    this.tvRate = tvRate;
    this.tvRateTitle = tvRateTitle;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout, matching the cast made in
   * bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have nothing to be resolved against
   * and it gets no layout params from the XML; whoever adds it later supplies them.
   */
  @NonNull
  public static FragmentCopyTradingStBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCopyTradingStBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. The parent is
    // used only to build the root's layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_copy_trading_st, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of an inflated fragment_copy_trading_st tree whose top view is a
   * ConstraintLayout; any other root type makes the cast in the final return throw
   * ClassCastException.
   */
  @NonNull
  public static FragmentCopyTradingStBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // A pass that finds every view returns from inside this labelled block, so control reaches the
    // code after it only through a break, with id still holding the ID that was not found.
    missingId: {
      id = R.id.accountCheckBox;
      // findChildViewById searches the views below rootView and returns null when the ID is
      // absent. The local's declared type fixes the cast, so a view of another type under this ID
      // throws ClassCastException rather than giving null.
      CheckBox accountCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (accountCheckBox == null) {
        break missingId;
      }

      // Example: if only ctlHide were missing, accountCheckBox would be found and id would now
      // hold R.id.ctlHide. The break would then skip every later lookup, so the message names that
      // ID alone even if later views were also missing.
      id = R.id.ctlHide;
      ConstraintLayout ctlHide = ViewBindings.findChildViewById(rootView, id);
      if (ctlHide == null) {
        break missingId;
      }

      id = R.id.ctlScrollTop;
      ConstraintLayout ctlScrollTop = ViewBindings.findChildViewById(rootView, id);
      if (ctlScrollTop == null) {
        break missingId;
      }

      id = R.id.guideline_m_v56;
      Guideline guidelineMV56 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMV56 == null) {
        break missingId;
      }

      id = R.id.guideline_t_v50;
      Guideline guidelineTV50 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTV50 == null) {
        break missingId;
      }

      id = R.id.ifvAccountEnd;
      ImageFilterView ifvAccountEnd = ViewBindings.findChildViewById(rootView, id);
      if (ifvAccountEnd == null) {
        break missingId;
      }

      id = R.id.ifvFloatingPnL;
      ImageFilterView ifvFloatingPnL = ViewBindings.findChildViewById(rootView, id);
      if (ifvFloatingPnL == null) {
        break missingId;
      }

      id = R.id.ifvSwitchAccount;
      ImageFilterView ifvSwitchAccount = ViewBindings.findChildViewById(rootView, id);
      if (ifvSwitchAccount == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      ImageFilterView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.llOrderTab;
      LinearLayout llOrderTab = ViewBindings.findChildViewById(rootView, id);
      if (llOrderTab == null) {
        break missingId;
      }

      id = R.id.mFrameLayout;
      ConstraintLayout mFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (mFrameLayout == null) {
        break missingId;
      }

      id = R.id.mTabLayout;
      TabLayout mTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTabLayout == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      CustomGestureViewPager mViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      id = R.id.market_maintenance;
      // The include's root is fetched as a plain View because only its presence is checked here;
      // its children are bound by the nested bind call below.
      View marketMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (marketMaintenance == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested binding is already built when a later
      // view in this layout turns out to be missing and the whole call throws.
      LayoutMarketMaintenanceBinding binding_marketMaintenance = LayoutMarketMaintenanceBinding.bind(marketMaintenance);

      id = R.id.tvAccount;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvCurrency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tvDemo;
      TextView tvDemo = ViewBindings.findChildViewById(rootView, id);
      if (tvDemo == null) {
        break missingId;
      }

      id = R.id.tvEquity;
      TextView tvEquity = ViewBindings.findChildViewById(rootView, id);
      if (tvEquity == null) {
        break missingId;
      }

      id = R.id.tvFloatingPnL;
      TextView tvFloatingPnL = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatingPnL == null) {
        break missingId;
      }

      id = R.id.tvFloatingPnLTitle;
      TextView tvFloatingPnLTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatingPnLTitle == null) {
        break missingId;
      }

      id = R.id.tvFreeMargin;
      TextView tvFreeMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeMargin == null) {
        break missingId;
      }

      id = R.id.tvHistoryCudfdfs;
      TextView tvHistoryCudfdfs = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryCudfdfs == null) {
        break missingId;
      }

      id = R.id.tvHistoryCus;
      TextView tvHistoryCus = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryCus == null) {
        break missingId;
      }

      id = R.id.tvHistoryMonth;
      TextView tvHistoryMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryMonth == null) {
        break missingId;
      }

      id = R.id.tvHistoryWeek;
      TextView tvHistoryWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryWeek == null) {
        break missingId;
      }

      id = R.id.tvInvestment;
      TextView tvInvestment = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestment == null) {
        break missingId;
      }

      id = R.id.tvInvestmentTitle;
      TextView tvInvestmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestmentTitle == null) {
        break missingId;
      }

      id = R.id.tvLive;
      TextView tvLive = ViewBindings.findChildViewById(rootView, id);
      if (tvLive == null) {
        break missingId;
      }

      id = R.id.tvMarginTitle;
      TextView tvMarginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginTitle == null) {
        break missingId;
      }

      id = R.id.tvRate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tvRateTitle;
      TextView tvRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRateTitle == null) {
        break missingId;
      }

      return new FragmentCopyTradingStBinding((ConstraintLayout) rootView, accountCheckBox, ctlHide,
          ctlScrollTop, guidelineMV56, guidelineTV50, ifvAccountEnd, ifvFloatingPnL,
          ifvSwitchAccount, ivLoading, ll, llOrderTab, mFrameLayout, mTabLayout, mViewPager,
          binding_marketMaintenance, tvAccount, tvCurrency, tvDemo, tvEquity, tvFloatingPnL,
          tvFloatingPnLTitle, tvFreeMargin, tvHistoryCudfdfs, tvHistoryCus, tvHistoryMonth,
          tvHistoryWeek, tvInvestment, tvInvestmentTitle, tvLive, tvMarginTitle, tvRate,
          tvRateTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, such as one ending in
    // id/tvRate, so the message names the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so bind never hands back a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
