/*
 * Binds the perp preferences setting screen, whose layout includes reusable parts: four option
 * cards and one setting row are each wrapped in their own nested binding rather than held as plain
 * views. bind looks up each id under the root in a fixed order; for an included part it
 * immediately runs that part's own bind on the found view, so problems inside an included card
 * surface before later ids are checked. Any id missing at this level stops the lookup and throws a
 * NullPointerException naming it. Once built, every field, nested bindings included, is non-null.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuFontTextView;
import com.torrovo.ui.component.AuTitle;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeActivityPerpPreferencesSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for an included option card; its own fields reach the views inside that card.
   */
  @NonNull
  public final TradeItemPerpSettingOptionCardBinding cardKlineBottom;

  @NonNull
  public final TradeItemPerpSettingOptionCardBinding cardKlineTop;

  @NonNull
  public final TradeItemPerpSettingOptionCardBinding cardLayoutLeft;

  @NonNull
  public final TradeItemPerpSettingOptionCardBinding cardLayoutRight;

  @NonNull
  public final LinearLayout llKlineOptions;

  @NonNull
  public final LinearLayout llLayoutOptions;

  @NonNull
  public final AuTitle mHeaderBar;

  /**
   * Nested binding for the included setting row, built by IncludeSettingNormalBinding.bind on the
   * row's view.
   */
  @NonNull
  public final IncludeSettingNormalBinding rowOrderConfirmation;

  @NonNull
  public final AuFontTextView tvKlineSectionTitle;

  @NonNull
  public final AuFontTextView tvLayoutSectionTitle;

  private TradeActivityPerpPreferencesSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TradeItemPerpSettingOptionCardBinding cardKlineBottom,
      @NonNull TradeItemPerpSettingOptionCardBinding cardKlineTop,
      @NonNull TradeItemPerpSettingOptionCardBinding cardLayoutLeft,
      @NonNull TradeItemPerpSettingOptionCardBinding cardLayoutRight,
      @NonNull LinearLayout llKlineOptions, @NonNull LinearLayout llLayoutOptions,
      @NonNull AuTitle mHeaderBar, @NonNull IncludeSettingNormalBinding rowOrderConfirmation,
      @NonNull AuFontTextView tvKlineSectionTitle, @NonNull AuFontTextView tvLayoutSectionTitle) {
    this.rootView = rootView;
    this.cardKlineBottom = cardKlineBottom;
    this.cardKlineTop = cardKlineTop;
    this.cardLayoutLeft = cardLayoutLeft;
    this.cardLayoutRight = cardLayoutRight;
    this.llKlineOptions = llKlineOptions;
    this.llLayoutOptions = llLayoutOptions;
    this.mHeaderBar = mHeaderBar;
    this.rowOrderConfirmation = rowOrderConfirmation;
    this.tvKlineSectionTitle = tvKlineSectionTitle;
    this.tvLayoutSectionTitle = tvLayoutSectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeActivityPerpPreferencesSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root carries no container-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeActivityPerpPreferencesSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does it only when asked, and then parent must not
    // be null.
    View root = inflater.inflate(R.layout.trade_activity_perp_preferences_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeActivityPerpPreferencesSettingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      id = R.id.cardKlineBottom;
      View cardKlineBottom = ViewBindings.findChildViewById(rootView, id);
      if (cardKlineBottom == null) {
        break missingId;
      }
      // Binding the card right away means a missing view inside it throws from the nested bind,
      // with that binding's own message, before cardKlineTop and the later ids are checked here.
      TradeItemPerpSettingOptionCardBinding binding_cardKlineBottom = TradeItemPerpSettingOptionCardBinding.bind(cardKlineBottom);

      id = R.id.cardKlineTop;
      View cardKlineTop = ViewBindings.findChildViewById(rootView, id);
      if (cardKlineTop == null) {
        break missingId;
      }
      TradeItemPerpSettingOptionCardBinding binding_cardKlineTop = TradeItemPerpSettingOptionCardBinding.bind(cardKlineTop);

      id = R.id.cardLayoutLeft;
      View cardLayoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (cardLayoutLeft == null) {
        break missingId;
      }
      TradeItemPerpSettingOptionCardBinding binding_cardLayoutLeft = TradeItemPerpSettingOptionCardBinding.bind(cardLayoutLeft);

      id = R.id.cardLayoutRight;
      View cardLayoutRight = ViewBindings.findChildViewById(rootView, id);
      if (cardLayoutRight == null) {
        break missingId;
      }
      TradeItemPerpSettingOptionCardBinding binding_cardLayoutRight = TradeItemPerpSettingOptionCardBinding.bind(cardLayoutRight);

      id = R.id.llKlineOptions;
      LinearLayout llKlineOptions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llKlineOptions == null) {
        break missingId;
      }

      id = R.id.llLayoutOptions;
      LinearLayout llLayoutOptions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLayoutOptions == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      AuTitle mHeaderBar = (AuTitle) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.rowOrderConfirmation;
      View rowOrderConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (rowOrderConfirmation == null) {
        break missingId;
      }
      // Same pattern as the cards: the found row view is handed to its own bind, which may throw
      // for a view missing inside the row.
      IncludeSettingNormalBinding binding_rowOrderConfirmation = IncludeSettingNormalBinding.bind(rowOrderConfirmation);

      id = R.id.tvKlineSectionTitle;
      AuFontTextView tvKlineSectionTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKlineSectionTitle == null) {
        break missingId;
      }

      id = R.id.tvLayoutSectionTitle;
      AuFontTextView tvLayoutSectionTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLayoutSectionTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups and the five nested binds succeeded; the root must be a
      // ConstraintLayout or the cast throws.
      return new TradeActivityPerpPreferencesSettingBinding((ConstraintLayout) rootView,
          binding_cardKlineBottom, binding_cardKlineTop, binding_cardLayoutLeft,
          binding_cardLayoutRight, llKlineOptions, llLayoutOptions, mHeaderBar,
          binding_rowOrderConfirmation, tvKlineSectionTitle, tvLayoutSectionTitle);
    }
    // Only ids checked at this level reach here; for example, if cardKlineTop is missing, id still
    // holds its value and the message names it, while later ids go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
