/*
 * Binds the views of the fragment_trades layout to typed final fields, so callers can reach each
 * widget without their own findViewById calls. Either inflate overload builds the layout and hands
 * its root to bind, or a caller passes an already inflated root straight to bind. bind looks up
 * every required child by id in a fixed order and wraps five of them in their own binding types,
 * whose bind methods check their own children in turn. Only after all of that succeeds does it
 * call the private constructor, so an instance exists only when every listed view was found.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.VerticalTextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Holds one reference per required view; each field is assigned once in the constructor and never
 * changed afterwards.
 */
public final class FragmentTradesBinding implements ViewBinding {
  /**
   * The layout's top-level RelativeLayout, exposed through getRoot rather than as a public field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout clInfoRetry;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ConstraintLayout empty;

  /**
   * A nested binding rather than a raw view; the views inside that included layout are reached
   * through its own fields.
   */
  @NonNull
  public final FragmentDealBinding fragmentDeal;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBg2;

  @NonNull
  public final ImageView ivBg3;

  @NonNull
  public final ImageView ivCustomerService;

  @NonNull
  public final ImageView ivIconTop;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivProductSearch;

  @NonNull
  public final ConstraintLayout llAccountInfo;

  @NonNull
  public final ConstraintLayout llOpenLiveGuide;

  @NonNull
  public final FragmentTradesLoginBinding logCardTrade;

  @NonNull
  public final FragmentTradesLoginLiveAccountBinding loginLiveAccount;

  /**
   * Typed as plain View, so only the generic View API is available here without a cast.
   */
  @NonNull
  public final View mStatusBarView;

  @NonNull
  public final LayoutMarketMaintenanceBinding marketMaintenance;

  @NonNull
  public final FragmentTradesItemNotLoginBinding notLogCard;

  @NonNull
  public final ImageFilterView pbOpenAccount;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout topInfo;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvGetCouponHint;

  @NonNull
  public final TextView tvGoLiveBtn;

  @NonNull
  public final TextView tvOpenLiveAccountTitle;

  @NonNull
  public final TextView tvOrderRefresh;

  /**
   * A VerticalTextView, so the lookup in bind casts to that class and fails if the layout declares
   * another type under this id.
   */
  @NonNull
  public final VerticalTextView tvOrderType;

