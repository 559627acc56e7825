/*
 * Binds the fragment_symbol_search_search layout, a ConstraintLayout root holding a search bar, a
 * cancel text, a tab layout, a ViewPager2, a sort toolbar, an empty-state view, a constraint Group
 * and two more text views. inflate builds the tree and passes its root to bind, which resolves the
 * nine looked-up children in field order and raises a named exception at the first missing one.
 * The root is stored both as rootView and as clSearchRoot, one object under two fields.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuSearchBar;
import com.torrovo.ui.component.AuXmlEmptyView;
import com.torrovo.ui.component.tablayout.AuTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSymbolSearchSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSearchRoot;

  @NonNull
  public final ConstraintLayout clSortToolbar;

  /**
   * A ConstraintLayout Group draws nothing itself; its visibility applies to every view it
   * references, so changing it shows or hides all of them together.
   */
  @NonNull
  public final Group groupSearchResult;

  @NonNull
  public final AuSearchBar mAuSearchBar;

  @NonNull
  public final AuTabLayout mTabLayout;

  @NonNull
  public final ViewPager2 mViewPager;

  @NonNull
  public final AuXmlEmptyView mVsNoDataScroll;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvPriceRose;

  @NonNull
  public final TextView tvSearchSymbol;

  private FragmentSymbolSearchSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearchRoot, @NonNull ConstraintLayout clSortToolbar,
      @NonNull Group groupSearchResult, @NonNull AuSearchBar mAuSearchBar,
      @NonNull AuTabLayout mTabLayout, @NonNull ViewPager2 mViewPager,
      @NonNull AuXmlEmptyView mVsNoDataScroll, @NonNull TextView tvCancel,
      @NonNull TextView tvPriceRose, @NonNull TextView tvSearchSymbol) {
    this.rootView = rootView;
    this.clSearchRoot = clSearchRoot;
    this.clSortToolbar = clSortToolbar;
    this.groupSearchResult = groupSearchResult;
    this.mAuSearchBar = mAuSearchBar;
    this.mTabLayout = mTabLayout;
    this.mViewPager = mViewPager;
    this.mVsNoDataScroll = mVsNoDataScroll;
    this.tvCancel = tvCancel;
    this.tvPriceRose = tvPriceRose;
    this.tvSearchSymbol = tvSearchSymbol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSymbolSearchSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as parent means the root's layout attributes have no container to resolve
    // against until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSymbolSearchSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but false for attaching; the explicit addView
    // below is what attaches, and a true attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_symbol_search_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSymbolSearchSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    missingId: {
      // Taken straight from the root without any lookup and cast before the lookups begin, so a
      // root of the wrong type fails with ClassCastException ahead of any missing-ID check.
      ConstraintLayout clSearchRoot = (ConstraintLayout) rootView;

      id = R.id.clSortToolbar;
      ConstraintLayout clSortToolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSortToolbar == null) {
        break missingId;
      }

      id = R.id.groupSearchResult;
      // The Group is found like any other child because it is an ordinary view in the
      // ConstraintLayout's hierarchy.
      Group groupSearchResult = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupSearchResult == null) {
        break missingId;
      }

      id = R.id.mAuSearchBar;
      AuSearchBar mAuSearchBar = (AuSearchBar) ViewBindings.findChildViewById(rootView, id);
      if (mAuSearchBar == null) {
        break missingId;
      }

      id = R.id.mTabLayout;
      AuTabLayout mTabLayout = (AuTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (mTabLayout == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      ViewPager2 mViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      id = R.id.mVsNoDataScroll;
      AuXmlEmptyView mVsNoDataScroll = (AuXmlEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (mVsNoDataScroll == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvPriceRose;
      TextView tvPriceRose = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceRose == null) {
        break missingId;
      }

      id = R.id.tvSearchSymbol;
      TextView tvSearchSymbol = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSearchSymbol == null) {
        break missingId;
      }

      return new FragmentSymbolSearchSearchBinding((ConstraintLayout) rootView, clSearchRoot,
          clSortToolbar, groupSearchResult, mAuSearchBar, mTabLayout, mViewPager, mVsNoDataScroll,
          tvCancel, tvPriceRose, tvSearchSymbol);
    }
    // Reached only through a break, with id holding the last ID tried; for example, if tvCancel is
    // absent, the six earlier lookups succeeded and the message names tvCancel's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
