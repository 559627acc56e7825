/*
 * Binds the item_wallet_in_transit_banner layout, a FrameLayout root around a ConstraintLayout and
 * five image and text views. inflate creates the tree and passes its root to bind. bind finds the
 * six children by ID in a fixed order and either returns a binding with all six set or throws for
 * the first one absent.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.vau.base.ui.widget.DashLineTextView;
import com.quavalor.vau.wallet.R;
import com.torrovo.ui.component.AuFontTextView;

public final class ItemWalletInTransitBannerBinding implements ViewBinding {
  /**
   * Must be a FrameLayout, or the cast in bind throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by ID below the root, so it is a separate view from rootView, unlike the root-derived
   * fields in the other row bindings.
   */
  @NonNull
  public final ConstraintLayout clInTransitBanner;

  @NonNull
  public final AppCompatImageView ivInTransitArrow;

  @NonNull
  public final AppCompatImageView ivInTransitIcon;

  @NonNull
  public final AuFontTextView tvInTransitAmount;

  @NonNull
  public final AppCompatTextView tvInTransitCurrencies;

  /**
   * Declared as DashLineTextView, so the view under this ID must be that class or a subclass for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final DashLineTextView tvInTransitTitle;

  private ItemWalletInTransitBannerBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clInTransitBanner, @NonNull AppCompatImageView ivInTransitArrow,
      @NonNull AppCompatImageView ivInTransitIcon, @NonNull AuFontTextView tvInTransitAmount,
      @NonNull AppCompatTextView tvInTransitCurrencies,
      @NonNull DashLineTextView tvInTransitTitle) {
    this.rootView = rootView;
    this.clInTransitBanner = clInTransitBanner;
    this.ivInTransitArrow = ivInTransitArrow;
    this.ivInTransitIcon = ivInTransitIcon;
    this.tvInTransitAmount = tvInTransitAmount;
    this.tvInTransitCurrencies = tvInTransitCurrencies;
    this.tvInTransitTitle = tvInTransitTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletInTransitBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletInTransitBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the banner's own root even when a parent is given;
    // attaching is done separately just below.
    View root = inflater.inflate(R.layout.item_wallet_in_transit_banner, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletInTransitBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // Each lookup writes id first, so after a break id names the missing view. Example: with every
    // view present except tvInTransitAmount, the block exits after three successful lookups and
    // the message names tvInTransitAmount.
    missingId: {
      id = R.id.clInTransitBanner;
      // findChildViewById returns null for an absent ID rather than throwing; a view of the wrong
      // class still throws ClassCastException on assignment.
      ConstraintLayout clInTransitBanner = ViewBindings.findChildViewById(rootView, id);
      if (clInTransitBanner == null) {
        break missingId;
      }

      id = R.id.ivInTransitArrow;
      AppCompatImageView ivInTransitArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivInTransitArrow == null) {
        break missingId;
      }

      id = R.id.ivInTransitIcon;
      AppCompatImageView ivInTransitIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivInTransitIcon == null) {
        break missingId;
      }

      id = R.id.tvInTransitAmount;
      AuFontTextView tvInTransitAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvInTransitAmount == null) {
        break missingId;
      }

      id = R.id.tvInTransitCurrencies;
      AppCompatTextView tvInTransitCurrencies = ViewBindings.findChildViewById(rootView, id);
      if (tvInTransitCurrencies == null) {
        break missingId;
      }

      id = R.id.tvInTransitTitle;
      DashLineTextView tvInTransitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInTransitTitle == null) {
        break missingId;
      }

      // Runs only when all six lookups return views; the root cast fails for any class other than
      // FrameLayout.
      return new ItemWalletInTransitBannerBinding((FrameLayout) rootView, clInTransitBanner,
          ivInTransitArrow, ivInTransitIcon, tvInTransitAmount, tvInTransitCurrencies,
          tvInTransitTitle);
    }
    // Turns the failing ID into its resource name so the NullPointerException message shows the
    // layout ID; throws Resources.NotFoundException if no name exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
