/*
 * Holds direct references to the views of the activity_manage_st_funds layout, so callers can
 * reach them without repeated lookups. A caller gets an instance from one of the inflate methods,
 * which inflate the layout and pass its root to bind, or by calling bind on a view that is already
 * inflated. bind looks up each required id under the root in a fixed order. It either builds the
 * object from all of them or throws, naming the first id it could not find. The title area is held
 * as its own IncludeMainTitleBinding rather than as a raw view.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import com.quavalor.vau.base.ui.widget.BannerIndicatorView;
import cn.com.torrovo.common.view.system.CustomGestureViewPager;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Every reference is final and is set once in the private constructor, so instances come only from
 * bind and never change which views they point at; the views themselves stay mutable.
 */
public final class ActivityManageStFundsBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomGestureViewPager accountFundViewPager;

  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final ConstraintLayout ctlBottom;

  @NonNull
  public final CustomGestureViewPager fundDetailViewPager;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final ImageView ivEvent;

  @NonNull
  public final LinearLayoutCompat llAccountFundContainer;

  @NonNull
  public final LinearLayout llEmptyFunds;

  /**
   * A nested binding, not a view: bind finds the view with id login_title_view and passes it to
   * IncludeMainTitleBinding.bind, and keeps the result here.
   */
  @NonNull
  public final IncludeMainTitleBinding loginTitleView;

  @NonNull
  public final BannerIndicatorView mTopIndicator;

  @NonNull
  public final TextView tvCurrencyType;

  @NonNull
  public final TextView tvDeposit;

  @NonNull
  public final TextView tvWithdraw;

  private ActivityManageStFundsBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomGestureViewPager accountFundViewPager, @NonNull AppBarLayout appbarlayout,
      @NonNull ConstraintLayout ctlBottom, @NonNull CustomGestureViewPager fundDetailViewPager,
      @NonNull Guideline guideline7, @NonNull ImageView ivEvent,
      @NonNull LinearLayoutCompat llAccountFundContainer, @NonNull LinearLayout llEmptyFunds,
      @NonNull IncludeMainTitleBinding loginTitleView, @NonNull BannerIndicatorView mTopIndicator,
      @NonNull TextView tvCurrencyType, @NonNull TextView tvDeposit, @NonNull TextView tvWithdraw) {
    this.rootView = rootView;
    this.accountFundViewPager = accountFundViewPager;
    this.appbarlayout = appbarlayout;
    this.ctlBottom = ctlBottom;
    this.fundDetailViewPager = fundDetailViewPager;
    this.guideline7 = guideline7;
    this.ivEvent = ivEvent;
    this.llAccountFundContainer = llAccountFundContainer;
    this.llEmptyFunds = llEmptyFunds;
    this.loginTitleView = loginTitleView;
    this.mTopIndicator = mTopIndicator;
    this.tvCurrencyType = tvCurrencyType;
    this.tvDeposit = tvDeposit;
    this.tvWithdraw = tvWithdraw;
  }

  /**
   * Returns the same root that bind received, narrowed to RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent is involved, so the inflater has no
   * container from which to build layout parameters for the root.
   */
  @NonNull
  public static ActivityManageStFundsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot always false and then adds the root itself when attachToParent is
   * true; passing parent still lets the inflater build fitting layout parameters. A true
   * attachToParent therefore needs a non-null parent, because addView is called on it directly. In
   * every case the root goes through bind, so a layout that lacks any required id fails here.
   */
  @NonNull
  public static ActivityManageStFundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_manage_st_funds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout: the constructor call casts it to RelativeLayout, so
   * a root of any other class fails with ClassCastException even after all lookups pass.
   */
  @NonNull
  public static ActivityManageStFundsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block is the single exit for every failed lookup. Breaking out skips the
    // constructor call and falls through to the error path, with id still holding the id that
    // failed. Lookups run in a fixed order, so only the first missing view is reported; if both
    // appbarlayout and tv_deposit are absent, the message names appbarlayout.
    missingId: {
      id = R.id.account_fund_view_pager;
      // The lookup returns whatever type the variable asks for, so a view that has this id but a
      // different class fails with ClassCastException on this assignment, not with the
      // missing-view message.
      CustomGestureViewPager accountFundViewPager = ViewBindings.findChildViewById(rootView, id);
      if (accountFundViewPager == null) {
        break missingId;
      }

      id = R.id.appbarlayout;
      AppBarLayout appbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarlayout == null) {
        break missingId;
      }

      id = R.id.ctlBottom;
      ConstraintLayout ctlBottom = ViewBindings.findChildViewById(rootView, id);
      if (ctlBottom == null) {
        break missingId;
      }

      id = R.id.fund_detail_view_pager;
      CustomGestureViewPager fundDetailViewPager = ViewBindings.findChildViewById(rootView, id);
      if (fundDetailViewPager == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.ivEvent;
      ImageView ivEvent = ViewBindings.findChildViewById(rootView, id);
      if (ivEvent == null) {
        break missingId;
      }

      id = R.id.llAccountFundContainer;
      LinearLayoutCompat llAccountFundContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAccountFundContainer == null) {
        break missingId;
      }

      id = R.id.ll_empty_funds;
      LinearLayout llEmptyFunds = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyFunds == null) {
        break missingId;
      }

      id = R.id.login_title_view;
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      // The wrap happens only after the null check, so IncludeMainTitleBinding.bind never receives
      // null from here.
      IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

      id = R.id.mTopIndicator;
      BannerIndicatorView mTopIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mTopIndicator == null) {
        break missingId;
      }

      id = R.id.tv_currency_type;
      TextView tvCurrencyType = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyType == null) {
        break missingId;
      }

      id = R.id.tv_deposit;
      TextView tvDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvDeposit == null) {
        break missingId;
      }

      id = R.id.tv_withdraw;
      TextView tvWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdraw == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups have found a view.
      return new ActivityManageStFundsBinding((RelativeLayout) rootView, accountFundViewPager,
          appbarlayout, ctlBottom, fundDetailViewPager, guideline7, ivEvent, llAccountFundContainer,
          llEmptyFunds, binding_loginTitleView, mTopIndicator, tvCurrencyType, tvDeposit,
          tvWithdraw);
    }
    // getResourceName turns the numeric id back into its full name in package:type/entry form, so
    // a missing appbarlayout gives a message ending in id/appbarlayout.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in this exception rather than a null return, so callers never hold a
    // binding with an absent field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
