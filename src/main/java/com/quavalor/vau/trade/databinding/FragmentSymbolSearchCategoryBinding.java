/*
 * Binds the fragment_symbol_search_category layout: a search bar, a tab layout, a ViewPager2, a
 * sort toolbar and three text views under a ConstraintLayout root. inflate builds the tree and
 * bind resolves each child by ID, in field order, before calling the private constructor. The root
 * is recorded twice, as rootView and as clCategoryRoot; both fields refer to the same object.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuSearchBar;
import com.torrovo.ui.component.tablayout.AuTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSymbolSearchCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, taken from the root without a lookup, so it can never be the reported
   * missing view.
   */
  @NonNull
  public final ConstraintLayout clCategoryRoot;

  @NonNull
  public final ConstraintLayout clSortToolbar;

  @NonNull
  public final AuSearchBar mAuSearchBar;

  @NonNull
  public final AuTabLayout mTabLayout;

  @NonNull
  public final ViewPager2 mViewPager;

  @NonNull
  public final TextView tvPriceRose;

  @NonNull
  public final TextView tvSearchPlaceHolder;

  @NonNull
  public final TextView tvSymbol;

  /**
   * Receives rootView and clCategoryRoot as separate parameters even though bind passes the same
   * view for both.
   */
  private FragmentSymbolSearchCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCategoryRoot, @NonNull ConstraintLayout clSortToolbar,
      @NonNull AuSearchBar mAuSearchBar, @NonNull AuTabLayout mTabLayout,
      @NonNull ViewPager2 mViewPager, @NonNull TextView tvPriceRose,
      @NonNull TextView tvSearchPlaceHolder, @NonNull TextView tvSymbol) {
    this.rootView = rootView;
    this.clCategoryRoot = clCategoryRoot;
    this.clSortToolbar = clSortToolbar;
    this.mAuSearchBar = mAuSearchBar;
    this.mTabLayout = mTabLayout;
    this.mViewPager = mViewPager;
    this.tvPriceRose = tvPriceRose;
    this.tvSearchPlaceHolder = tvSearchPlaceHolder;
    this.tvSymbol = tvSymbol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSymbolSearchCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSymbolSearchCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_symbol_search_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSymbolSearchCategoryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even if every child is present, and that error comes ahead of any
      // missing-ID message.
      ConstraintLayout clCategoryRoot = (ConstraintLayout) rootView;

      id = R.id.clSortToolbar;
      ConstraintLayout clSortToolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSortToolbar == null) {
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

      // If both tvPriceRose and tvSymbol are missing, the break here leaves id as
      // R.id.tvPriceRose, so only that name appears in the message.
      id = R.id.tvPriceRose;
      TextView tvPriceRose = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceRose == null) {
        break missingId;
      }

      id = R.id.tvSearchPlaceHolder;
      TextView tvSearchPlaceHolder = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSearchPlaceHolder == null) {
        break missingId;
      }

      id = R.id.tvSymbol;
      TextView tvSymbol = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      // rootView is cast again here and passed as both the root and clCategoryRoot.
      return new FragmentSymbolSearchCategoryBinding((ConstraintLayout) rootView, clCategoryRoot,
          clSortToolbar, mAuSearchBar, mTabLayout, mViewPager, tvPriceRose, tvSearchPlaceHolder,
          tvSymbol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
