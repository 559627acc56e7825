/*
 * Gives typed access to the views of the activity_copy_strategy_detail layout, so callers need no
 * repeated findViewById calls. Callers get an instance from one of the two inflate methods, which
 * inflate the layout and pass its root to bind, or they call bind on a view already inflated from
 * that layout. bind looks up each required child by id in a fixed order. It then either passes
 * every view to the private constructor or throws, naming the first id it could not find. Fields
 * are set once in the constructor and never reassigned, so an instance stays tied to one inflated
 * hierarchy.
 */
package com.quavalor.vau.copytrading.databinding;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.quavalor.vau.base.ui.widget.expandabletextview.ExpandableTextView;
import com.quavalor.vau.copytrading.R;
import com.quavalor.vau.copytrading.biz.strategy.StrategyDetailBadgeTabLayout;
import com.torrovo.ui.component.AuAvatar;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuFontTextView;
import com.torrovo.ui.component.AuTitle;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, since the constructor is private. Because bind checks every
 * lookup before construction, each public field is non-null once an instance exists.
 */
public final class ActivityCopyStrategyDetailBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, kept private and exposed through getRoot. bind casts the view
   * it receives to ConstraintLayout, so the layout's top element must be one or a
   * ClassCastException follows.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final FrameLayout flCollect;

  @NonNull
  public final FrameLayout flTabContainer;

  @NonNull
  public final AuAvatar ivAvatar;

  @NonNull
  public final AppCompatImageView ivGrowthShield;

  @NonNull
  public final ImageView ivRisk;

  @NonNull
  public final LinearLayout llProvider;

  @NonNull
  public final StrategyDetailBadgeTabLayout mAuTabLayout;

  @NonNull
  public final AuTitle mHeaderBar;

  @NonNull
  public final ViewPager2 mViewPager2;

  @NonNull
  public final AuFontTextView tvCollectCount;

  @NonNull
  public final AuFontTextView tvCopiers;

  @NonNull
  public final AuFontTextView tvCopiersKey;

  @NonNull
  public final ExpandableTextView tvIntro;

  @NonNull
  public final AuButton tvNext;

  @NonNull
  public final AuFontTextView tvNick;

  @NonNull
  public final AuFontTextView tvProfitSharing;

  @NonNull
  public final AuFontTextView tvProfitSharingKey;

  @NonNull
  public final AuFontTextView tvProvider;

  @NonNull
  public final AuFontTextView tvProviderDesc;

  @NonNull
  public final AuFontTextView tvRisk;

  @NonNull
  public final AuFontTextView tvRiskKey;

  @NonNull
  public final AuFontTextView tvRoi;

  @NonNull
  public final AuFontTextView tvRoiKey;

  /**
   * Typed as a plain TextView while its neighbours are AuFontTextView, so callers get only the
   * TextView API on this field.
   */
  @NonNull
  public final TextView tvStrategyId;

  @NonNull
  public final AuFontTextView tvStrategyIdDesc;

  @NonNull
  public final AuButton tvSubmit;

  /**
   * Stores each view unchanged. bind is the only caller and passes views positionally, so adding
   * or removing a view means changing the field, this parameter list and the call in bind
   * together, in matching order.
   */
  private ActivityCopyStrategyDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ConstraintLayout clBottom,
      @NonNull FrameLayout flCollect, @NonNull FrameLayout flTabContainer,
      @NonNull AuAvatar ivAvatar, @NonNull AppCompatImageView ivGrowthShield,
      @NonNull ImageView ivRisk, @NonNull LinearLayout llProvider,
      @NonNull StrategyDetailBadgeTabLayout mAuTabLayout, @NonNull AuTitle mHeaderBar,
      @NonNull ViewPager2 mViewPager2, @NonNull AuFontTextView tvCollectCount,
      @NonNull AuFontTextView tvCopiers, @NonNull AuFontTextView tvCopiersKey,
      @NonNull ExpandableTextView tvIntro, @NonNull AuButton tvNext, @NonNull AuFontTextView tvNick,
      @NonNull AuFontTextView tvProfitSharing, @NonNull AuFontTextView tvProfitSharingKey,
      @NonNull AuFontTextView tvProvider, @NonNull AuFontTextView tvProviderDesc,
      @NonNull AuFontTextView tvRisk, @NonNull AuFontTextView tvRiskKey,
      @NonNull AuFontTextView tvRoi, @NonNull AuFontTextView tvRoiKey,
      @NonNull TextView tvStrategyId, @NonNull AuFontTextView tvStrategyIdDesc,
      @NonNull AuButton tvSubmit) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.clBottom = clBottom;
    this.flCollect = flCollect;
    this.flTabContainer = flTabContainer;
    this.ivAvatar = ivAvatar;
    this.ivGrowthShield = ivGrowthShield;
    this.ivRisk = ivRisk;
    this.llProvider = llProvider;
    this.mAuTabLayout = mAuTabLayout;
    this.mHeaderBar = mHeaderBar;
    this.mViewPager2 = mViewPager2;
    this.tvCollectCount = tvCollectCount;
    this.tvCopiers = tvCopiers;
    this.tvCopiersKey = tvCopiersKey;
    this.tvIntro = tvIntro;
    this.tvNext = tvNext;
    this.tvNick = tvNick;
    this.tvProfitSharing = tvProfitSharing;
    this.tvProfitSharingKey = tvProfitSharingKey;
    this.tvProvider = tvProvider;
    this.tvProviderDesc = tvProviderDesc;
    this.tvRisk = tvRisk;
    this.tvRiskKey = tvRiskKey;
    this.tvRoi = tvRoi;
    this.tvRoiKey = tvRoiKey;
    this.tvStrategyId = tvStrategyId;
    this.tvStrategyIdDesc = tvStrategyIdDesc;
    this.tvSubmit = tvSubmit;
  }

  /**
   * Returns the same root on every call. This is the view to hand to setContentView or add to a
   * container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCopyStrategyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCopyStrategyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit that container, while false
    // stops it from attaching. LayoutInflater would otherwise return parent instead of the
    // layout's root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_copy_strategy_detail, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is invoked on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any required view missing from the inflated layout makes bind throw, so this method never
    // returns a partial binding.
    return bind(root);
  }

  @NonNull
  public static ActivityCopyStrategyDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block is a single failure exit. A null lookup breaks out with id still holding
    // the failing identifier. The success path returns from inside the block, so code after it
    // runs only on failure.
    missingId: {
      // Lookups run in field order and stop at the first miss. If clBottom and tvSubmit were both
      // absent, only clBottom would be reported.
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.flCollect;
      FrameLayout flCollect = ViewBindings.findChildViewById(rootView, id);
      if (flCollect == null) {
        break missingId;
      }

      id = R.id.flTabContainer;
      FrameLayout flTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (flTabContainer == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AuAvatar ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivGrowthShield;
      AppCompatImageView ivGrowthShield = ViewBindings.findChildViewById(rootView, id);
      if (ivGrowthShield == null) {
        break missingId;
      }

      id = R.id.ivRisk;
      ImageView ivRisk = ViewBindings.findChildViewById(rootView, id);
      if (ivRisk == null) {
        break missingId;
      }

      id = R.id.llProvider;
      LinearLayout llProvider = ViewBindings.findChildViewById(rootView, id);
      if (llProvider == null) {
        break missingId;
      }

      id = R.id.mAuTabLayout;
      StrategyDetailBadgeTabLayout mAuTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mAuTabLayout == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      AuTitle mHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.mViewPager2;
      ViewPager2 mViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager2 == null) {
        break missingId;
      }

      id = R.id.tvCollectCount;
      AuFontTextView tvCollectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectCount == null) {
        break missingId;
      }

      id = R.id.tvCopiers;
      AuFontTextView tvCopiers = ViewBindings.findChildViewById(rootView, id);
      if (tvCopiers == null) {
        break missingId;
      }

      id = R.id.tvCopiersKey;
      AuFontTextView tvCopiersKey = ViewBindings.findChildViewById(rootView, id);
      if (tvCopiersKey == null) {
        break missingId;
      }

      id = R.id.tvIntro;
      ExpandableTextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tvNext;
      AuButton tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvNick;
      AuFontTextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tvProfitSharing;
      AuFontTextView tvProfitSharing = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitSharing == null) {
        break missingId;
      }

      id = R.id.tvProfitSharingKey;
      AuFontTextView tvProfitSharingKey = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitSharingKey == null) {
        break missingId;
      }

      id = R.id.tvProvider;
      AuFontTextView tvProvider = ViewBindings.findChildViewById(rootView, id);
      if (tvProvider == null) {
        break missingId;
      }

      id = R.id.tvProviderDesc;
      AuFontTextView tvProviderDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvProviderDesc == null) {
        break missingId;
      }

      id = R.id.tvRisk;
      AuFontTextView tvRisk = ViewBindings.findChildViewById(rootView, id);
      if (tvRisk == null) {
        break missingId;
      }

      id = R.id.tvRiskKey;
      AuFontTextView tvRiskKey = ViewBindings.findChildViewById(rootView, id);
      if (tvRiskKey == null) {
        break missingId;
      }

      id = R.id.tvRoi;
      AuFontTextView tvRoi = ViewBindings.findChildViewById(rootView, id);
      if (tvRoi == null) {
        break missingId;
      }

      id = R.id.tvRoiKey;
      AuFontTextView tvRoiKey = ViewBindings.findChildViewById(rootView, id);
      if (tvRoiKey == null) {
        break missingId;
      }

      id = R.id.tvStrategyId;
      TextView tvStrategyId = ViewBindings.findChildViewById(rootView, id);
      if (tvStrategyId == null) {
        break missingId;
      }

      id = R.id.tvStrategyIdDesc;
      AuFontTextView tvStrategyIdDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStrategyIdDesc == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      AuButton tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only after every lookup above found its view. The cast is the one check here not
      // guarded by an id, and it fails with ClassCastException rather than the missing-view
      // message.
      return new ActivityCopyStrategyDetailBinding((ConstraintLayout) rootView, appbarLayout,
          clBottom, flCollect, flTabContainer, ivAvatar, ivGrowthShield, ivRisk, llProvider,
          mAuTabLayout, mHeaderBar, mViewPager2, tvCollectCount, tvCopiers, tvCopiersKey, tvIntro,
          tvNext, tvNick, tvProfitSharing, tvProfitSharingKey, tvProvider, tvProviderDesc, tvRisk,
          tvRiskKey, tvRoi, tvRoiKey, tvStrategyId, tvStrategyIdDesc, tvSubmit);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view fails here at bind time, before any caller touches a
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
