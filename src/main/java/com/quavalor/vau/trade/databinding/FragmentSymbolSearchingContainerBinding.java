/*
 * Holds typed references to the views of the fragment_symbol_searching_container layout, so
 * callers use fields instead of repeated lookups. Each inflate overload builds the view tree and
 * passes it to bind. bind checks each required child in a fixed order and only then creates the
 * instance through the private constructor. Every field is final and set once, so a binding always
 * reflects the tree it was bound to. The root ConstraintLayout is exposed both through getRoot and
 * as clSearchRoot.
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

public final class FragmentSymbolSearchingContainerBinding implements ViewBinding {
  /**
   * Same object as clSearchRoot; it is kept private and handed out through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSearchRoot;

  @NonNull
  public final ConstraintLayout clSortToolbar;

  @NonNull
  public final Group groupSearchResult;

  @NonNull
  public final AuSearchBar mAuSearchBar;

  @NonNull
  public final AuTabLayout mTabLayout2;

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

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private FragmentSymbolSearchingContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearchRoot, @NonNull ConstraintLayout clSortToolbar,
      @NonNull Group groupSearchResult, @NonNull AuSearchBar mAuSearchBar,
      @NonNull AuTabLayout mTabLayout2, @NonNull ViewPager2 mViewPager,
      @NonNull AuXmlEmptyView mVsNoDataScroll, @NonNull TextView tvCancel,
      @NonNull TextView tvPriceRose, @NonNull TextView tvSearchSymbol) {
    this.rootView = rootView;
    this.clSearchRoot = clSearchRoot;
    this.clSortToolbar = clSortToolbar;
    this.groupSearchResult = groupSearchResult;
    this.mAuSearchBar = mAuSearchBar;
    this.mTabLayout2 = mTabLayout2;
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

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere.
   */
  @NonNull
  public static FragmentSymbolSearchingContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so that parent only supplies layout params, then adds the
   * root itself when asked. parent must be non-null whenever attachToParent is true, or the
   * addView call fails.
   */
  @NonNull
  public static FragmentSymbolSearchingContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_symbol_searching_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSymbolSearchingContainerBinding bind(@NonNull View rootView) {
    // The cast runs before any child lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException rather than a missing-view error.
    ConstraintLayout clSearchRoot = (ConstraintLayout) rootView;

    // id is assigned before each lookup, so after a break it still holds the id of the view that
    // was not found.
    int id;
    // Lookups run in this order and stop at the first missing view. For example, with tvCancel and
    // tvSearchSymbol both absent, the break at tvCancel leaves id at R.id.tvCancel, and only that
    // name is reported.
    missingId: {
      id = R.id.clSortToolbar;
      ConstraintLayout clSortToolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSortToolbar == null) {
        break missingId;
      }

      id = R.id.groupSearchResult;
      Group groupSearchResult = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupSearchResult == null) {
        break missingId;
      }

      id = R.id.mAuSearchBar;
      AuSearchBar mAuSearchBar = (AuSearchBar) ViewBindings.findChildViewById(rootView, id);
      if (mAuSearchBar == null) {
        break missingId;
      }

      id = R.id.mTabLayout2;
      AuTabLayout mTabLayout2 = (AuTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (mTabLayout2 == null) {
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

      return new FragmentSymbolSearchingContainerBinding((ConstraintLayout) rootView, clSearchRoot,
          clSortToolbar, groupSearchResult, mAuSearchBar, mTabLayout2, mViewPager, mVsNoDataScroll,
          tvCancel, tvPriceRose, tvSearchSymbol);
    }
    // Reached only through a break. getResourceName turns the saved id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
