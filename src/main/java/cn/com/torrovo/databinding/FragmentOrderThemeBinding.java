/*
 * Wraps the fragment_order_theme layout, rooted in a ConstraintLayout, and exposes typed
 * references to its account summary text fields, tab strip, ViewPager2 pager, guidelines, image
 * views and two included sub-layouts. inflate builds the view tree and passes its root to bind.
 * bind looks up every required child in a fixed order, wraps the two include roots in their own
 * binding types, and only then calls the private constructor. Every field is final and assigned
 * once, so a holder can keep the binding for as long as the view tree lives. If any required view
 * is absent, bind throws instead of returning a partial binding.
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
import androidx.viewpager2.widget.ViewPager2;

import cn.com.torrovo.R;

import com.google.android.material.tabs.TabLayout;

public final class FragmentOrderThemeBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; it stays private, so callers reach it only through that method.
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
   * Holds the binding object for the included title layout, not the raw include view.
   */
  @NonNull
  public final IncludeMainTitleBinding loginTitleView;

  @NonNull
  public final ConstraintLayout mFrameLayout;

  /**
   * Typed only as View, so bind accepts any widget class under this ID.
   */
  @NonNull
  public final View mStatusBarView;

  /**
   * Material Components TabLayout, unlike the custom TabLayout class used by the other order
   * layouts in this package.
   */
  @NonNull
  public final TabLayout mTabLayout;

  /**
   * A ViewPager2, so any adapter set on it must be a RecyclerView.Adapter, such as a
   * FragmentStateAdapter.
   */
  @NonNull
  public final ViewPager2 mViewPager;

  /**
   * Binding for the included market maintenance layout, built the same way as loginTitleView.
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

  @NonNull
  public final TextView tvNewOrder;

  private FragmentOrderThemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox accountCheckBox, @NonNull ConstraintLayout ctlHide,
      @NonNull ConstraintLayout ctlScrollTop, @NonNull Guideline guidelineMV56,
      @NonNull Guideline guidelineTV50, @NonNull ImageFilterView ifvAccountEnd,
      @NonNull ImageFilterView ifvFloatingPnL, @NonNull ImageFilterView ifvSwitchAccount,
      @NonNull ImageFilterView ivLoading, @NonNull LinearLayout llOrderTab,
      @NonNull IncludeMainTitleBinding loginTitleView, @NonNull ConstraintLayout mFrameLayout,
      @NonNull View mStatusBarView, @NonNull TabLayout mTabLayout, @NonNull ViewPager2 mViewPager,
      @NonNull LayoutMarketMaintenanceBinding marketMaintenance, @NonNull TextView tvAccount,
      @NonNull TextView tvBalance, @NonNull TextView tvBalanceTitle, @NonNull TextView tvCredit,
      @NonNull TextView tvCreditTitle, @NonNull TextView tvCurrency, @NonNull TextView tvDemo,
      @NonNull TextView tvEquity, @NonNull TextView tvFloatingPnL,
      @NonNull TextView tvFloatingPnLTitle, @NonNull TextView tvFreeMargin,
      @NonNull TextView tvFreeMarginTitle, @NonNull TextView tvLive, @NonNull TextView tvMargin,
      @NonNull TextView tvMarginLevel, @NonNull TextView tvMarginLevelTitle,
      @NonNull TextView tvMarginTitle, @NonNull TextView tvNewOrder) {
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
    this.loginTitleView = loginTitleView;
    this.mFrameLayout = mFrameLayout;
    this.mStatusBarView = mStatusBarView;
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
    this.tvNewOrder = tvNewOrder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into layout params
    // until a container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false, so the inflater returns the layout root rather
    // than the parent. Attaching by hand afterwards keeps the return value the same in both cases,
    // and it requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_order_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderThemeBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block acting as a single failure exit. Each failed lookup breaks out with id still
    // holding the missing resource. A normal finish returns from inside the block, so the code
    // after it runs only on failure.
    missingId: {
      // Lookups follow declaration order, so the exception names the first missing ID in that
      // order. For example, if both tvCredit and tvLive are absent, the message names tvCredit,
      // because its check runs first.
      id = R.id.accountCheckBox;
      // findChildViewById takes its result type from the variable. A view with this ID but a
      // different class fails with ClassCastException rather than the missing-view error.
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

      // The ID here is guideline_m_v56 while the field is guidelineMV56, so a text search for one
      // spelling will not find the other.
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

      id = R.id.ll_order_tab;
      LinearLayout llOrderTab = ViewBindings.findChildViewById(rootView, id);
      if (llOrderTab == null) {
        break missingId;
      }

      id = R.id.login_title_view;
      // The include's root is fetched as a plain View and handed to IncludeMainTitleBinding.bind
      // only after the null check, so that call never receives null.
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so the include binding is built even if a later
      // required view is missing and the whole call throws.
      IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

      id = R.id.mFrameLayout;
      ConstraintLayout mFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (mFrameLayout == null) {
        break missingId;
      }

      id = R.id.mStatusBarView;
      View mStatusBarView = ViewBindings.findChildViewById(rootView, id);
      if (mStatusBarView == null) {
        break missingId;
      }

      id = R.id.mTabLayout;
      TabLayout mTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTabLayout == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      ViewPager2 mViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      id = R.id.market_maintenance;
      // Same include pattern as login_title_view: the raw root is checked here and wrapped on the
      // next line.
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

      id = R.id.tvNewOrder;
      TextView tvNewOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvNewOrder == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast. The two include arguments are the
      // wrapped bindings, not the raw views found above.
      return new FragmentOrderThemeBinding((ConstraintLayout) rootView, accountCheckBox, ctlHide,
          ctlScrollTop, guidelineMV56, guidelineTV50, ifvAccountEnd, ifvFloatingPnL,
          ifvSwitchAccount, ivLoading, llOrderTab, binding_loginTitleView, mFrameLayout,
          mStatusBarView, mTabLayout, mViewPager, binding_marketMaintenance, tvAccount, tvBalance,
          tvBalanceTitle, tvCredit, tvCreditTitle, tvCurrency, tvDemo, tvEquity, tvFloatingPnL,
          tvFloatingPnLTitle, tvFreeMargin, tvFreeMarginTitle, tvLive, tvMargin, tvMarginLevel,
          tvMarginLevelTitle, tvMarginTitle, tvNewOrder);
    }
    // Reached only through a break, so id is always one that was looked up and not found.
    // getResourceName turns that int into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view ends here. Nothing in this class catches the exception,
    // so it also propagates out of both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
