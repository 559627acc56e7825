/*
 * Holds typed references to the fragment_symbol_search layout: four required children found by ID,
 * plus the ConstraintLayout root, which is also exposed as clCategoryRoot. Inflation goes through
 * inflate into bind. bind resolves the children in order and throws, naming the first one absent,
 * before any holder is built.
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

public final class FragmentSymbolSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object that getRoot returns, because bind assigns the root view to it instead
   * of looking up a child.
   */
  @NonNull
  public final ConstraintLayout clCategoryRoot;

  @NonNull
  public final AuSearchBar mAuSearchBar;

  @NonNull
  public final AuTabLayout mTabLayoutOne;

  @NonNull
  public final ViewPager2 mViewPagerOne;

  @NonNull
  public final TextView tvSearchPlaceHolder;

  private FragmentSymbolSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCategoryRoot, @NonNull AuSearchBar mAuSearchBar,
      @NonNull AuTabLayout mTabLayoutOne, @NonNull ViewPager2 mViewPagerOne,
      @NonNull TextView tvSearchPlaceHolder) {
    this.rootView = rootView;
    this.clCategoryRoot = clCategoryRoot;
    this.mAuSearchBar = mAuSearchBar;
    this.mTabLayoutOne = mTabLayoutOne;
    this.mViewPagerOne = mViewPagerOne;
    this.tvSearchPlaceHolder = tvSearchPlaceHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSymbolSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSymbolSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned while parent still shapes its layout
    // params. The addView call below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_symbol_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSymbolSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // There is no lookup and no null check here, because the root itself serves as
      // clCategoryRoot. A root that is not a ConstraintLayout fails this cast before any child is
      // searched.
      ConstraintLayout clCategoryRoot = (ConstraintLayout) rootView;

      id = R.id.mAuSearchBar;
      AuSearchBar mAuSearchBar = (AuSearchBar) ViewBindings.findChildViewById(rootView, id);
      if (mAuSearchBar == null) {
        break missingId;
      }

      id = R.id.mTabLayoutOne;
      AuTabLayout mTabLayoutOne = (AuTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (mTabLayoutOne == null) {
        break missingId;
      }

      id = R.id.mViewPagerOne;
      ViewPager2 mViewPagerOne = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (mViewPagerOne == null) {
        break missingId;
      }

      id = R.id.tvSearchPlaceHolder;
      TextView tvSearchPlaceHolder = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSearchPlaceHolder == null) {
        break missingId;
      }

      return new FragmentSymbolSearchBinding((ConstraintLayout) rootView, clCategoryRoot,
          mAuSearchBar, mTabLayoutOne, mViewPagerOne, tvSearchPlaceHolder);
    }
    // This line is reached only through a break, so id is the last ID tried. For example, if
    // mTabLayoutOne is absent, id holds R.id.mTabLayoutOne, and getResourceName turns it into its
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
