/*
 * Binds the account_footer_recycler_overview_assets_shield layout: a ConstraintLayout root holding
 * a divider, a FlexboxLayout, a shield image and four font text views. inflate creates the tree
 * and calls bind, which fetches all seven children by ID in field order. The first one not found
 * stops the lookup, and its resource name goes into the NullPointerException. The binding is built
 * only when all seven exist.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.quavalor.vau.wallet.R;
import com.torrovo.ui.component.AuDivider;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountFooterRecyclerOverviewAssetsShieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuDivider auDivider;

  @NonNull
  public final FlexboxLayout flexLayout;

  @NonNull
  public final AppCompatImageView ivShield;

  @NonNull
  public final AuFontTextView tvContent;

  @NonNull
  public final AuFontTextView tvCustomerService;

  @NonNull
  public final AuFontTextView tvHelpCenter;

  @NonNull
  public final AuFontTextView tvTitle;

  private AccountFooterRecyclerOverviewAssetsShieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuDivider auDivider, @NonNull FlexboxLayout flexLayout,
      @NonNull AppCompatImageView ivShield, @NonNull AuFontTextView tvContent,
      @NonNull AuFontTextView tvCustomerService, @NonNull AuFontTextView tvHelpCenter,
      @NonNull AuFontTextView tvTitle) {
    this.rootView = rootView;
    this.auDivider = auDivider;
    this.flexLayout = flexLayout;
    this.ivShield = ivShield;
    this.tvContent = tvContent;
    this.tvCustomerService = tvCustomerService;
    this.tvHelpCenter = tvHelpCenter;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFooterRecyclerOverviewAssetsShieldBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Parentless form; the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFooterRecyclerOverviewAssetsShieldBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns this layout's root, not parent; attaching
    // follows below only on request.
    View root = inflater.inflate(R.layout.account_footer_recycler_overview_assets_shield, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFooterRecyclerOverviewAssetsShieldBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then names it.
    int id;
    missingId: {
      id = R.id.auDivider;
      // Each cast assumes the XML declares exactly this class; a mismatched type throws
      // ClassCastException rather than the missing-view error.
      AuDivider auDivider = (AuDivider) ViewBindings.findChildViewById(rootView, id);
      if (auDivider == null) {
        break missingId;
      }

      id = R.id.flexLayout;
      // findChildViewById searches below the root, so the FlexboxLayout may sit nested inside
      // another container.
      FlexboxLayout flexLayout = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (flexLayout == null) {
        break missingId;
      }

      id = R.id.ivShield;
      AppCompatImageView ivShield = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShield == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AuFontTextView tvContent = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvCustomerService;
      AuFontTextView tvCustomerService = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerService == null) {
        break missingId;
      }

      id = R.id.tvHelpCenter;
      AuFontTextView tvHelpCenter = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHelpCenter == null) {
        break missingId;
      }

      // Last lookup: if only the title is missing, id is R.id.tvTitle when the block is left, and
      // that is the name reported.
      id = R.id.tvTitle;
      AuFontTextView tvTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Constructor arguments follow the field order, which matches the lookup order above.
      return new AccountFooterRecyclerOverviewAssetsShieldBinding((ConstraintLayout) rootView,
          auDivider, flexLayout, ivShield, tvContent, tvCustomerService, tvHelpCenter, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message reads "Missing required view with ID: " followed by a full name like
    // package:id/tvTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
