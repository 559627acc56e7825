/*
 * Wraps an inflated price-info layout made of eight ConstraintLayout rows and twenty-four
 * AppCompatTextView children, a title, a value and a unit for each row. Callers either pass a
 * parent to inflate, which inflates the layout straight into that parent and binds against it, or
 * pass an existing view to bind. bind looks up each child by ID in a fixed order. It either
 * returns a binding holding all of them or throws, naming the first ID it could not find. Every
 * field is final and is set once by the private constructor, so a binding never changes after it
 * is built.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.vau.trade.R;

/**
 * ViewBinding for layout_perp_field_price_info: the price and amount rows, each with title, value and unit.
 */
public final class LayoutPerpFieldPriceInfoBinding implements ViewBinding {
  /**
   * Holds the view that bind was called with. When the binding comes from inflate, this is the
   * caller's parent rather than a view the inflation created, so getRoot returns that parent.
   */
  @NonNull
  private final View rootView;

  /**
   * Eight row containers, one for each price or amount kind. They are fields separate from the
   * text views, so a caller can show or hide a whole row without touching its title, value or
   * unit.
   */
  @NonNull
  public final ConstraintLayout llEntryPriceRow;

  @NonNull
  public final ConstraintLayout llEstLiqPriceRow;

  @NonNull
  public final ConstraintLayout llInfoAmountRow;

  @NonNull
  public final ConstraintLayout llLastPriceRow;

  @NonNull
  public final ConstraintLayout llMarkPriceRow;

  @NonNull
  public final ConstraintLayout llOrderPriceRow;

  @NonNull
  public final ConstraintLayout llPositionAmountRow;

  @NonNull
  public final ConstraintLayout llTriggerPriceRow;

  /**
   * Text views come in title, unit and value triples, one triple per row. The trigger row's unit
   * field is named tvTriggerPricetUnit, the same as the R.id it is looked up by.
   */
  @NonNull
  public final AppCompatTextView tvEntryPriceTitle;

  @NonNull
  public final AppCompatTextView tvEntryPriceUnit;

  @NonNull
  public final AppCompatTextView tvEntryPriceValue;

  @NonNull
  public final AppCompatTextView tvEstLiqPriceTitle;

  @NonNull
  public final AppCompatTextView tvEstLiqPriceUnit;

  @NonNull
  public final AppCompatTextView tvEstLiqPriceValue;

  @NonNull
  public final AppCompatTextView tvInfoAmountTitle;

  @NonNull
  public final AppCompatTextView tvInfoAmountUnit;

  @NonNull
  public final AppCompatTextView tvInfoAmountValue;

  @NonNull
  public final AppCompatTextView tvLastPriceTitle;

  @NonNull
  public final AppCompatTextView tvLastPriceUnit;

  @NonNull
  public final AppCompatTextView tvLastPriceValue;

  @NonNull
  public final AppCompatTextView tvMarkPriceTitle;

  @NonNull
  public final AppCompatTextView tvMarkPriceUnit;

  @NonNull
  public final AppCompatTextView tvMarkPriceValue;

  @NonNull
  public final AppCompatTextView tvOrderPriceTitle;

  @NonNull
  public final AppCompatTextView tvOrderPriceUnit;

  @NonNull
  public final AppCompatTextView tvOrderPriceValue;

  @NonNull
  public final AppCompatTextView tvPositionAmountTitle;

  @NonNull
  public final AppCompatTextView tvPositionAmountUnit;

  @NonNull
  public final AppCompatTextView tvPositionAmountValue;

  @NonNull
  public final AppCompatTextView tvTriggerPriceTitle;

  @NonNull
  public final AppCompatTextView tvTriggerPriceValue;

  @NonNull
  public final AppCompatTextView tvTriggerPricetUnit;

