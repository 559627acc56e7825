/*
 * Holds typed references to the views of the activity_copy_order_detail layout, so callers can
 * reach them without their own findViewById calls. An instance is obtained through inflate, which
 * inflates the layout and hands the root to bind, or by calling bind directly on an already
 * inflated root. bind resolves each child by id and throws as soon as one is absent. The private
 * constructor only stores what bind found, so every public field is non-null once an instance
 * exists. getRoot hands back the same ConstraintLayout that bind received.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.quavalor.vau.base.ui.widget.DashLineTextView;
import com.quavalor.vau.copytrading.R;
import com.torrovo.ui.component.AuAvatar;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuTitle;
import com.torrovo.ui.component.tablayout.AuTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so generic code can call getRoot without knowing the layout; all fields
 * are final, so an instance never changes after bind builds it.
 */
public final class ActivityCopyOrderDetailBinding implements ViewBinding {
  /**
   * The layout's root as passed to bind; the same object is also exposed as ctlMain.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout assetContainer;

  @NonNull
  public final AuTabLayout auTabLayout;

  @NonNull
  public final ConstraintLayout ctlBottom;

  @NonNull
  public final ConstraintLayout ctlHead;

  /**
   * Not looked up by id: bind assigns the root itself here, so ctlMain and getRoot return the same
   * view.
   */
  @NonNull
  public final ConstraintLayout ctlMain;

  @NonNull
  public final LinearLayout endContainer;

  @NonNull
  public final FrameLayout flCollect;

  /**
   * Bound from the id guideline_t_v50, whose underscores do not appear in this field name.
   */
  @NonNull
  public final Guideline guidelineTV50;

  @NonNull
  public final AppCompatImageView ivArrowEnd;

  @NonNull
  public final AuAvatar ivHead;

  @NonNull
  public final AppCompatImageView ivRisk;

  @NonNull
  public final AppBarLayout mAppBarLayout;

  @NonNull
  public final AuTitle mAuTitleBar;

  @NonNull
  public final CoordinatorLayout mCoordinatorLayout;

  @NonNull
  public final ViewPager2 mViewPager;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBalanceTitle;

  @NonNull
  public final AppCompatTextView tvCollectCount;

  @NonNull
  public final TextView tvCredit;

  @NonNull
  public final TextView tvCreditTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEquity;

  @NonNull
  public final TextView tvEquityTitle;

  @NonNull
  public final AppCompatTextView tvMarginLevel;

  @NonNull
  public final DashLineTextView tvMarginTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final AuButton tvNext;

  @NonNull
  public final TextView tvPnL;

  @NonNull
  public final DashLineTextView tvPnLTitle;

