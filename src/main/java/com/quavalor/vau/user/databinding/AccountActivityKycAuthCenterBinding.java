/*
 * View binding for the account_activity_kyc_auth_center layout. inflate builds the view tree and
 * passes its root to bind. bind finds the divider line, header bar, tab layout and view pager by
 * id, and exposes the root twice: as getRoot() and as the field main. If a required child is
 * missing, bind throws a NullPointerException naming that resource, so no partly filled binding is
 * ever returned.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.user.R;
import com.torrovo.ui.component.tablayout.AuTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountActivityKycAuthCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final AuTabLayout mTabLayout;

  @NonNull
  public final ViewPager2 mViewPager;

  /**
   * Holds the same object that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout main;

  private AccountActivityKycAuthCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull View line, @NonNull HeaderBar mHeaderBar, @NonNull AuTabLayout mTabLayout,
      @NonNull ViewPager2 mViewPager, @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.line = line;
    this.mHeaderBar = mHeaderBar;
    this.mTabLayout = mTabLayout;
    this.mViewPager = mViewPager;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityKycAuthCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityKycAuthCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added below, so bind always receives the inflated root
    // and not the parent.
    View root = inflater.inflate(R.layout.account_activity_kyc_auth_center, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityKycAuthCenterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.mTabLayout;
      AuTabLayout mTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTabLayout == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      ViewPager2 mViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      // main is not looked up as a child; it is the root cast, so it can never take the
      // missing-view path.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // The cast expects a ConstraintLayout at the layout root; any other root throws
      // ClassCastException.
      return new AccountActivityKycAuthCenterBinding((ConstraintLayout) rootView, line, mHeaderBar,
          mTabLayout, mViewPager, main);
    }
    // id names the last lookup tried, which is the one that failed, so the message shows its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