  /**
   * Only bind calls this, after every lookup has succeeded. Many arguments share a type, so
   * swapping two in the call would still compile but wire the wrong widget to a field; keep the
   * argument order in step with the parameter list.
   */
  private FragmentTradesBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout clInfoRetry,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull ConstraintLayout empty, @NonNull FragmentDealBinding fragmentDeal,
      @NonNull ImageView ivBg, @NonNull ImageView ivBg2, @NonNull ImageView ivBg3,
      @NonNull ImageView ivCustomerService, @NonNull ImageView ivIconTop, @NonNull ImageView ivLogo,
      @NonNull ImageView ivMessage, @NonNull ImageView ivProductSearch,
      @NonNull ConstraintLayout llAccountInfo, @NonNull ConstraintLayout llOpenLiveGuide,
      @NonNull FragmentTradesLoginBinding logCardTrade,
      @NonNull FragmentTradesLoginLiveAccountBinding loginLiveAccount,
      @NonNull View mStatusBarView, @NonNull LayoutMarketMaintenanceBinding marketMaintenance,
      @NonNull FragmentTradesItemNotLoginBinding notLogCard, @NonNull ImageFilterView pbOpenAccount,
      @NonNull ConstraintLayout titleBar, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout topInfo, @NonNull TextView tvDesc1, @NonNull TextView tvDesc2,
      @NonNull TextView tvGetCouponHint, @NonNull TextView tvGoLiveBtn,
      @NonNull TextView tvOpenLiveAccountTitle, @NonNull TextView tvOrderRefresh,
      @NonNull VerticalTextView tvOrderType) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.clInfoRetry = clInfoRetry;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.empty = empty;
    this.fragmentDeal = fragmentDeal;
    this.ivBg = ivBg;
    this.ivBg2 = ivBg2;
    this.ivBg3 = ivBg3;
    this.ivCustomerService = ivCustomerService;
    this.ivIconTop = ivIconTop;
    this.ivLogo = ivLogo;
    this.ivMessage = ivMessage;
    this.ivProductSearch = ivProductSearch;
    this.llAccountInfo = llAccountInfo;
    this.llOpenLiveGuide = llOpenLiveGuide;
    this.logCardTrade = logCardTrade;
    this.loginLiveAccount = loginLiveAccount;
    this.mStatusBarView = mStatusBarView;
    this.marketMaintenance = marketMaintenance;
    this.notLogCard = notLogCard;
    this.pbOpenAccount = pbOpenAccount;
    this.titleBar = titleBar;
    this.toolbar = toolbar;
    this.topInfo = topInfo;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvGetCouponHint = tvGetCouponHint;
    this.tvGoLiveBtn = tvGoLiveBtn;
    this.tvOpenLiveAccountTitle = tvOpenLiveAccountTitle;
    this.tvOrderRefresh = tvOrderRefresh;
    this.tvOrderType = tvOrderType;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the concrete root type
   * without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a parent and stays detached.
   */
  @NonNull
  public static FragmentTradesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTradesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so it returns the layout's own root and not parent;
    // parent, when given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_trades, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated tree whose root is a RelativeLayout containing all of the ids below, so
   * it works both after inflate and on a root inflated elsewhere.
   */
  @NonNull
  public static FragmentTradesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // A failed lookup breaks out of this labeled block to the throw below. A successful run cannot
    // reach that code, because the block ends in a return.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches the descendants of rootView. The target type is inferred from
      // the variable, so a view of another class under this id fails with ClassCastException
      // instead of the missing-view error.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.clInfoRetry;
      ConstraintLayout clInfoRetry = ViewBindings.findChildViewById(rootView, id);
      if (clInfoRetry == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.empty;
      ConstraintLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.fragmentDeal;
      // An included layout is first fetched as a plain View, then wrapped by its own binding.
      View fragmentDeal = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDeal == null) {
        break missingId;
      }
      // The nested bind checks the included layout's children and throws on its own. A failure
      // there names an id inside that layout, not fragmentDeal, and the same holds for the other
      // four nested bindings below.
      FragmentDealBinding binding_fragmentDeal = FragmentDealBinding.bind(fragmentDeal);

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // Field names drop underscores from ids, so iv_bg2 becomes ivBg2 and ivIcon_top becomes
      // ivIconTop; search the layout XML by the id written here.
      id = R.id.iv_bg2;
      ImageView ivBg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBg2 == null) {
        break missingId;
      }

      id = R.id.iv_bg3;
      ImageView ivBg3 = ViewBindings.findChildViewById(rootView, id);
      if (ivBg3 == null) {
        break missingId;
      }

      id = R.id.ivCustomerService;
      ImageView ivCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomerService == null) {
        break missingId;
      }

      id = R.id.ivIcon_top;
      ImageView ivIconTop = ViewBindings.findChildViewById(rootView, id);
      if (ivIconTop == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivMessage;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.iv_product_search;
      ImageView ivProductSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivProductSearch == null) {
        break missingId;
      }

      id = R.id.llAccountInfo;
      ConstraintLayout llAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (llAccountInfo == null) {
        break missingId;
      }

      id = R.id.llOpenLiveGuide;
      ConstraintLayout llOpenLiveGuide = ViewBindings.findChildViewById(rootView, id);
      if (llOpenLiveGuide == null) {
        break missingId;
      }

      id = R.id.logCardTrade;
      View logCardTrade = ViewBindings.findChildViewById(rootView, id);
      if (logCardTrade == null) {
        break missingId;
      }
      FragmentTradesLoginBinding binding_logCardTrade = FragmentTradesLoginBinding.bind(logCardTrade);

      id = R.id.loginLiveAccount;
      View loginLiveAccount = ViewBindings.findChildViewById(rootView, id);
      if (loginLiveAccount == null) {
        break missingId;
      }
      FragmentTradesLoginLiveAccountBinding binding_loginLiveAccount = FragmentTradesLoginLiveAccountBinding.bind(loginLiveAccount);

      id = R.id.mStatusBarView;
      View mStatusBarView = ViewBindings.findChildViewById(rootView, id);
      if (mStatusBarView == null) {
        break missingId;
      }

      id = R.id.marketMaintenance;
      View marketMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (marketMaintenance == null) {
        break missingId;
      }
      LayoutMarketMaintenanceBinding binding_marketMaintenance = LayoutMarketMaintenanceBinding.bind(marketMaintenance);

      id = R.id.notLogCard;
      View notLogCard = ViewBindings.findChildViewById(rootView, id);
      if (notLogCard == null) {
        break missingId;
      }
      FragmentTradesItemNotLoginBinding binding_notLogCard = FragmentTradesItemNotLoginBinding.bind(notLogCard);

      id = R.id.pb_open_account;
      ImageFilterView pbOpenAccount = ViewBindings.findChildViewById(rootView, id);
      if (pbOpenAccount == null) {
        break missingId;
      }

      id = R.id.titleBar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Unlike the other ids, this one comes from a library module's R class. findChildViewById
      // matches by integer id, so it resolves only if the layout's toolbar carries that same id
      // value.
      id = com.luck.picture.lib.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topInfo;
      ConstraintLayout topInfo = ViewBindings.findChildViewById(rootView, id);
      if (topInfo == null) {
        break missingId;
      }

      id = R.id.tvDesc1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tvDesc2;
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tvGetCouponHint;
      TextView tvGetCouponHint = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCouponHint == null) {
        break missingId;
      }

      id = R.id.tvGoLiveBtn;
      TextView tvGoLiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvGoLiveBtn == null) {
        break missingId;
      }

      id = R.id.tvOpenLiveAccountTitle;
      TextView tvOpenLiveAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenLiveAccountTitle == null) {
        break missingId;
      }

      id = R.id.tvOrderRefresh;
      TextView tvOrderRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderRefresh == null) {
        break missingId;
      }

      id = R.id.tvOrderType;
      VerticalTextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
        break missingId;
      }

      // The root cast runs only after every lookup has passed; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new FragmentTradesBinding((RelativeLayout) rootView, appBarLayout, clInfoRetry,
          collapsingToolbarLayout, empty, binding_fragmentDeal, ivBg, ivBg2, ivBg3,
          ivCustomerService, ivIconTop, ivLogo, ivMessage, ivProductSearch, llAccountInfo,
          llOpenLiveGuide, binding_logCardTrade, binding_loginLiveAccount, mStatusBarView,
          binding_marketMaintenance, binding_notLogCard, pbOpenAccount, titleBar, toolbar, topInfo,
          tvDesc1, tvDesc2, tvGetCouponHint, tvGoLiveBtn, tvOpenLiveAccountTitle, tvOrderRefresh,
          tvOrderType);
    }
    // Reached only through a break, with id still holding the failed lookup. For example, if the
    // first five views are present but ivBg is absent, id is R.id.ivBg and the name has the form
    // package:id/ivBg. getResourceName throws Resources.NotFoundException for an id these
    // resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: a missing view always ends in this exception, which propagates to
    // whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
