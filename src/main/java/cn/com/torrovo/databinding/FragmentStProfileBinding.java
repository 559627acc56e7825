/*
 * Wraps the profile fragment layout, giving typed access to its header, title bar, banner area,
 * copy-trader entries, refresh and scroll containers and several labels and icons. Callers inflate
 * through either inflate method or pass an existing root to bind. bind looks up nineteen children
 * one after another inside a labeled block. Three of them are included layouts, which it wraps in
 * their own binding objects so their inner views are reached through nested fields. If any lookup
 * comes back null, control leaves the block and bind throws, naming the first missing resource;
 * otherwise all references go into a single immutable object.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.ObservableScrollView;
import com.quavalor.vau.base.ui.widget.BannerIndicatorView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public final class FragmentStProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clParent;

  /**
   * These are nested bindings, like includeHeader and loginTitleView, rather than raw views. Each
   * is built by passing the included layout's root view to that binding's bind method.
   */
  @NonNull
  public final IncludeProfileTypeBottomStBinding include10;

  @NonNull
  public final IncludeFragmentMineHeaderBinding includeHeader;

  @NonNull
  public final ImageView ivAccountLv;

  @NonNull
  public final ImageView ivBecomeCopyTrader;

  @NonNull
  public final ImageView ivEventNet;

  @NonNull
  public final LinearLayoutCompat llCopyTrader;

  @NonNull
  public final LinearLayoutCompat llCopyTrader2;

  @NonNull
  public final RelativeLayout llGearRank;

  @NonNull
  public final IncludeMainTitleBinding loginTitleView;

  @NonNull
  public final Banner mBanner;

  @NonNull
  public final CardView mBannerCardView;

  @NonNull
  public final BannerIndicatorView mIndicator;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final ObservableScrollView mScrollView;

  /**
   * This field is typed only as View, so anything beyond the base View API needs a cast by the
   * caller.
   */
  @NonNull
  public final View parentStatusBarView;

  @NonNull
  public final TextView tvBecomeCopyTrader;

  @NonNull
  public final TextView tvCommission;

  @NonNull
  public final TextView tvGear;

  @NonNull
  public final TextView tvPerformance;

  private FragmentStProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent,
      @NonNull IncludeProfileTypeBottomStBinding include10,
      @NonNull IncludeFragmentMineHeaderBinding includeHeader, @NonNull ImageView ivAccountLv,
      @NonNull ImageView ivBecomeCopyTrader, @NonNull ImageView ivEventNet,
      @NonNull LinearLayoutCompat llCopyTrader, @NonNull LinearLayoutCompat llCopyTrader2,
      @NonNull RelativeLayout llGearRank, @NonNull IncludeMainTitleBinding loginTitleView,
      @NonNull Banner mBanner, @NonNull CardView mBannerCardView,
      @NonNull BannerIndicatorView mIndicator, @NonNull SmartRefreshLayout mRefreshLayout,
      @NonNull ObservableScrollView mScrollView, @NonNull View parentStatusBarView,
      @NonNull TextView tvBecomeCopyTrader, @NonNull TextView tvCommission,
      @NonNull TextView tvGear, @NonNull TextView tvPerformance) {
    // The constructor is private, so bind is its only caller and all existence checks happen there
    // before any field is set.
    this.rootView = rootView;
    this.clParent = clParent;
    this.include10 = include10;
    this.includeHeader = includeHeader;
    this.ivAccountLv = ivAccountLv;
    this.ivBecomeCopyTrader = ivBecomeCopyTrader;
    this.ivEventNet = ivEventNet;
    this.llCopyTrader = llCopyTrader;
    this.llCopyTrader2 = llCopyTrader2;
    this.llGearRank = llGearRank;
    this.loginTitleView = loginTitleView;
    this.mBanner = mBanner;
    this.mBannerCardView = mBannerCardView;
    this.mIndicator = mIndicator;
    this.mRefreshLayout = mRefreshLayout;
    this.mScrollView = mScrollView;
    this.parentStatusBarView = parentStatusBarView;
    this.tvBecomeCopyTrader = tvBecomeCopyTrader;
    this.tvCommission = tvCommission;
    this.tvGear = tvGear;
    this.tvPerformance = tvPerformance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated here must contain every id that bind requires, or the call ends in an
    // exception instead of a binding.
    View root = inflater.inflate(R.layout.fragment_st_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clParent is the root cast to ConstraintLayout, not a child lookup, so it refers to the
      // same object as rootView.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.include10;
      // findChildViewById searches the root's descendants. The include is found by the id set on
      // its include tag, and the view it returns becomes the root for the nested binding below.
      View include10 = ViewBindings.findChildViewById(rootView, id);
      if (include10 == null) {
        break missingId;
      }
      // Wrapping happens right after the null check, so nested bind runs only on a view that was
      // actually found.
      IncludeProfileTypeBottomStBinding binding_include10 = IncludeProfileTypeBottomStBinding.bind(include10);

      id = R.id.includeHeader;
      View includeHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeHeader == null) {
        break missingId;
      }
      IncludeFragmentMineHeaderBinding binding_includeHeader = IncludeFragmentMineHeaderBinding.bind(includeHeader);

      // Layout ids written in snake case map to camel-case fields here, for example iv_account_lv
      // to ivAccountLv. Renaming an id in the layout therefore changes both the R.id constant and
      // this lookup.
      id = R.id.iv_account_lv;
      ImageView ivAccountLv = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountLv == null) {
        break missingId;
      }

      id = R.id.iv_become_copy_trader;
      ImageView ivBecomeCopyTrader = ViewBindings.findChildViewById(rootView, id);
      if (ivBecomeCopyTrader == null) {
        break missingId;
      }

      id = R.id.ivEventNet;
      ImageView ivEventNet = ViewBindings.findChildViewById(rootView, id);
      if (ivEventNet == null) {
        break missingId;
      }

      id = R.id.llCopyTrader;
      LinearLayoutCompat llCopyTrader = ViewBindings.findChildViewById(rootView, id);
      if (llCopyTrader == null) {
        break missingId;
      }

      id = R.id.llCopyTrader2;
      LinearLayoutCompat llCopyTrader2 = ViewBindings.findChildViewById(rootView, id);
      if (llCopyTrader2 == null) {
        break missingId;
      }

      id = R.id.ll_gear_rank;
      RelativeLayout llGearRank = ViewBindings.findChildViewById(rootView, id);
      if (llGearRank == null) {
        break missingId;
      }

      // The title bar is an include as well, so it is handled the same way as include10 and
      // includeHeader: find the view, then wrap it.
      id = R.id.login_title_view;
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

      // The banner, its card container and its indicator are three separate required lookups.
      // Removing any one of them from the layout makes the whole bind fail.
      id = R.id.mBanner;
      Banner mBanner = ViewBindings.findChildViewById(rootView, id);
      if (mBanner == null) {
        break missingId;
      }

      id = R.id.mBannerCardView;
      CardView mBannerCardView = ViewBindings.findChildViewById(rootView, id);
      if (mBannerCardView == null) {
        break missingId;
      }

      id = R.id.mIndicator;
      BannerIndicatorView mIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mIndicator == null) {
        break missingId;
      }

      id = R.id.mRefreshLayout;
      SmartRefreshLayout mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.mScrollView;
      ObservableScrollView mScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mScrollView == null) {
        break missingId;
      }

      id = R.id.parentStatusBarView;
      View parentStatusBarView = ViewBindings.findChildViewById(rootView, id);
      if (parentStatusBarView == null) {
        break missingId;
      }

      id = R.id.tvBecomeCopyTrader;
      TextView tvBecomeCopyTrader = ViewBindings.findChildViewById(rootView, id);
      if (tvBecomeCopyTrader == null) {
        break missingId;
      }

      id = R.id.tvCommission;
      TextView tvCommission = ViewBindings.findChildViewById(rootView, id);
      if (tvCommission == null) {
        break missingId;
      }

      id = R.id.tvGear;
      TextView tvGear = ViewBindings.findChildViewById(rootView, id);
      if (tvGear == null) {
        break missingId;
      }

      id = R.id.tvPerformance;
      TextView tvPerformance = ViewBindings.findChildViewById(rootView, id);
      if (tvPerformance == null) {
        break missingId;
      }

      // This line is reached only when all nineteen lookups succeeded. The constructor receives
      // the root twice, once as rootView and once as clParent.
      return new FragmentStProfileBinding((ConstraintLayout) rootView, clParent, binding_include10,
          binding_includeHeader, ivAccountLv, ivBecomeCopyTrader, ivEventNet, llCopyTrader,
          llCopyTrader2, llGearRank, binding_loginTitleView, mBanner, mBannerCardView, mIndicator,
          mRefreshLayout, mScrollView, parentStatusBarView, tvBecomeCopyTrader, tvCommission,
          tvGear, tvPerformance);
    }
    // getResourceName formats the id as package:type/entry. For example, a missing tvGear produces
    // "Missing required view with ID: <package>:id/tvGear".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
