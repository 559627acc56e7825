/*
 * Binds the fragment_profile layout: a ConstraintLayout root, nine plain child views, and three
 * included sub-layouts, each wrapped in its own binding class. inflate creates the tree and passes
 * it to bind, which casts the root and then searches for twelve ids in a fixed order. For each
 * include, bind finds the included root by id and calls that binding's bind on it. Any exception
 * from a nested bind propagates straight out of this one.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.ObservableScrollView;
import com.quavalor.vau.base.ui.widget.BannerIndicatorView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; bind assigns the cast root to both fields.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout ctlCouponManagement;

  @NonNull
  public final ImageFilterView ifvCoupon;

  /**
   * Nested binding built from the view with id include10; it gives typed access to the views of
   * that included layout.
   */
  @NonNull
  public final IncludeProfileTypeBottomBinding include10;

  @NonNull
  public final IncludeFragmentMineHeaderBinding includeHeader;

  @NonNull
  public final ImageView ivEventNet;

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
   * A plain View with no narrower type; bind only checks that it is present.
   */
  @NonNull
  public final View parentStatusBarView;

  private FragmentProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull ConstraintLayout ctlCouponManagement,
      @NonNull ImageFilterView ifvCoupon,
      @NonNull IncludeProfileTypeBottomBinding include10,
      @NonNull IncludeFragmentMineHeaderBinding includeHeader, @NonNull ImageView ivEventNet,
      @NonNull IncludeMainTitleBinding loginTitleView, @NonNull Banner mBanner,
      @NonNull CardView mBannerCardView, @NonNull BannerIndicatorView mIndicator,
      @NonNull SmartRefreshLayout mRefreshLayout, @NonNull ObservableScrollView mScrollView,
      @NonNull View parentStatusBarView) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.ctlCouponManagement = ctlCouponManagement;
    this.ifvCoupon = ifvCoupon;
    this.include10 = include10;
    this.includeHeader = includeHeader;
    this.ivEventNet = ivEventNet;
    this.loginTitleView = loginTitleView;
    this.mBanner = mBanner;
    this.mBannerCardView = mBannerCardView;
    this.mIndicator = mIndicator;
    this.mRefreshLayout = mRefreshLayout;
    this.mScrollView = mScrollView;
    this.parentStatusBarView = parentStatusBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root. addView below attaches it when asked and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast first, inside the labelled block, so a root that is not a
      // ConstraintLayout throws ClassCastException before any child is searched.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.ctlCouponManagement;
      ConstraintLayout ctlCouponManagement = ViewBindings.findChildViewById(rootView, id);
      if (ctlCouponManagement == null) {
        break missingId;
      }

      id = R.id.ifvCoupon;
      ImageFilterView ifvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ifvCoupon == null) {
        break missingId;
      }

      id = R.id.include10;
      // Found as a plain View because the field keeps the nested binding, not the included root
      // itself.
      View include10 = ViewBindings.findChildViewById(rootView, id);
      if (include10 == null) {
        break missingId;
      }
      // The nested bind runs at once, before later ids are checked, so an exception from it leaves
      // the remaining lookups unrun.
      IncludeProfileTypeBottomBinding binding_include10 = IncludeProfileTypeBottomBinding.bind(include10);

      id = R.id.includeHeader;
      View includeHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeHeader == null) {
        break missingId;
      }
      IncludeFragmentMineHeaderBinding binding_includeHeader = IncludeFragmentMineHeaderBinding.bind(includeHeader);

      id = R.id.ivEventNet;
      ImageView ivEventNet = ViewBindings.findChildViewById(rootView, id);
      if (ivEventNet == null) {
        break missingId;
      }

      id = R.id.login_title_view;
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      // Here login_title_view is bound with IncludeMainTitleBinding, whereas the register screen
      // binds the same id with IncludeLoginTitleBinding.
      IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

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

      // All twelve lookups have succeeded; the nested bindings, rather than the included views, go
      // to the constructor.
      return new FragmentProfileBinding((ConstraintLayout) rootView, clParent, ctlCouponManagement,
          ifvCoupon, binding_include10, binding_includeHeader, ivEventNet, binding_loginTitleView,
          mBanner, mBannerCardView, mIndicator, mRefreshLayout, mScrollView, parentStatusBarView);
    }
    // Converts the first id that failed in this class to its resource name. For example, a missing
    // mBanner gives a message ending in ':id/mBanner'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
