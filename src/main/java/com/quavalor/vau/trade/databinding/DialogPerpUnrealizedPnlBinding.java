/*
 * Wraps an inflated dialog_perp_unrealized_pnl layout and keeps typed references to its divider,
 * its tab layout, a description, and a title, unit and value text view for each of closing PnL,
 * funding fee, realized PnL, trading fee and unrealized PnL. Both inflate overloads end in bind,
 * and bind can also be called directly on a view that is already inflated. bind finds all eighteen
 * children before it calls the constructor, so an instance only exists once every reference has
 * been found. If any child is missing, bind throws instead, and the root must be a
 * LinearLayoutCompat because bind casts it.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuDivider;
import com.torrovo.ui.component.AuFontTextView;
import com.torrovo.ui.component.tablayout.AuTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every public field is final and set once by the private constructor, so the references stay
 * fixed for the life of this object even if the view tree changes later.
 */
public final class DialogPerpUnrealizedPnlBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, typed as the LinearLayoutCompat that bind casts the
   * root to.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Found by R.id.field_divider, a snake_case ID, while the tab layout below uses the camelCase
   * R.id.flUnrealizedPnlTabs; each is looked up exactly as written.
   */
  @NonNull
  public final AuDivider fieldDivider;

  @NonNull
  public final AuTabLayout flUnrealizedPnlTabs;

  /**
   * Each figure has a title, unit and value view, and bind looks each group up in that order.
   */
  @NonNull
  public final AuFontTextView tvClosingPnlTitle;

  @NonNull
  public final AuFontTextView tvClosingPnlUnit;

  @NonNull
  public final AuFontTextView tvClosingPnlValue;

  @NonNull
  public final AuFontTextView tvDescription;

  @NonNull
  public final AuFontTextView tvFundingFeeTitle;

  @NonNull
  public final AuFontTextView tvFundingFeeUnit;

  @NonNull
  public final AuFontTextView tvFundingFeeValue;

  @NonNull
  public final AuFontTextView tvRealizedPnlTitle;

  @NonNull
  public final AuFontTextView tvRealizedPnlUnit;

  @NonNull
  public final AuFontTextView tvRealizedPnlValue;

  @NonNull
  public final AuFontTextView tvTradingFeeTitle;

  @NonNull
  public final AuFontTextView tvTradingFeeUnit;

  @NonNull
  public final AuFontTextView tvTradingFeeValue;

  @NonNull
  public final AuFontTextView tvUnrealizedPnlTitle;

  @NonNull
  public final AuFontTextView tvUnrealizedPnlUnit;

  @NonNull
  public final AuFontTextView tvUnrealizedPnlValue;

  /**
   * Only bind calls this, after every lookup has returned a non-null view, so none of these
   * parameters can arrive null.
   */
  private DialogPerpUnrealizedPnlBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AuDivider fieldDivider, @NonNull AuTabLayout flUnrealizedPnlTabs,
      @NonNull AuFontTextView tvClosingPnlTitle, @NonNull AuFontTextView tvClosingPnlUnit,
      @NonNull AuFontTextView tvClosingPnlValue, @NonNull AuFontTextView tvDescription,
      @NonNull AuFontTextView tvFundingFeeTitle, @NonNull AuFontTextView tvFundingFeeUnit,
      @NonNull AuFontTextView tvFundingFeeValue, @NonNull AuFontTextView tvRealizedPnlTitle,
      @NonNull AuFontTextView tvRealizedPnlUnit, @NonNull AuFontTextView tvRealizedPnlValue,
      @NonNull AuFontTextView tvTradingFeeTitle, @NonNull AuFontTextView tvTradingFeeUnit,
      @NonNull AuFontTextView tvTradingFeeValue, @NonNull AuFontTextView tvUnrealizedPnlTitle,
      @NonNull AuFontTextView tvUnrealizedPnlUnit, @NonNull AuFontTextView tvUnrealizedPnlValue) {
    this.rootView = rootView;
    this.fieldDivider = fieldDivider;
    this.flUnrealizedPnlTabs = flUnrealizedPnlTabs;
    this.tvClosingPnlTitle = tvClosingPnlTitle;
    this.tvClosingPnlUnit = tvClosingPnlUnit;
    this.tvClosingPnlValue = tvClosingPnlValue;
    this.tvDescription = tvDescription;
    this.tvFundingFeeTitle = tvFundingFeeTitle;
    this.tvFundingFeeUnit = tvFundingFeeUnit;
    this.tvFundingFeeValue = tvFundingFeeValue;
    this.tvRealizedPnlTitle = tvRealizedPnlTitle;
    this.tvRealizedPnlUnit = tvRealizedPnlUnit;
    this.tvRealizedPnlValue = tvRealizedPnlValue;
    this.tvTradingFeeTitle = tvTradingFeeTitle;
    this.tvTradingFeeUnit = tvTradingFeeUnit;
    this.tvTradingFeeValue = tvTradingFeeValue;
    this.tvUnrealizedPnlTitle = tvUnrealizedPnlTitle;
    this.tvUnrealizedPnlUnit = tvUnrealizedPnlUnit;
    this.tvUnrealizedPnlValue = tvUnrealizedPnlValue;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout's root gets no parent-based layout params and is not
   * attached anywhere.
   */
  @NonNull
  public static DialogPerpUnrealizedPnlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPerpUnrealizedPnlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and leaves attaching to the addView call below, so
    // parent only supplies layout params here; when attachToParent is true, parent must be
    // non-null for addView to work.
    View root = inflater.inflate(R.layout.dialog_perp_unrealized_pnl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the child lookups on the new root, so a layout missing any required ID fails right here
    // rather than when a field is first used.
    return bind(root);
  }

  /**
   * rootView can be any view whose subtree holds these IDs, but the return casts rootView to
   * LinearLayoutCompat, so a root of another type throws ClassCastException even after all
   * eighteen lookups succeed.
   */
  @NonNull
  public static DialogPerpUnrealizedPnlBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id is reassigned before each lookup, so a break out of this block leaves id holding the ID
    // that failed; for example, if tv_funding_fee_title is absent, the six earlier lookups
    // succeed, id equals R.id.tv_funding_fee_title at the break, and no later ID is checked.
    missingId: {
      id = R.id.field_divider;
      // A null result means no child with this ID was found, and the check below turns that into a
      // break.
      AuDivider fieldDivider = ViewBindings.findChildViewById(rootView, id);
      if (fieldDivider == null) {
        break missingId;
      }

      id = R.id.flUnrealizedPnlTabs;
      AuTabLayout flUnrealizedPnlTabs = ViewBindings.findChildViewById(rootView, id);
      if (flUnrealizedPnlTabs == null) {
        break missingId;
      }

      id = R.id.tv_closing_pnl_title;
      AuFontTextView tvClosingPnlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClosingPnlTitle == null) {
        break missingId;
      }

      id = R.id.tv_closing_pnl_unit;
      AuFontTextView tvClosingPnlUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvClosingPnlUnit == null) {
        break missingId;
      }

      id = R.id.tv_closing_pnl_value;
      AuFontTextView tvClosingPnlValue = ViewBindings.findChildViewById(rootView, id);
      if (tvClosingPnlValue == null) {
        break missingId;
      }

      id = R.id.tv_description;
      AuFontTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_funding_fee_title;
      AuFontTextView tvFundingFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFundingFeeTitle == null) {
        break missingId;
      }

      id = R.id.tv_funding_fee_unit;
      AuFontTextView tvFundingFeeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvFundingFeeUnit == null) {
        break missingId;
      }

      id = R.id.tv_funding_fee_value;
      AuFontTextView tvFundingFeeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFundingFeeValue == null) {
        break missingId;
      }

      id = R.id.tv_realized_pnl_title;
      AuFontTextView tvRealizedPnlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRealizedPnlTitle == null) {
        break missingId;
      }

      id = R.id.tv_realized_pnl_unit;
      AuFontTextView tvRealizedPnlUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvRealizedPnlUnit == null) {
        break missingId;
      }

      id = R.id.tv_realized_pnl_value;
      AuFontTextView tvRealizedPnlValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRealizedPnlValue == null) {
        break missingId;
      }

      id = R.id.tv_trading_fee_title;
      AuFontTextView tvTradingFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTradingFeeTitle == null) {
        break missingId;
      }

      id = R.id.tv_trading_fee_unit;
      AuFontTextView tvTradingFeeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTradingFeeUnit == null) {
        break missingId;
      }

      id = R.id.tv_trading_fee_value;
      AuFontTextView tvTradingFeeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTradingFeeValue == null) {
        break missingId;
      }

      id = R.id.tv_unrealized_pnl_title;
      AuFontTextView tvUnrealizedPnlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnrealizedPnlTitle == null) {
        break missingId;
      }

      id = R.id.tv_unrealized_pnl_unit;
      AuFontTextView tvUnrealizedPnlUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnrealizedPnlUnit == null) {
        break missingId;
      }

      id = R.id.tv_unrealized_pnl_value;
      AuFontTextView tvUnrealizedPnlValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUnrealizedPnlValue == null) {
        break missingId;
      }

      // Reached only when no break happened, that is when all eighteen locals are non-null.
      return new DialogPerpUnrealizedPnlBinding((LinearLayoutCompat) rootView, fieldDivider,
          flUnrealizedPnlTabs, tvClosingPnlTitle, tvClosingPnlUnit, tvClosingPnlValue, tvDescription,
          tvFundingFeeTitle, tvFundingFeeUnit, tvFundingFeeValue, tvRealizedPnlTitle,
          tvRealizedPnlUnit, tvRealizedPnlValue, tvTradingFeeTitle, tvTradingFeeUnit,
          tvTradingFeeValue, tvUnrealizedPnlTitle, tvUnrealizedPnlUnit, tvUnrealizedPnlValue);
    }
    // Converts the integer ID into its full resource name (package, type and entry), so the
    // message names the missing view in a form that can be read.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of either inflate overload get this exception as well, since both return through
    // bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
