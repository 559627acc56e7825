/*
 * Gives typed access to the views of the fragment_self_trading_st layout, whose root is a
 * ConstraintLayout. Callers either use one of the two inflate methods, both of which finish in
 * bind, or call bind on a view they already hold. bind resolves each required view by ID beneath
 * that root in field order, turns the marketMaintenance include into a
 * LayoutMarketMaintenanceBinding, and only then builds the instance through the private
 * constructor. Any absent ID aborts binding with a NullPointerException carrying its resource
 * name, so a returned instance never holds a null field.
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
import androidx.viewpager.widget.ViewPager;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.tablayout.TabLayout;

public final class FragmentSelfTradingStBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object as the view given to
   * bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox accountCheckBox;

  @NonNull
  public final ConstraintLayout ctlHide;

  @NonNull
  public final ConstraintLayout ctlScrollTop;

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
  public final LinearLayout llOrderTab;

  /**
   * The type checked at runtime for this ID is ConstraintLayout, so the layout must use that class
   * here or bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout mFrameLayout;

  /**
   * The project's own TabLayout from cn.com.torrovo.common.view.tablayout, not a platform widget,
   * so the view under the mTabLayout ID must be that class.
   */
  @NonNull
  public final TabLayout mTabLayout;

  @NonNull
  public final ViewPager mViewPager;

  /**
   * A nested binding rather than a view. Callers reach the included layout's children through its
   * fields.
   */
  @NonNull
  public final LayoutMarketMaintenanceBinding marketMaintenance;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBalanceTitle;

  @NonNull
  public final TextView tvCredit;

  @NonNull
  public final TextView tvCreditTitle;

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
  public final TextView tvFreeMarginTitle;

  @NonNull
  public final TextView tvLive;

  @NonNull
  public final TextView tvMargin;

  @NonNull
  public final TextView tvMarginLevel;

  @NonNull
  public final TextView tvMarginLevelTitle;

  @NonNull
  public final TextView tvMarginTitle;

  /**
   * Only bind calls this. Every argument has already been checked non-null there, and the
   * constructor just stores them.
   */
  private FragmentSelfTradingStBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox accountCheckBox, @NonNull ConstraintLayout ctlHide,
      @NonNull ConstraintLayout ctlScrollTop, @NonNull Guideline guidelineMV56,
      @NonNull Guideline guidelineTV50, @NonNull ImageFilterView ifvAccountEnd,
      @NonNull ImageFilterView ifvFloatingPnL, @NonNull ImageFilterView ifvSwitchAccount,
      @NonNull ImageFilterView ivLoading, @NonNull LinearLayout llOrderTab,
      @NonNull ConstraintLayout mFrameLayout, @NonNull TabLayout mTabLayout,
      @NonNull ViewPager mViewPager, @NonNull LayoutMarketMaintenanceBinding marketMaintenance,
      @NonNull TextView tvAccount, @NonNull TextView tvBalance, @NonNull TextView tvBalanceTitle,
      @NonNull TextView tvCredit, @NonNull TextView tvCreditTitle, @NonNull TextView tvCurrency,
      @NonNull TextView tvDemo, @NonNull TextView tvEquity, @NonNull TextView tvFloatingPnL,
      @NonNull TextView tvFloatingPnLTitle, @NonNull TextView tvFreeMargin,
      @NonNull TextView tvFreeMarginTitle, @NonNull TextView tvLive, @NonNull TextView tvMargin,
      @NonNull TextView tvMarginLevel, @NonNull TextView tvMarginLevelTitle,
      @NonNull TextView tvMarginTitle) {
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
    this.llOrderTab = llOrderTab;
    this.mFrameLayout = mFrameLayout;
    this.mTabLayout = mTabLayout;
    this.mViewPager = mViewPager;
    this.marketMaintenance = marketMaintenance;
    this.tvAccount = tvAccount;
    this.tvBalance = tvBalance;
    this.tvBalanceTitle = tvBalanceTitle;
    this.tvCredit = tvCredit;
    this.tvCreditTitle = tvCreditTitle;
    this.tvCurrency = tvCurrency;
    this.tvDemo = tvDemo;
    this.tvEquity = tvEquity;
    this.tvFloatingPnL = tvFloatingPnL;
    this.tvFloatingPnLTitle = tvFloatingPnLTitle;
    this.tvFreeMargin = tvFreeMargin;
    this.tvFreeMarginTitle = tvFreeMarginTitle;
    this.tvLive = tvLive;
    this.tvMargin = tvMargin;
    this.tvMarginLevel = tvMarginLevel;
    this.tvMarginLevelTitle = tvMarginLevelTitle;
    this.tvMarginTitle = tvMarginTitle;
  }

  /**
   * Returns the concrete ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent and no attaching, so the inflated root gets no layout
   * parameters from a parent.
   */
  @NonNull
  public static FragmentSelfTradingStBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent with a null parent fails when addView is called on it.
   */
  @NonNull
  public static FragmentSelfTradingStBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root. If the inflater attached it,
    // inflate would return parent, and bind would then search from the wrong view and cast the
    // wrong object.
    View root = inflater.inflate(R.layout.fragment_self_trading_st, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if binding throws, it is already a child of parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose root is a ConstraintLayout holding all required IDs. Lookups run in
   * field order, so the first absent one decides the error.
   */
  @NonNull
  public static FragmentSelfTradingStBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that it names the failing ID when control leaves the block
    // early.
    int id;
    // Every null check breaks out of this labelled block. A complete pass returns inside it, so
    // the code after the block runs only for a missing view.
    missingId: {
      id = R.id.accountCheckBox;
      // The generic lookup casts to the declared type at this assignment. A view of the wrong
      // class raises ClassCastException rather than reaching the null check.
      CheckBox accountCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (accountCheckBox == null) {
        break missingId;
      }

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

      // The resource ID keeps its underscored spelling while the variable uses camel case, so
      // search the layout for guideline_m_v56 rather than for the field name.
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
      ViewPager mViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      // The include is found as a plain View and handed to LayoutMarketMaintenanceBinding.bind.
      // Any exception from that nested bind leaves this method directly and skips the missingId
      // message below.
      id = R.id.marketMaintenance;
      View marketMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (marketMaintenance == null) {
        break missingId;
      }
      LayoutMarketMaintenanceBinding binding_marketMaintenance = LayoutMarketMaintenanceBinding.bind(marketMaintenance);

      id = R.id.tvAccount;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvBalanceTitle;
      TextView tvBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceTitle == null) {
        break missingId;
      }

      id = R.id.tvCredit;
      TextView tvCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvCredit == null) {
        break missingId;
      }

      id = R.id.tvCreditTitle;
      TextView tvCreditTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditTitle == null) {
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

      id = R.id.tvFreeMarginTitle;
      TextView tvFreeMarginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeMarginTitle == null) {
        break missingId;
      }

      id = R.id.tvLive;
      TextView tvLive = ViewBindings.findChildViewById(rootView, id);
      if (tvLive == null) {
        break missingId;
      }

      id = R.id.tvMargin;
      TextView tvMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvMargin == null) {
        break missingId;
      }

      id = R.id.tvMarginLevel;
      TextView tvMarginLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginLevel == null) {
        break missingId;
      }

      id = R.id.tvMarginLevelTitle;
      TextView tvMarginLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginLevelTitle == null) {
        break missingId;
      }

      id = R.id.tvMarginTitle;
      TextView tvMarginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginTitle == null) {
        break missingId;
      }

      // Runs only after all lookups succeed. Casting rootView to ConstraintLayout throws
      // ClassCastException if bind was given a root of another type.
      return new FragmentSelfTradingStBinding((ConstraintLayout) rootView, accountCheckBox, ctlHide,
          ctlScrollTop, guidelineMV56, guidelineTV50, ifvAccountEnd, ifvFloatingPnL,
          ifvSwitchAccount, ivLoading, llOrderTab, mFrameLayout, mTabLayout, mViewPager,
          binding_marketMaintenance, tvAccount, tvBalance, tvBalanceTitle, tvCredit, tvCreditTitle,
          tvCurrency, tvDemo, tvEquity, tvFloatingPnL, tvFloatingPnLTitle, tvFreeMargin,
          tvFreeMarginTitle, tvLive, tvMargin, tvMarginLevel, tvMarginLevelTitle, tvMarginTitle);
    }
    // Converts the numeric ID held in id into a name such as package:id/tvMarginTitle, so the
    // message shows which view was missing rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never hold a partial binding. With two or
    // more views absent, only the first in lookup order is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