  /**
   * The constructor is private, so instances come only from bind, which passes a non-null view for
   * every parameter. As a result, no field is ever null on a constructed binding.
   */
  private LayoutPerpFieldPriceInfoBinding(@NonNull View rootView,
      @NonNull ConstraintLayout llEntryPriceRow, @NonNull ConstraintLayout llEstLiqPriceRow,
      @NonNull ConstraintLayout llInfoAmountRow, @NonNull ConstraintLayout llLastPriceRow,
      @NonNull ConstraintLayout llMarkPriceRow, @NonNull ConstraintLayout llOrderPriceRow,
      @NonNull ConstraintLayout llPositionAmountRow, @NonNull ConstraintLayout llTriggerPriceRow,
      @NonNull AppCompatTextView tvEntryPriceTitle, @NonNull AppCompatTextView tvEntryPriceUnit,
      @NonNull AppCompatTextView tvEntryPriceValue, @NonNull AppCompatTextView tvEstLiqPriceTitle,
      @NonNull AppCompatTextView tvEstLiqPriceUnit, @NonNull AppCompatTextView tvEstLiqPriceValue,
      @NonNull AppCompatTextView tvInfoAmountTitle, @NonNull AppCompatTextView tvInfoAmountUnit,
      @NonNull AppCompatTextView tvInfoAmountValue, @NonNull AppCompatTextView tvLastPriceTitle,
      @NonNull AppCompatTextView tvLastPriceUnit, @NonNull AppCompatTextView tvLastPriceValue,
      @NonNull AppCompatTextView tvMarkPriceTitle, @NonNull AppCompatTextView tvMarkPriceUnit,
      @NonNull AppCompatTextView tvMarkPriceValue, @NonNull AppCompatTextView tvOrderPriceTitle,
      @NonNull AppCompatTextView tvOrderPriceUnit, @NonNull AppCompatTextView tvOrderPriceValue,
      @NonNull AppCompatTextView tvPositionAmountTitle,
      @NonNull AppCompatTextView tvPositionAmountUnit,
      @NonNull AppCompatTextView tvPositionAmountValue,
      @NonNull AppCompatTextView tvTriggerPriceTitle,
      @NonNull AppCompatTextView tvTriggerPriceValue,
      @NonNull AppCompatTextView tvTriggerPricetUnit) {
    this.rootView = rootView;
    this.llEntryPriceRow = llEntryPriceRow;
    this.llEstLiqPriceRow = llEstLiqPriceRow;
    this.llInfoAmountRow = llInfoAmountRow;
    this.llLastPriceRow = llLastPriceRow;
    this.llMarkPriceRow = llMarkPriceRow;
    this.llOrderPriceRow = llOrderPriceRow;
    this.llPositionAmountRow = llPositionAmountRow;
    this.llTriggerPriceRow = llTriggerPriceRow;
    this.tvEntryPriceTitle = tvEntryPriceTitle;
    this.tvEntryPriceUnit = tvEntryPriceUnit;
    this.tvEntryPriceValue = tvEntryPriceValue;
    this.tvEstLiqPriceTitle = tvEstLiqPriceTitle;
    this.tvEstLiqPriceUnit = tvEstLiqPriceUnit;
    this.tvEstLiqPriceValue = tvEstLiqPriceValue;
    this.tvInfoAmountTitle = tvInfoAmountTitle;
    this.tvInfoAmountUnit = tvInfoAmountUnit;
    this.tvInfoAmountValue = tvInfoAmountValue;
    this.tvLastPriceTitle = tvLastPriceTitle;
    this.tvLastPriceUnit = tvLastPriceUnit;
    this.tvLastPriceValue = tvLastPriceValue;
    this.tvMarkPriceTitle = tvMarkPriceTitle;
    this.tvMarkPriceUnit = tvMarkPriceUnit;
    this.tvMarkPriceValue = tvMarkPriceValue;
    this.tvOrderPriceTitle = tvOrderPriceTitle;
    this.tvOrderPriceUnit = tvOrderPriceUnit;
    this.tvOrderPriceValue = tvOrderPriceValue;
    this.tvPositionAmountTitle = tvPositionAmountTitle;
    this.tvPositionAmountUnit = tvPositionAmountUnit;
    this.tvPositionAmountValue = tvPositionAmountValue;
    this.tvTriggerPriceTitle = tvTriggerPriceTitle;
    this.tvTriggerPriceValue = tvTriggerPriceValue;
    this.tvTriggerPricetUnit = tvTriggerPricetUnit;
  }

