/*
 * Binds the account_dialog_select_deposit_currency layout, which holds an empty view, a tab layout
 * and a ViewPager2 under a ConstraintLayout root. inflate creates the tree and passes it to bind.
 * bind looks up the children in that order and builds the binding only if all three exist;
 * otherwise it throws a NullPointerException with the missing resource name.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.quavalor.vau.wallet.R;
import com.torrovo.ui.component.AuXmlEmptyView;
import com.torrovo.ui.component.tablayout.AuTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountDialogSelectDepositCurrencyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuXmlEmptyView auEmptyView;

  @NonNull
  public final AuTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private AccountDialogSelectDepositCurrencyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuXmlEmptyView auEmptyView, @NonNull AuTabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.auEmptyView = auEmptyView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountDialogSelectDepositCurrencyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountDialogSelectDepositCurrencyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives parent-based layout params while
    // still returning the layout root for bind.
    View root = inflater.inflate(R.layout.account_dialog_select_deposit_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountDialogSelectDepositCurrencyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then names it.
    int id;
    missingId: {
      // The lookup uses the XML ID au_empty_view, which differs in form from the field name
      // auEmptyView.
      id = R.id.au_empty_view;
      AuXmlEmptyView auEmptyView = (AuXmlEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (auEmptyView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      AuTabLayout tabLayout = (AuTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // At this point every lookup has succeeded, so the fields meet their @NonNull annotations.
      return new AccountDialogSelectDepositCurrencyBinding((ConstraintLayout) rootView, auEmptyView,
          tabLayout, viewPager);
    }
    // id still holds the ID whose lookup failed, e.g. R.id.viewPager if only the pager is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