  /**
   * Private so that only bind can build an instance, after it has checked that each view exists;
   * it stores the references without checking them again.
   */
  private ActivityCopyOrderDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout assetContainer, @NonNull AuTabLayout auTabLayout,
      @NonNull ConstraintLayout ctlBottom, @NonNull ConstraintLayout ctlHead,
      @NonNull ConstraintLayout ctlMain, @NonNull LinearLayout endContainer,
      @NonNull FrameLayout flCollect, @NonNull Guideline guidelineTV50,
      @NonNull AppCompatImageView ivArrowEnd, @NonNull AuAvatar ivHead,
      @NonNull AppCompatImageView ivRisk, @NonNull AppBarLayout mAppBarLayout,
      @NonNull AuTitle mAuTitleBar, @NonNull CoordinatorLayout mCoordinatorLayout,
      @NonNull ViewPager2 mViewPager, @NonNull TextView tvBalance, @NonNull TextView tvBalanceTitle,
      @NonNull AppCompatTextView tvCollectCount, @NonNull TextView tvCredit,
      @NonNull TextView tvCreditTitle, @NonNull TextView tvDate, @NonNull TextView tvEquity,
      @NonNull TextView tvEquityTitle, @NonNull AppCompatTextView tvMarginLevel,
      @NonNull DashLineTextView tvMarginTitle, @NonNull TextView tvName, @NonNull AuButton tvNext,
      @NonNull TextView tvPnL, @NonNull DashLineTextView tvPnLTitle) {
    this.rootView = rootView;
    this.assetContainer = assetContainer;
    this.auTabLayout = auTabLayout;
    this.ctlBottom = ctlBottom;
    this.ctlHead = ctlHead;
    this.ctlMain = ctlMain;
    this.endContainer = endContainer;
    this.flCollect = flCollect;
    this.guidelineTV50 = guidelineTV50;
    this.ivArrowEnd = ivArrowEnd;
    this.ivHead = ivHead;
    this.ivRisk = ivRisk;
    this.mAppBarLayout = mAppBarLayout;
    this.mAuTitleBar = mAuTitleBar;
    this.mCoordinatorLayout = mCoordinatorLayout;
    this.mViewPager = mViewPager;
    this.tvBalance = tvBalance;
    this.tvBalanceTitle = tvBalanceTitle;
    this.tvCollectCount = tvCollectCount;
    this.tvCredit = tvCredit;
    this.tvCreditTitle = tvCreditTitle;
    this.tvDate = tvDate;
    this.tvEquity = tvEquity;
    this.tvEquityTitle = tvEquityTitle;
    this.tvMarginLevel = tvMarginLevel;
    this.tvMarginTitle = tvMarginTitle;
    this.tvName = tvName;
    this.tvNext = tvNext;
    this.tvPnL = tvPnL;
    this.tvPnLTitle = tvPnLTitle;
  }

  /**
   * Returns the same ConstraintLayout as ctlMain; this is the view a caller displays or attaches,
   * not the individual fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing.
   */
  @NonNull
  public static ActivityCopyOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCopyOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the inflater returns the layout
    // root itself rather than the parent; the root is then added by hand below. parent must be
    // non-null whenever attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_copy_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so a missing id fails here just as
    // it would with a direct bind call.
    return bind(root);
  }

  /**
   * Resolves the children in a fixed order and stops at the first one missing, reporting only that
   * one; if both assetContainer and tvDate were absent, only assetContainer would be named.
   * rootView must be a ConstraintLayout, since it is cast for both the root and ctlMain.
   */
  @NonNull
  public static ActivityCopyOrderDetailBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id of the view that was
    // not found.
    int id;
    // Labelled block: each failed lookup breaks out to the error code below it, while getting
    // through every check returns from inside the block.
    missingId: {
      id = R.id.assetContainer;
      // findChildViewById searches rootView's descendants and returns null when nothing matches,
      // which is the case each check in this block tests for.
      ConstraintLayout assetContainer = ViewBindings.findChildViewById(rootView, id);
      if (assetContainer == null) {
        break missingId;
      }

      id = R.id.auTabLayout;
      AuTabLayout auTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (auTabLayout == null) {
        break missingId;
      }

      id = R.id.ctlBottom;
      ConstraintLayout ctlBottom = ViewBindings.findChildViewById(rootView, id);
      if (ctlBottom == null) {
        break missingId;
      }

      id = R.id.ctlHead;
      ConstraintLayout ctlHead = ViewBindings.findChildViewById(rootView, id);
      if (ctlHead == null) {
        break missingId;
      }

      // ctlMain is the root itself, so it gets no lookup and no null check; the cast throws
      // ClassCastException if the root is of another type.
      ConstraintLayout ctlMain = (ConstraintLayout) rootView;

      id = R.id.endContainer;
      LinearLayout endContainer = ViewBindings.findChildViewById(rootView, id);
      if (endContainer == null) {
        break missingId;
      }

      id = R.id.flCollect;
      FrameLayout flCollect = ViewBindings.findChildViewById(rootView, id);
      if (flCollect == null) {
        break missingId;
      }

      id = R.id.guideline_t_v50;
      Guideline guidelineTV50 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTV50 == null) {
        break missingId;
      }

      id = R.id.ivArrowEnd;
      AppCompatImageView ivArrowEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowEnd == null) {
        break missingId;
      }

      id = R.id.ivHead;
      AuAvatar ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivRisk;
      AppCompatImageView ivRisk = ViewBindings.findChildViewById(rootView, id);
      if (ivRisk == null) {
        break missingId;
      }

      id = R.id.mAppBarLayout;
      AppBarLayout mAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mAppBarLayout == null) {
        break missingId;
      }

      id = R.id.mAuTitleBar;
      AuTitle mAuTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (mAuTitleBar == null) {
        break missingId;
      }

      id = R.id.mCoordinatorLayout;
      CoordinatorLayout mCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (mCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      ViewPager2 mViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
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

      id = R.id.tvCollectCount;
      AppCompatTextView tvCollectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectCount == null) {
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

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvEquity;
      TextView tvEquity = ViewBindings.findChildViewById(rootView, id);
      if (tvEquity == null) {
        break missingId;
      }

      id = R.id.tvEquityTitle;
      TextView tvEquityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEquityTitle == null) {
        break missingId;
      }

      id = R.id.tvMarginLevel;
      AppCompatTextView tvMarginLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginLevel == null) {
        break missingId;
      }

      id = R.id.tvMarginTitle;
      DashLineTextView tvMarginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginTitle == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNext;
      // tvNext is typed AuButton, so the view with this id must be that widget or the assignment
      // fails with ClassCastException.
      AuButton tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvPnL;
      TextView tvPnL = ViewBindings.findChildViewById(rootView, id);
      if (tvPnL == null) {
        break missingId;
      }

      id = R.id.tvPnLTitle;
      DashLineTextView tvPnLTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPnLTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView goes in twice, once as the root and
      // once as ctlMain.
      return new ActivityCopyOrderDetailBinding((ConstraintLayout) rootView, assetContainer,
          auTabLayout, ctlBottom, ctlHead, ctlMain, endContainer, flCollect, guidelineTV50,
          ivArrowEnd, ivHead, ivRisk, mAppBarLayout, mAuTitleBar, mCoordinatorLayout, mViewPager,
          tvBalance, tvBalanceTitle, tvCollectCount, tvCredit, tvCreditTitle, tvDate, tvEquity,
          tvEquityTitle, tvMarginLevel, tvMarginTitle, tvName, tvNext, tvPnL, tvPnLTitle);
    }
    // getResourceName turns the numeric id back into its package:type/name form so the message
    // names the missing view; it throws Resources.NotFoundException if the id is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means bind never yields a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