  /**
   * Returns the view given to bind. Through inflate that view is the parent container, which also
   * still holds any children it had before inflation.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout directly into parent using the two-argument LayoutInflater.inflate, which
   * attaches the inflated views to parent, then binds against parent itself. There is no detached
   * variant, because attachment always happens here.
   */
  @NonNull
  public static LayoutPerpFieldPriceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null early with a NullPointerException whose message is "parent", instead of failing
    // later inside inflate or bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is ignored because, with a non-null root, inflate attaches the new views to
    // parent and returns parent itself.
    inflater.inflate(R.layout.layout_perp_field_price_info, parent);
    return bind(parent);
  }

  /**
   * Accepts any view whose descendants carry all the required IDs. rootView is stored as the root
   * without a cast, so it may be any View type.
   */
  @NonNull
  public static LayoutPerpFieldPriceInfoBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing ID is reported by name.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path below, with id
    // still set to the ID that failed. Reaching the return means all thirty-two lookups succeeded.
    missingId: {
      // Lookups run through the rows first, then through the text views row by row, and stop at
      // the first miss. For example, if both llMarkPriceRow and tvEntryPriceTitle are absent, only
      // llMarkPriceRow is reported, because it is checked earlier.
      id = R.id.llEntryPriceRow;
      ConstraintLayout llEntryPriceRow = ViewBindings.findChildViewById(rootView, id);
      if (llEntryPriceRow == null) {
        break missingId;
      }

      id = R.id.llEstLiqPriceRow;
      ConstraintLayout llEstLiqPriceRow = ViewBindings.findChildViewById(rootView, id);
      if (llEstLiqPriceRow == null) {
        break missingId;
      }

      id = R.id.llInfoAmountRow;
      ConstraintLayout llInfoAmountRow = ViewBindings.findChildViewById(rootView, id);
      if (llInfoAmountRow == null) {
        break missingId;
      }

      id = R.id.llLastPriceRow;
      ConstraintLayout llLastPriceRow = ViewBindings.findChildViewById(rootView, id);
      if (llLastPriceRow == null) {
        break missingId;
      }

      id = R.id.llMarkPriceRow;
      ConstraintLayout llMarkPriceRow = ViewBindings.findChildViewById(rootView, id);
      if (llMarkPriceRow == null) {
        break missingId;
      }

      id = R.id.llOrderPriceRow;
      ConstraintLayout llOrderPriceRow = ViewBindings.findChildViewById(rootView, id);
      if (llOrderPriceRow == null) {
        break missingId;
      }

      id = R.id.llPositionAmountRow;
      ConstraintLayout llPositionAmountRow = ViewBindings.findChildViewById(rootView, id);
      if (llPositionAmountRow == null) {
        break missingId;
      }

      id = R.id.llTriggerPriceRow;
      ConstraintLayout llTriggerPriceRow = ViewBindings.findChildViewById(rootView, id);
      if (llTriggerPriceRow == null) {
        break missingId;
      }

      // Each text-view lookup assigns id before it searches, so if that view is absent the error
      // message names it.
      id = R.id.tvEntryPriceTitle;
      AppCompatTextView tvEntryPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEntryPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvEntryPriceUnit;
      AppCompatTextView tvEntryPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvEntryPriceUnit == null) {
        break missingId;
      }

      id = R.id.tvEntryPriceValue;
      AppCompatTextView tvEntryPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEntryPriceValue == null) {
        break missingId;
      }

      id = R.id.tvEstLiqPriceTitle;
      AppCompatTextView tvEstLiqPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEstLiqPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvEstLiqPriceUnit;
      AppCompatTextView tvEstLiqPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvEstLiqPriceUnit == null) {
        break missingId;
      }

      id = R.id.tvEstLiqPriceValue;
      AppCompatTextView tvEstLiqPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEstLiqPriceValue == null) {
        break missingId;
      }

      id = R.id.tvInfoAmountTitle;
      AppCompatTextView tvInfoAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoAmountTitle == null) {
        break missingId;
      }

      id = R.id.tvInfoAmountUnit;
      AppCompatTextView tvInfoAmountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoAmountUnit == null) {
        break missingId;
      }

      id = R.id.tvInfoAmountValue;
      AppCompatTextView tvInfoAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoAmountValue == null) {
        break missingId;
      }

      id = R.id.tvLastPriceTitle;
      AppCompatTextView tvLastPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLastPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvLastPriceUnit;
      AppCompatTextView tvLastPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvLastPriceUnit == null) {
        break missingId;
      }

      id = R.id.tvLastPriceValue;
      AppCompatTextView tvLastPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLastPriceValue == null) {
        break missingId;
      }

      id = R.id.tvMarkPriceTitle;
      AppCompatTextView tvMarkPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvMarkPriceUnit;
      AppCompatTextView tvMarkPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkPriceUnit == null) {
        break missingId;
      }

      id = R.id.tvMarkPriceValue;
      AppCompatTextView tvMarkPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkPriceValue == null) {
        break missingId;
      }

      id = R.id.tvOrderPriceTitle;
      AppCompatTextView tvOrderPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvOrderPriceUnit;
      AppCompatTextView tvOrderPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPriceUnit == null) {
        break missingId;
      }

      id = R.id.tvOrderPriceValue;
      AppCompatTextView tvOrderPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPriceValue == null) {
        break missingId;
      }

      id = R.id.tvPositionAmountTitle;
      AppCompatTextView tvPositionAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionAmountTitle == null) {
        break missingId;
      }

      id = R.id.tvPositionAmountUnit;
      AppCompatTextView tvPositionAmountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionAmountUnit == null) {
        break missingId;
      }

      id = R.id.tvPositionAmountValue;
      AppCompatTextView tvPositionAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionAmountValue == null) {
        break missingId;
      }

      id = R.id.tvTriggerPriceTitle;
      AppCompatTextView tvTriggerPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerPriceTitle == null) {
        break missingId;
      }

      // In the trigger row the value is looked up before the unit, while the other rows check the
      // unit before the value. So if both trigger views are missing, tvTriggerPriceValue is the
      // one reported.
      id = R.id.tvTriggerPriceValue;
      AppCompatTextView tvTriggerPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerPriceValue == null) {
        break missingId;
      }

      id = R.id.tvTriggerPricetUnit;
      AppCompatTextView tvTriggerPricetUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerPricetUnit == null) {
        break missingId;
      }

      // All thirty-two views were found. Arguments must follow the constructor's parameter order
      // exactly: the text views all share one type, so a swapped pair would still compile and
      // would bind the wrong views.
      return new LayoutPerpFieldPriceInfoBinding(rootView, llEntryPriceRow, llEstLiqPriceRow,
          llInfoAmountRow, llLastPriceRow, llMarkPriceRow, llOrderPriceRow, llPositionAmountRow,
          llTriggerPriceRow, tvEntryPriceTitle, tvEntryPriceUnit, tvEntryPriceValue,
          tvEstLiqPriceTitle, tvEstLiqPriceUnit, tvEstLiqPriceValue, tvInfoAmountTitle,
          tvInfoAmountUnit, tvInfoAmountValue, tvLastPriceTitle, tvLastPriceUnit, tvLastPriceValue,
          tvMarkPriceTitle, tvMarkPriceUnit, tvMarkPriceValue, tvOrderPriceTitle, tvOrderPriceUnit,
          tvOrderPriceValue, tvPositionAmountTitle, tvPositionAmountUnit, tvPositionAmountValue,
          tvTriggerPriceTitle, tvTriggerPriceValue, tvTriggerPricetUnit);
    }
    // Reached only through a break. getResourceName turns the failed integer ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: either every view is present, or this exception ends
    // the call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
