/*
 * Holds typed references to the fragment_symbol_searching layout: six required children found by
 * ID, plus the ConstraintLayout root, which is also exposed as clSearchRoot. Callers get an
 * instance from an inflate overload or by binding an existing view. In either case bind resolves
 * the children in a fixed order. It throws on the first one missing, naming its resource, so a
 * returned holder never has a null field.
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

public final class FragmentSymbolSearchingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the root returned by getRoot, because bind assigns rootView to it
   * directly.
   */
  @NonNull
  public final ConstraintLayout clSearchRoot;

  /**
   * This is a ConstraintLayout Group, which applies its own visibility to the views it references.
   * bind requires it like any other child.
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

  private FragmentSymbolSearchingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearchRoot, @NonNull Group groupSearchResult,
      @NonNull AuSearchBar mAuSearchBar, @NonNull AuTabLayout mTabLayout,
      @NonNull ViewPager2 mViewPager, @NonNull AuXmlEmptyView mVsNoDataScroll,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.clSearchRoot = clSearchRoot;
    this.groupSearchResult = groupSearchResult;
    this.mAuSearchBar = mAuSearchBar;
    this.mTabLayout = mTabLayout;
    this.mViewPager = mViewPager;
    this.mVsNoDataScroll = mVsNoDataScroll;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSymbolSearchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSymbolSearchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned, not parent, because attachToRoot is false. The addView just
    // below does the attach and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_symbol_searching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSymbolSearchingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // No search is done for this field; the root serves as clSearchRoot. A root that is not a
      // ConstraintLayout fails this cast before any child lookup.
      ConstraintLayout clSearchRoot = (ConstraintLayout) rootView;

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

      return new FragmentSymbolSearchingBinding((ConstraintLayout) rootView, clSearchRoot,
          groupSearchResult, mAuSearchBar, mTabLayout, mViewPager, mVsNoDataScroll, tvCancel);
    }
    // id holds the ID whose lookup broke out of the block. For example, if groupSearchResult and
    // mAuSearchBar are found but mTabLayout is not, the message carries the resource name of
    // R.id.mTabLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
