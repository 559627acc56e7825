/*
 * Holds typed references to the signal-center layout's views: an AuTitle, a SmartRefreshLayout, an
 * AuTabLayout, a ViewPager2, an AuAvatar, an ImageView, an AuButton, a ConstraintLayout and
 * several AuFontTextView labels. Both inflate overloads lead to bind. bind looks up each of the
 * fifteen child views by id in a fixed order and builds the binding only when every one is found;
 * otherwise it throws, naming the first missing id. All fields are final, so a binding always
 * reflects the views found at bind time.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.quavalor.vau.copytrading.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torrovo.ui.component.AuAvatar;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuFontTextView;
import com.torrovo.ui.component.AuTitle;
import com.torrovo.ui.component.tablayout.AuTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 信号源中心
 */
public final class ActivityCopySignalCenterBinding implements ViewBinding {
  /**
   * This is the layout's top-level view; getRoot returns it, and bind casts the view it receives
   * to LinearLayout to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clPersonal;

  @NonNull
  public final AuAvatar ivAvatar;

  @NonNull
  public final ImageView ivEndArrow;

  @NonNull
  public final AuTitle mHeaderBar;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final AuTabLayout mTabLayout;

  @NonNull
  public final AuFontTextView tvCopiers;

  /**
   * Typed as an AuButton despite the tv prefix, and the cast in bind uses the same type.
   */
  @NonNull
  public final AuButton tvCreateStrategy;

  @NonNull
  public final AuFontTextView tvKey1;

  @NonNull
  public final AuFontTextView tvKey2;

  @NonNull
  public final AuFontTextView tvNick;

  @NonNull
  public final AuFontTextView tvProviderId;

  @NonNull
  public final AuFontTextView tvProviderIdTitle;

  @NonNull
  public final AuFontTextView tvStrategies;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null.
   */
  private ActivityCopySignalCenterBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clPersonal, @NonNull AuAvatar ivAvatar,
      @NonNull ImageView ivEndArrow, @NonNull AuTitle mHeaderBar,
      @NonNull SmartRefreshLayout mRefreshLayout, @NonNull AuTabLayout mTabLayout,
      @NonNull AuFontTextView tvCopiers, @NonNull AuButton tvCreateStrategy,
      @NonNull AuFontTextView tvKey1, @NonNull AuFontTextView tvKey2,
      @NonNull AuFontTextView tvNick, @NonNull AuFontTextView tvProviderId,
      @NonNull AuFontTextView tvProviderIdTitle, @NonNull AuFontTextView tvStrategies,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.clPersonal = clPersonal;
    this.ivAvatar = ivAvatar;
    this.ivEndArrow = ivEndArrow;
    this.mHeaderBar = mHeaderBar;
    this.mRefreshLayout = mRefreshLayout;
    this.mTabLayout = mTabLayout;
    this.tvCopiers = tvCopiers;
    this.tvCreateStrategy = tvCreateStrategy;
    this.tvKey1 = tvKey1;
    this.tvKey2 = tvKey2;
    this.tvNick = tvNick;
    this.tvProviderId = tvProviderId;
    this.tvProviderIdTitle = tvProviderIdTitle;
    this.tvStrategies = tvStrategies;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCopySignalCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCopySignalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added by hand below, so bind
    // always receives the inflated layout itself.
    View root = inflater.inflate(R.layout.activity_copy_signal_center, parent, false);
    // A true flag with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCopySignalCenterBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the code after the labeled block can report which view was
    // missing.
    int id;
    // Lookups run in this order and stop at the first null; e.g. if tvKey2 is missing, every view
    // before it was found and the error names tvKey2, even when later views are missing too.
    missingId: {
      id = R.id.clPersonal;
      ConstraintLayout clPersonal = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPersonal == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AuAvatar ivAvatar = (AuAvatar) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivEndArrow;
      ImageView ivEndArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEndArrow == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      AuTitle mHeaderBar = (AuTitle) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.mRefreshLayout;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, so these views may sit at any depth.
      SmartRefreshLayout mRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.mTabLayout;
      AuTabLayout mTabLayout = (AuTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (mTabLayout == null) {
        break missingId;
      }

      id = R.id.tvCopiers;
      AuFontTextView tvCopiers = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCopiers == null) {
        break missingId;
      }

      id = R.id.tvCreateStrategy;
      // A view of the wrong type under this id throws a ClassCastException here rather than the
      // missing-view exception.
      AuButton tvCreateStrategy = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvCreateStrategy == null) {
        break missingId;
      }

      id = R.id.tvKey1;
      AuFontTextView tvKey1 = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKey1 == null) {
        break missingId;
      }

      id = R.id.tvKey2;
      AuFontTextView tvKey2 = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKey2 == null) {
        break missingId;
      }

      id = R.id.tvNick;
      AuFontTextView tvNick = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tvProviderId;
      AuFontTextView tvProviderId = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProviderId == null) {
        break missingId;
      }

      id = R.id.tvProviderIdTitle;
      AuFontTextView tvProviderIdTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProviderIdTitle == null) {
        break missingId;
      }

      id = R.id.tvStrategies;
      AuFontTextView tvStrategies = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStrategies == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root is a LinearLayout.
      return new ActivityCopySignalCenterBinding((LinearLayout) rootView, clPersonal, ivAvatar,
          ivEndArrow, mHeaderBar, mRefreshLayout, mTabLayout, tvCopiers, tvCreateStrategy, tvKey1,
          tvKey2, tvNick, tvProviderId, tvProviderIdTitle, tvStrategies, viewPager2);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
