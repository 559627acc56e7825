/*
 * Binds the trade_activity_add_watch_list layout, rooted at a ConstraintLayout, to its search bar,
 * header, tab layout, pager and one plain view. Inflating builds the tree and passes the root to
 * bind. bind looks up the five children by id in order and throws a NullPointerException naming
 * the first one absent. The private constructor runs only once all five were found.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuSearchBar;
import com.torrovo.ui.component.AuTitle;
import com.torrovo.ui.component.tablayout.AuTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeActivityAddWatchListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuSearchBar etSearch;

  @NonNull
  public final AuTitle mHeaderBar;

  @NonNull
  public final AuTabLayout mProductTypeTabLayout;

  @NonNull
  public final ViewPager2 mProductViewPager;

  /**
   * Kept as plain View: bind assigns it without a cast, so a view of any type with this id is
   * accepted.
   */
  @NonNull
  public final View vSearchClickMask;

  private TradeActivityAddWatchListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuSearchBar etSearch, @NonNull AuTitle mHeaderBar,
      @NonNull AuTabLayout mProductTypeTabLayout, @NonNull ViewPager2 mProductViewPager,
      @NonNull View vSearchClickMask) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.mHeaderBar = mHeaderBar;
    this.mProductTypeTabLayout = mProductTypeTabLayout;
    this.mProductViewPager = mProductViewPager;
    this.vSearchClickMask = vSearchClickMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeActivityAddWatchListBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate, identical to inflate(inflater, null, false), so the root is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeActivityAddWatchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so bind receives the ConstraintLayout root; parent is used
    // only for layout params unless attachToParent asks for addView, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.trade_activity_add_watch_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeActivityAddWatchListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Labeled block: any null lookup jumps past the return to the error path with id still set to
    // the view that failed.
    missingId: {
      id = R.id.etSearch;
      AuSearchBar etSearch = (AuSearchBar) ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      AuTitle mHeaderBar = (AuTitle) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.mProductTypeTabLayout;
      AuTabLayout mProductTypeTabLayout = (AuTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (mProductTypeTabLayout == null) {
        break missingId;
      }

      id = R.id.mProductViewPager;
      ViewPager2 mProductViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (mProductViewPager == null) {
        break missingId;
      }

      id = R.id.vSearchClickMask;
      // No cast, so this lookup fails only when the id is absent.
      View vSearchClickMask = ViewBindings.findChildViewById(rootView, id);
      if (vSearchClickMask == null) {
        break missingId;
      }

      // The root cast comes last; a root that is not a ConstraintLayout throws ClassCastException
      // only after all five children were found.
      return new TradeActivityAddWatchListBinding((ConstraintLayout) rootView, etSearch, mHeaderBar,
          mProductTypeTabLayout, mProductViewPager, vSearchClickMask);
    }
    // For example, if etSearch through mProductViewPager are found but vSearchClickMask is not, id
    // still holds R.id.vSearchClickMask and the message ends in its resource name,
    // id/vSearchClickMask.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
