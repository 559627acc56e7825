/*
 * Holds the views of the activity_authentication layout in typed, final fields. A caller uses one
 * of the two inflate methods, both of which end in bind, or passes an already inflated root
 * straight to bind. bind looks up every required id in a fixed order and builds the instance
 * through the private constructor only when all twenty-two child views are found. Otherwise it
 * throws, naming the first id it could not find. Each field is set once, so a binding stays tied
 * to the single view tree it was built from.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.base.ui.widget.tablayout.DslTabLayout;
import com.quavalor.vau.user.R;
import com.torrovo.ui.component.AuBadge;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each public field is one required view of the layout, typed as the class bind casts it to. None
 * can be null on a built instance, because bind never reaches the constructor with a gap.
 */
public final class ActivityAuthenticationBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, so callers reach the top-level
   * ConstraintLayout through the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivIcon;

  @NonNull
  public final View line;

  /**
   * Unlike the other line fields this one is a Guideline, so bind casts it, and a plain View
   * carrying this id would fail with ClassCastException.
   */
  @NonNull
  public final Guideline line70;

  @NonNull
  public final View lineFeatures;

  @NonNull
  public final View lineIcon;

  @NonNull
  public final View lineTitleBottom;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final DslTabLayout mTabLayout;

  @NonNull
  public final ViewPager2 mViewPager;

  @NonNull
  public final NestedScrollView nsView;

  @NonNull
  public final AppCompatTextView tvFeaturesTitle;

  @NonNull
  public final AppCompatTextView tvLv1Title;

  @NonNull
  public final AppCompatTextView tvLv2Title;

  @NonNull
  public final AppCompatTextView tvTitleAcount;

  @NonNull
  public final AppCompatTextView tvTitleBank;

  @NonNull
  public final AppCompatTextView tvTitleDeposit;

  @NonNull
  public final AppCompatTextView tvTitleTrade;

  @NonNull
  public final AppCompatTextView tvTitleWithdrawal;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final AuBadge tvVerifiedLv1State;

  @NonNull
  public final AuBadge tvVerifiedLv2State;

  @NonNull
  public final AuBadge tvVerifiedState;

  /**
   * Private, so bind is the only way to get an instance. Its argument order must match the single
   * call at the end of bind, because many parameters share a type and a swap between them would
   * still compile.
   */
  private ActivityAuthenticationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivIcon, @NonNull View line, @NonNull Guideline line70,
      @NonNull View lineFeatures, @NonNull View lineIcon, @NonNull View lineTitleBottom,
      @NonNull HeaderBar mHeaderBar, @NonNull DslTabLayout mTabLayout,
      @NonNull ViewPager2 mViewPager, @NonNull NestedScrollView nsView,
      @NonNull AppCompatTextView tvFeaturesTitle, @NonNull AppCompatTextView tvLv1Title,
      @NonNull AppCompatTextView tvLv2Title, @NonNull AppCompatTextView tvTitleAcount,
      @NonNull AppCompatTextView tvTitleBank, @NonNull AppCompatTextView tvTitleDeposit,
      @NonNull AppCompatTextView tvTitleTrade, @NonNull AppCompatTextView tvTitleWithdrawal,
      @NonNull TextView tvUserName, @NonNull AuBadge tvVerifiedLv1State,
      @NonNull AuBadge tvVerifiedLv2State, @NonNull AuBadge tvVerifiedState) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.line = line;
    this.line70 = line70;
    this.lineFeatures = lineFeatures;
    this.lineIcon = lineIcon;
    this.lineTitleBottom = lineTitleBottom;
    this.mHeaderBar = mHeaderBar;
    this.mTabLayout = mTabLayout;
    this.mViewPager = mViewPager;
    this.nsView = nsView;
    this.tvFeaturesTitle = tvFeaturesTitle;
    this.tvLv1Title = tvLv1Title;
    this.tvLv2Title = tvLv2Title;
    this.tvTitleAcount = tvTitleAcount;
    this.tvTitleBank = tvTitleBank;
    this.tvTitleDeposit = tvTitleDeposit;
    this.tvTitleTrade = tvTitleTrade;
    this.tvTitleWithdrawal = tvTitleWithdrawal;
    this.tvUserName = tvUserName;
    this.tvVerifiedLv1State = tvVerifiedLv1State;
    this.tvVerifiedLv2State = tvVerifiedLv2State;
    this.tvVerifiedState = tvVerifiedState;
  }

  /**
   * Returns the same root that bind was given, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller must place getRoot into a window or
   * container itself.
   */
  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attaching is fixed at false here. The inflater can then build
    // layout params from the parent, while attaching is left to the check below.
    View root = inflater.inflate(R.layout.activity_authentication, parent, false);
    // Attaching needs a non-null parent: with attachToParent true and parent null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing a required id fails the same way whether it
    // was inflated here or elsewhere.
    return bind(root);
  }

  @NonNull
  public static ActivityAuthenticationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The labeled block lets any lookup jump straight to the error code after it. Reaching the
    // return inside means every lookup succeeded.
    missingId: {
      id = R.id.ivIcon;
      // Lookups run in field order, and each one sets id first. If both ivIcon and tvUserName were
      // absent, id would still hold R.id.ivIcon when the break fires, so only the first gap is
      // reported.
      ShapeableImageView ivIcon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.line;
      // Declared as plain View, so no cast is made and any view class with this id is accepted.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line70;
      Guideline line70 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (line70 == null) {
        break missingId;
      }

      id = R.id.lineFeatures;
      View lineFeatures = ViewBindings.findChildViewById(rootView, id);
      if (lineFeatures == null) {
        break missingId;
      }

      id = R.id.lineIcon;
      View lineIcon = ViewBindings.findChildViewById(rootView, id);
      if (lineIcon == null) {
        break missingId;
      }

      id = R.id.lineTitleBottom;
      View lineTitleBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineTitleBottom == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.mTabLayout;
      DslTabLayout mTabLayout = (DslTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (mTabLayout == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      ViewPager2 mViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      id = R.id.nsView;
      NestedScrollView nsView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nsView == null) {
        break missingId;
      }

      id = R.id.tvFeaturesTitle;
      AppCompatTextView tvFeaturesTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFeaturesTitle == null) {
        break missingId;
      }

      id = R.id.tvLv1Title;
      AppCompatTextView tvLv1Title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLv1Title == null) {
        break missingId;
      }

      id = R.id.tvLv2Title;
      AppCompatTextView tvLv2Title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLv2Title == null) {
        break missingId;
      }

      id = R.id.tvTitleAcount;
      AppCompatTextView tvTitleAcount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAcount == null) {
        break missingId;
      }

      id = R.id.tvTitleBank;
      AppCompatTextView tvTitleBank = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBank == null) {
        break missingId;
      }

      id = R.id.tvTitleDeposit;
      AppCompatTextView tvTitleDeposit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDeposit == null) {
        break missingId;
      }

      id = R.id.tvTitleTrade;
      AppCompatTextView tvTitleTrade = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTrade == null) {
        break missingId;
      }

      id = R.id.tvTitleWithdrawal;
      AppCompatTextView tvTitleWithdrawal = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleWithdrawal == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvVerifiedLv1State;
      AuBadge tvVerifiedLv1State = (AuBadge) ViewBindings.findChildViewById(rootView, id);
      if (tvVerifiedLv1State == null) {
        break missingId;
      }

      id = R.id.tvVerifiedLv2State;
      AuBadge tvVerifiedLv2State = (AuBadge) ViewBindings.findChildViewById(rootView, id);
      if (tvVerifiedLv2State == null) {
        break missingId;
      }

      id = R.id.tvVerifiedState;
      AuBadge tvVerifiedState = (AuBadge) ViewBindings.findChildViewById(rootView, id);
      if (tvVerifiedState == null) {
        break missingId;
      }

      // The root cast comes last, after every child was found. A root that is not a
      // ConstraintLayout fails here with ClassCastException rather than with the missing-view
      // error.
      return new ActivityAuthenticationBinding((ConstraintLayout) rootView, ivIcon, line, line70,
          lineFeatures, lineIcon, lineTitleBottom, mHeaderBar, mTabLayout, mViewPager, nsView,
          tvFeaturesTitle, tvLv1Title, tvLv2Title, tvTitleAcount, tvTitleBank, tvTitleDeposit,
          tvTitleTrade, tvTitleWithdrawal, tvUserName, tvVerifiedLv1State, tvVerifiedLv2State,
          tvVerifiedState);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps the NonNull promise on bind's return value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
