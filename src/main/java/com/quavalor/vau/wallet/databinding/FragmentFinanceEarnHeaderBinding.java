/*
 * Binds the fragment_finance_earn_header layout to typed references for its twenty-nine required
 * descendants plus the LinearLayout root. inflate produces a detached tree, optionally adds it to
 * a parent, and delegates to bind. bind resolves each id in field-name order, casts to the
 * declared widget class, and stops at the first id not found. Only when every lookup succeeds does
 * the private constructor copy the references into final public fields. Several XML ids are
 * snake_case while their fields are camelCase, which matters when searching the layout for a
 * field.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.base.ui.widget.DashLineTextView;
import com.quavalor.vau.common.widget.IndicatorNumView;
import com.quavalor.vau.wallet.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuFontTextView;
import com.torrovo.ui.component.AuMotionText;
import com.torrovo.ui.component.AuSortBar;
import com.youth.banner.Banner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFinanceEarnHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot(). It is the same object bind received, cast to LinearLayout, and the
   * ancestor of every other field's view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AuFontTextView badgeNewDual;

  /**
   * Looked up by the XML id cl_login_header; the field name is its camelCase form.
   */
  @NonNull
  public final ConstraintLayout clLoginHeader;

  @NonNull
  public final FrameLayout flProductTabWrapper;

  @NonNull
  public final IndicatorNumView indicator;

  /**
   * Typed as the framework ImageView rather than AppCompatImageView like ivDeposit and ivEyes, so
   * the view in the layout only has to extend ImageView.
   */
  @NonNull
  public final ImageView iv;

  @NonNull
  public final AppCompatImageView ivDeposit;

  @NonNull
  public final AppCompatImageView ivEyes;

  /**
   * Held as a plain View, unlike ivEyes. The lookup applies no cast, so any view class with this
   * id is accepted, and callers get only View methods.
   */
  @NonNull
  public final View ivEyesExpend;

  @NonNull
  public final ConstraintLayout layoutBanner;

  @NonNull
  public final LinearLayout llCoin;

  @NonNull
  public final LinearLayout llNeedLogin;

  @NonNull
  public final LinearLayout llProductEmpty;

  @NonNull
  public final LinearLayout llProductTab;

  @NonNull
  public final LinearLayout llRecommend;

  @NonNull
  public final LinearLayout llRecommendCards;

  @NonNull
  public final Banner mBanner;

  @NonNull
  public final FrameLayout mCardView;

  @NonNull
  public final AuSortBar sortBar;

  /**
   * Dual Investment tab
   */
  @NonNull
  public final AuFontTextView tabDualInvestment;

  @NonNull
  public final AuFontTextView tabFlexible;

  @NonNull
  public final AuFontTextView tvAprLabel;

  @NonNull
  public final DashLineTextView tvEquityTitle;

  @NonNull
  public final AuMotionText tvEquityValue;

  @NonNull
  public final AuFontTextView tvFinancial;

  @NonNull
  public final AuButton tvLogin;

  @NonNull
  public final AuFontTextView tvProductSectionTitle;

  @NonNull
  public final AuFontTextView tvRecommendTitle;

  /**
   * A plain TextView, while tvTotalPnLValue is an AppCompatTextView. Each field's class is the
   * cast used in bind, so changing the widget in XML to an unrelated class breaks binding.
   */
  @NonNull
  public final TextView tvTotalPnL;

  @NonNull
  public final AppCompatTextView tvTotalPnLValue;

  /**
   * Positional constructor with thirty parameters, seven of them AuFontTextView and six
   * LinearLayout besides the root. The argument list in bind must follow this order exactly,
   * because a swap between same-typed views compiles and binds the wrong widget.
   */
  private FragmentFinanceEarnHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AuFontTextView badgeNewDual, @NonNull ConstraintLayout clLoginHeader,
      @NonNull FrameLayout flProductTabWrapper, @NonNull IndicatorNumView indicator,
      @NonNull ImageView iv, @NonNull AppCompatImageView ivDeposit,
      @NonNull AppCompatImageView ivEyes, @NonNull View ivEyesExpend,
      @NonNull ConstraintLayout layoutBanner, @NonNull LinearLayout llCoin,
      @NonNull LinearLayout llNeedLogin, @NonNull LinearLayout llProductEmpty,
      @NonNull LinearLayout llProductTab, @NonNull LinearLayout llRecommend,
      @NonNull LinearLayout llRecommendCards, @NonNull Banner mBanner,
      @NonNull FrameLayout mCardView, @NonNull AuSortBar sortBar,
      @NonNull AuFontTextView tabDualInvestment, @NonNull AuFontTextView tabFlexible,
      @NonNull AuFontTextView tvAprLabel, @NonNull DashLineTextView tvEquityTitle,
      @NonNull AuMotionText tvEquityValue, @NonNull AuFontTextView tvFinancial,
      @NonNull AuButton tvLogin, @NonNull AuFontTextView tvProductSectionTitle,
      @NonNull AuFontTextView tvRecommendTitle, @NonNull TextView tvTotalPnL,
      @NonNull AppCompatTextView tvTotalPnLValue) {
    this.rootView = rootView;
    this.badgeNewDual = badgeNewDual;
    this.clLoginHeader = clLoginHeader;
    this.flProductTabWrapper = flProductTabWrapper;
    this.indicator = indicator;
    this.iv = iv;
    this.ivDeposit = ivDeposit;
    this.ivEyes = ivEyes;
    this.ivEyesExpend = ivEyesExpend;
    this.layoutBanner = layoutBanner;
    this.llCoin = llCoin;
    this.llNeedLogin = llNeedLogin;
    this.llProductEmpty = llProductEmpty;
    this.llProductTab = llProductTab;
    this.llRecommend = llRecommend;
    this.llRecommendCards = llRecommendCards;
    this.mBanner = mBanner;
    this.mCardView = mCardView;
    this.sortBar = sortBar;
    this.tabDualInvestment = tabDualInvestment;
    this.tabFlexible = tabFlexible;
    this.tvAprLabel = tvAprLabel;
    this.tvEquityTitle = tvEquityTitle;
    this.tvEquityValue = tvEquityValue;
    this.tvFinancial = tvFinancial;
    this.tvLogin = tvLogin;
    this.tvProductSectionTitle = tvProductSectionTitle;
    this.tvRecommendTitle = tvRecommendTitle;
    this.tvTotalPnL = tvTotalPnL;
    this.tvTotalPnLValue = tvTotalPnLValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFinanceEarnHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout_ attributes are not turned into layout params. Use
    // the three-argument form when the result goes into a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFinanceEarnHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the returned root is the layout's own LinearLayout, which
    // bind needs. Attaching is done afterwards by addView, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_finance_earn_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFinanceEarnHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup either succeeds or breaks out of this block. Breaking out is the only way to
    // reach the throw below, and at that point id holds the id that failed.
    missingId: {
      // findChildViewById searches the root's descendants, not the root itself, and returns the
      // first match, so a duplicated id in the layout binds whichever copy the search reaches
      // first.
      id = R.id.badgeNewDual;
      AuFontTextView badgeNewDual = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (badgeNewDual == null) {
        break missingId;
      }

      id = R.id.cl_login_header;
      ConstraintLayout clLoginHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clLoginHeader == null) {
        break missingId;
      }

      id = R.id.flProductTabWrapper;
      FrameLayout flProductTabWrapper = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flProductTabWrapper == null) {
        break missingId;
      }

      id = R.id.indicator;
      IndicatorNumView indicator = (IndicatorNumView) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ivDeposit;
      AppCompatImageView ivDeposit = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDeposit == null) {
        break missingId;
      }

      id = R.id.ivEyes;
      AppCompatImageView ivEyes = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEyes == null) {
        break missingId;
      }

      id = R.id.ivEyesExpend;
      View ivEyesExpend = ViewBindings.findChildViewById(rootView, id);
      if (ivEyesExpend == null) {
        break missingId;
      }

      // XML id layout_banner. As with cl_login_header, ll_coin, ll_need_login, ll_recommend and
      // tv_financial, the snake_case id differs from the field name.
      id = R.id.layout_banner;
      ConstraintLayout layoutBanner = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }

      id = R.id.ll_coin;
      LinearLayout llCoin = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCoin == null) {
        break missingId;
      }

      id = R.id.ll_need_login;
      LinearLayout llNeedLogin = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNeedLogin == null) {
        break missingId;
      }

      id = R.id.llProductEmpty;
      LinearLayout llProductEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llProductEmpty == null) {
        break missingId;
      }

      id = R.id.llProductTab;
      LinearLayout llProductTab = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llProductTab == null) {
        break missingId;
      }

      id = R.id.ll_recommend;
      LinearLayout llRecommend = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRecommend == null) {
        break missingId;
      }

      id = R.id.llRecommendCards;
      LinearLayout llRecommendCards = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRecommendCards == null) {
        break missingId;
      }

      id = R.id.mBanner;
      Banner mBanner = (Banner) ViewBindings.findChildViewById(rootView, id);
      if (mBanner == null) {
        break missingId;
      }

      id = R.id.mCardView;
      FrameLayout mCardView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mCardView == null) {
        break missingId;
      }

      id = R.id.sortBar;
      AuSortBar sortBar = (AuSortBar) ViewBindings.findChildViewById(rootView, id);
      if (sortBar == null) {
        break missingId;
      }

      id = R.id.tabDualInvestment;
      AuFontTextView tabDualInvestment = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tabDualInvestment == null) {
        break missingId;
      }

      id = R.id.tabFlexible;
      AuFontTextView tabFlexible = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tabFlexible == null) {
        break missingId;
      }

      id = R.id.tvAprLabel;
      AuFontTextView tvAprLabel = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAprLabel == null) {
        break missingId;
      }

      id = R.id.tvEquityTitle;
      DashLineTextView tvEquityTitle = (DashLineTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEquityTitle == null) {
        break missingId;
      }

      id = R.id.tvEquityValue;
      AuMotionText tvEquityValue = (AuMotionText) ViewBindings.findChildViewById(rootView, id);
      if (tvEquityValue == null) {
        break missingId;
      }

      id = R.id.tv_financial;
      AuFontTextView tvFinancial = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFinancial == null) {
        break missingId;
      }

      // The declared class is AuButton, and the cast follows the class, so the layout must hold an
      // AuButton or a subclass under this id.
      id = R.id.tvLogin;
      AuButton tvLogin = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvProductSectionTitle;
      AuFontTextView tvProductSectionTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProductSectionTitle == null) {
        break missingId;
      }

      id = R.id.tvRecommendTitle;
      AuFontTextView tvRecommendTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalPnL;
      TextView tvTotalPnL = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPnL == null) {
        break missingId;
      }

      id = R.id.tvTotalPnLValue;
      AppCompatTextView tvTotalPnLValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPnLValue == null) {
        break missingId;
      }

      // All twenty-nine found views and the cast root are passed in constructor order. A root that
      // is not a LinearLayout throws ClassCastException here, after every child lookup has passed.
      return new FragmentFinanceEarnHeaderBinding((LinearLayout) rootView, badgeNewDual, clLoginHeader, flProductTabWrapper, indicator, iv, ivDeposit, ivEyes, ivEyesExpend, layoutBanner, llCoin, llNeedLogin, llProductEmpty, llProductTab, llRecommend, llRecommendCards, mBanner, mCardView, sortBar, tabDualInvestment, tabFlexible, tvAprLabel, tvEquityTitle, tvEquityValue, tvFinancial, tvLogin, tvProductSectionTitle, tvRecommendTitle, tvTotalPnL, tvTotalPnLValue);
    }
    // getResourceName yields the package:type/entry form, so a missing banner gives a message
    // ending in id/mBanner. For snake_case ids such as ll_coin, the message shows the XML
    // spelling, not the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
