/*
 * Wraps the signal-details screen layout so callers reach its views through typed fields instead
 * of repeated lookups. Both inflate overloads inflate the layout without attaching it, optionally
 * add it to the given parent, and then hand the root to bind. bind looks up each required child by
 * resource id in a fixed order and builds the binding only when every lookup succeeds; the first
 * missing view aborts with an exception naming that view's resource. All fields are final and set
 * once by the private constructor, so a binding never changes which views it holds.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.quavalor.vau.base.ui.widget.expandabletextview.ExpandableTextView;
import com.quavalor.vau.copytrading.R;
import com.torrovo.ui.component.AuAvatar;
import com.torrovo.ui.component.AuFontTextView;
import com.torrovo.ui.component.AuTitle;
import com.torrovo.ui.component.tablayout.AuTabLayout;

public final class ActivityCopySignalDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final AuAvatar ivAvatar;

  @NonNull
  public final LinearLayout llProvider;

  @NonNull
  public final AuTitle mHeaderBar;

  @NonNull
  public final AuTabLayout mTabLayout;

  @NonNull
  public final AuFontTextView tvCopiers;

  @NonNull
  public final AuFontTextView tvCopiersKey;

  @NonNull
  public final AuFontTextView tvDaysJoines;

  @NonNull
  public final AuFontTextView tvDaysJoinesKey;

  @NonNull
  public final AuFontTextView tvFollowers;

  @NonNull
  public final AuFontTextView tvFollowersKey;

  @NonNull
  public final ExpandableTextView tvIntro;

  @NonNull
  public final AuFontTextView tvLocation;

  @NonNull
  public final AuFontTextView tvNick;

  @NonNull
  public final AuFontTextView tvProviderDesc;

  @NonNull
  public final AuFontTextView tvProviderId;

  @NonNull
  public final AuFontTextView tvStrategies;

  @NonNull
  public final AuFontTextView tvStrategiesKey;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityCopySignalDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull AuAvatar ivAvatar,
      @NonNull LinearLayout llProvider, @NonNull AuTitle mHeaderBar,
      @NonNull AuTabLayout mTabLayout, @NonNull AuFontTextView tvCopiers,
      @NonNull AuFontTextView tvCopiersKey, @NonNull AuFontTextView tvDaysJoines,
      @NonNull AuFontTextView tvDaysJoinesKey, @NonNull AuFontTextView tvFollowers,
      @NonNull AuFontTextView tvFollowersKey, @NonNull ExpandableTextView tvIntro,
      @NonNull AuFontTextView tvLocation, @NonNull AuFontTextView tvNick,
      @NonNull AuFontTextView tvProviderDesc, @NonNull AuFontTextView tvProviderId,
      @NonNull AuFontTextView tvStrategies, @NonNull AuFontTextView tvStrategiesKey,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.ivAvatar = ivAvatar;
    this.llProvider = llProvider;
    this.mHeaderBar = mHeaderBar;
    this.mTabLayout = mTabLayout;
    this.tvCopiers = tvCopiers;
    this.tvCopiersKey = tvCopiersKey;
    this.tvDaysJoines = tvDaysJoines;
    this.tvDaysJoinesKey = tvDaysJoinesKey;
    this.tvFollowers = tvFollowers;
    this.tvFollowersKey = tvFollowersKey;
    this.tvIntro = tvIntro;
    this.tvLocation = tvLocation;
    this.tvNick = tvNick;
    this.tvProviderDesc = tvProviderDesc;
    this.tvProviderId = tvProviderId;
    this.tvStrategies = tvStrategies;
    this.tvStrategiesKey = tvStrategiesKey;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCopySignalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCopySignalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view separately keeps the returned root as the inflated
    // layout itself, while the parent, when given, still supplies layout params during inflation.
    View root = inflater.inflate(R.layout.activity_copy_signal_details, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCopySignalDetailsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below. The return inside
    // the block runs only when all lookups succeed.
    missingId: {
      id = R.id.appbarLayout;
      // The lookup searches the root's descendants by id. The result is typed by the variable it
      // is assigned to.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AuAvatar ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.llProvider;
      LinearLayout llProvider = ViewBindings.findChildViewById(rootView, id);
      if (llProvider == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      AuTitle mHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.mTabLayout;
      AuTabLayout mTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTabLayout == null) {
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

      id = R.id.tvDaysJoines;
      AuFontTextView tvDaysJoines = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysJoines == null) {
        break missingId;
      }

      id = R.id.tvDaysJoinesKey;
      AuFontTextView tvDaysJoinesKey = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysJoinesKey == null) {
        break missingId;
      }

      id = R.id.tvFollowers;
      AuFontTextView tvFollowers = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowers == null) {
        break missingId;
      }

      id = R.id.tvFollowersKey;
      AuFontTextView tvFollowersKey = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowersKey == null) {
        break missingId;
      }

      id = R.id.tvIntro;
      ExpandableTextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      AuFontTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvNick;
      AuFontTextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tvProviderDesc;
      AuFontTextView tvProviderDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvProviderDesc == null) {
        break missingId;
      }

      id = R.id.tvProviderId;
      AuFontTextView tvProviderId = ViewBindings.findChildViewById(rootView, id);
      if (tvProviderId == null) {
        break missingId;
      }

      id = R.id.tvStrategies;
      AuFontTextView tvStrategies = ViewBindings.findChildViewById(rootView, id);
      if (tvStrategies == null) {
        break missingId;
      }

      id = R.id.tvStrategiesKey;
      AuFontTextView tvStrategiesKey = ViewBindings.findChildViewById(rootView, id);
      if (tvStrategiesKey == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout.
      return new ActivityCopySignalDetailsBinding((LinearLayout) rootView, appbarLayout, ivAvatar,
          llProvider, mHeaderBar, mTabLayout, tvCopiers, tvCopiersKey, tvDaysJoines,
          tvDaysJoinesKey, tvFollowers, tvFollowersKey, tvIntro, tvLocation, tvNick, tvProviderDesc,
          tvProviderId, tvStrategies, tvStrategiesKey, viewPager2);
    }
    // id still holds the lookup that failed. For example, if only tvNick is absent, the earlier
    // lookups pass and the message names tvNick's resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning a partly filled binding, keeps every @NonNull field
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
