/*
 * Wraps the fragment_order_theme_st layout, a ConstraintLayout-rooted screen with an included
 * title layout, a custom tab strip over a classic ViewPager, and four text views. inflate builds
 * the tree and hands its root to bind. bind checks each required child in turn, wraps the include
 * in IncludeMainTitleBinding and builds the immutable binding; if a child is missing, it throws
 * instead.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.tablayout.TabLayout;

public final class FragmentOrderThemeStBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the include's binding object rather than the include's root view.
   */
  @NonNull
  public final IncludeMainTitleBinding loginTitleView;

  @NonNull
  public final View mStatusBarView;

  @NonNull
  public final TabLayout mTabLayout;

  /**
   * The androidx.viewpager ViewPager rather than ViewPager2, so its adapter must be a
   * PagerAdapter.
   */
  @NonNull
  public final ViewPager mViewPager;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvEquity;

  @NonNull
  public final TextView tvNewOrder;

  @NonNull
  public final TextView tvSocialTrading;

  /**
   * Only bind calls this, so every field is non-null. The four trailing TextView arguments share a
   * type, so passing them in the wrong order would still compile.
   */
  private FragmentOrderThemeStBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeMainTitleBinding loginTitleView, @NonNull View mStatusBarView,
      @NonNull TabLayout mTabLayout, @NonNull ViewPager mViewPager, @NonNull TextView tvCurrency,
      @NonNull TextView tvEquity, @NonNull TextView tvNewOrder, @NonNull TextView tvSocialTrading) {
    this.rootView = rootView;
    this.loginTitleView = loginTitleView;
    this.mStatusBarView = mStatusBarView;
    this.mTabLayout = mTabLayout;
    this.mViewPager = mViewPager;
    this.tvCurrency = tvCurrency;
    this.tvEquity = tvEquity;
    this.tvNewOrder = tvNewOrder;
    this.tvSocialTrading = tvSocialTrading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderThemeStBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderThemeStBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout root is returned; the manual addView below needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_order_theme_st, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderThemeStBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so on a break id names the view that was absent. For
    // example, if mTabLayout is missing, the exception names mTabLayout and no later lookup runs.
    missingId: {
      id = R.id.login_title_view;
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so IncludeMainTitleBinding.bind never gets
      // null.
      IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

      id = R.id.mStatusBarView;
      View mStatusBarView = ViewBindings.findChildViewById(rootView, id);
      if (mStatusBarView == null) {
        break missingId;
      }

      id = R.id.mTabLayout;
      // This is the custom TabLayout imported from the common view package, so a layout using the
      // Material widget under this ID fails the cast.
      TabLayout mTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTabLayout == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      ViewPager mViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      id = R.id.tvCurrency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tvEquity;
      TextView tvEquity = ViewBindings.findChildViewById(rootView, id);
      if (tvEquity == null) {
        break missingId;
      }

      id = R.id.tvNewOrder;
      TextView tvNewOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvNewOrder == null) {
        break missingId;
      }

      id = R.id.tvSocialTrading;
      TextView tvSocialTrading = ViewBindings.findChildViewById(rootView, id);
      if (tvSocialTrading == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException; the include
      // is passed as its binding, not as the raw view.
      return new FragmentOrderThemeStBinding((ConstraintLayout) rootView, binding_loginTitleView,
          mStatusBarView, mTabLayout, mViewPager, tvCurrency, tvEquity, tvNewOrder,
          tvSocialTrading);
    }
    // Only a break leads here, with id still holding the unresolved resource, which
    // getResourceName turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
