/*
 * Maps the item_history_position_detail_header layout's views to typed final fields, so callers
 * can fill the header without repeated lookups. Both inflate overloads build the view tree from
 * that layout and pass its root to bind. bind looks up twenty-six views under the root by id, in a
 * fixed order, and hands them all to the private constructor. If any id is missing, bind stops at
 * that view and throws with its resource name, so a returned instance never has an empty field.
 * The fields are assigned once and never change.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.quavalor.vau.base.ui.widget.DashLineTextView;
import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuBadge;
import com.torrovo.ui.component.AuDivider;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHistoryPositionDetailHeaderBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, returned by getRoot. It is typed ConstraintLayout because
   * bind casts the root to that type before constructing the binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline and Barrier are ConstraintLayout helpers that draw nothing and only serve as
   * alignment anchors for other views. Keeping them as fields lets code adjust guide positions or
   * barrier references after inflation.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final AuFontTextView orderNumberTitle;

  @NonNull
  public final Barrier pnlBarrier;

  @NonNull
  public final AuDivider pnlDivider;

  @NonNull
  public final Barrier pnlTitleBarrier;

  /**
   * tvChargesSwaps, tvNetPnl and tvPnl are DashLineTextView, while their paired Val fields are
   * AuFontTextView. If a widget type changes in the layout, the matching cast in bind must change
   * with it, or bind throws ClassCastException.
   */
  @NonNull
  public final DashLineTextView tvChargesSwaps;

  @NonNull
  public final AuFontTextView tvChargesSwapsVal;

  @NonNull
  public final AppCompatTextView tvClosed;

  @NonNull
  public final AppCompatTextView tvClosedDetailTitle;

  @NonNull
  public final AuFontTextView tvClosedTime;

  @NonNull
  public final AuFontTextView tvEntryPrice;

  @NonNull
  public final AuFontTextView tvEntryPriceVal;

  @NonNull
  public final AuFontTextView tvNAvg;

  @NonNull
  public final AuFontTextView tvNAvgVal;

  /**
   * Despite its tv prefix, this field is an AuBadge. bind looks it up and null-checks it the same
   * way as the text views.
   */
  @NonNull
  public final AuBadge tvNameType;

  @NonNull
  public final DashLineTextView tvNetPnl;

  @NonNull
  public final AuFontTextView tvNetPnlVal;

  @NonNull
  public final AppCompatTextView tvOpened;

  @NonNull
  public final AuFontTextView tvOpenedTime;

  @NonNull
  public final AuFontTextView tvOrderId;

  @NonNull
  public final DashLineTextView tvPnl;

  @NonNull
  public final AuFontTextView tvPnlVal;

  @NonNull
  public final AuFontTextView tvStatus;

  @NonNull
  public final AuFontTextView tvSymbols;

  @NonNull
  public final AuFontTextView tvTotalVal;

  @NonNull
  public final AuFontTextView tvTotalVol;

  private ItemHistoryPositionDetailHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLine, @NonNull AuFontTextView orderNumberTitle,
      @NonNull Barrier pnlBarrier, @NonNull AuDivider pnlDivider,
      @NonNull Barrier pnlTitleBarrier, @NonNull DashLineTextView tvChargesSwaps,
      @NonNull AuFontTextView tvChargesSwapsVal, @NonNull AppCompatTextView tvClosed,
      @NonNull AppCompatTextView tvClosedDetailTitle, @NonNull AuFontTextView tvClosedTime,
      @NonNull AuFontTextView tvEntryPrice, @NonNull AuFontTextView tvEntryPriceVal,
      @NonNull AuFontTextView tvNAvg, @NonNull AuFontTextView tvNAvgVal,
      @NonNull AuBadge tvNameType, @NonNull DashLineTextView tvNetPnl,
      @NonNull AuFontTextView tvNetPnlVal, @NonNull AppCompatTextView tvOpened,
      @NonNull AuFontTextView tvOpenedTime, @NonNull AuFontTextView tvOrderId,
      @NonNull DashLineTextView tvPnl, @NonNull AuFontTextView tvPnlVal,
      @NonNull AuFontTextView tvStatus, @NonNull AuFontTextView tvSymbols,
      @NonNull AuFontTextView tvTotalVal, @NonNull AuFontTextView tvTotalVol) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.orderNumberTitle = orderNumberTitle;
    this.pnlBarrier = pnlBarrier;
    this.pnlDivider = pnlDivider;
    this.pnlTitleBarrier = pnlTitleBarrier;
    this.tvChargesSwaps = tvChargesSwaps;
    this.tvChargesSwapsVal = tvChargesSwapsVal;
    this.tvClosed = tvClosed;
    this.tvClosedDetailTitle = tvClosedDetailTitle;
    this.tvClosedTime = tvClosedTime;
    this.tvEntryPrice = tvEntryPrice;
    this.tvEntryPriceVal = tvEntryPriceVal;
    this.tvNAvg = tvNAvg;
    this.tvNAvgVal = tvNAvgVal;
    this.tvNameType = tvNameType;
    this.tvNetPnl = tvNetPnl;
    this.tvNetPnlVal = tvNetPnlVal;
    this.tvOpened = tvOpened;
    this.tvOpenedTime = tvOpenedTime;
    this.tvOrderId = tvOrderId;
    this.tvPnl = tvPnl;
    this.tvPnlVal = tvPnlVal;
    this.tvStatus = tvStatus;
    this.tvSymbols = tvSymbols;
    this.tvTotalVal = tvTotalVal;
    this.tvTotalVol = tvTotalVol;
  }

  /**
   * Returns the same root object that bind received. Callers attach or return this view when the
   * binding's content has to be shown.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and false. The root therefore gets no layout params from a parent and stays
   * unattached until the caller adds it somewhere.
   */
  @NonNull
  public static ItemHistoryPositionDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, and the root is then added by hand when
   * attachToParent is true. Passing parent still lets the root take layout params generated by
   * that parent. The inflater then returns the root itself rather than the parent, which is the
   * view bind needs. When attachToParent is true, parent must be non-null, because addView is
   * called on it.
   */
  @NonNull
  public static ItemHistoryPositionDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_history_position_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryPositionDetailHeaderBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block, so after a break it still holds the id of the lookup
    // that failed.
    int id;
    // Each step stores the id before its lookup and breaks out of the block when the lookup
    // returns null. Finishing the block returns a binding, so the code after the block runs only
    // after a failed lookup. For example, if tvNetPnl is absent, id holds R.id.tvNetPnl at the
    // break, and the later lookups from tvNetPnlVal through tvTotalVol are skipped.
    missingId: {
      id = R.id.guide_line;
      // findChildViewById searches the views below the root, not the root itself. The cast throws
      // ClassCastException if the view found under this id has a different class.
      Guideline guideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.order_number_title;
      AuFontTextView orderNumberTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (orderNumberTitle == null) {
        break missingId;
      }

      id = R.id.pnl_barrier;
      Barrier pnlBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (pnlBarrier == null) {
        break missingId;
      }

      id = R.id.pnl_divider;
      AuDivider pnlDivider = (AuDivider) ViewBindings.findChildViewById(rootView, id);
      if (pnlDivider == null) {
        break missingId;
      }

      id = R.id.pnl_title_barrier;
      Barrier pnlTitleBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (pnlTitleBarrier == null) {
        break missingId;
      }

      id = R.id.tvChargesSwaps;
      DashLineTextView tvChargesSwaps = (DashLineTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChargesSwaps == null) {
        break missingId;
      }

      id = R.id.tvChargesSwapsVal;
      AuFontTextView tvChargesSwapsVal = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChargesSwapsVal == null) {
        break missingId;
      }

      id = R.id.tvClosed;
      AppCompatTextView tvClosed = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClosed == null) {
        break missingId;
      }

      id = R.id.tvClosedDetailTitle;
      AppCompatTextView tvClosedDetailTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClosedDetailTitle == null) {
        break missingId;
      }

      id = R.id.tvClosedTime;
      AuFontTextView tvClosedTime = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClosedTime == null) {
        break missingId;
      }

      id = R.id.tvEntryPrice;
      AuFontTextView tvEntryPrice = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEntryPrice == null) {
        break missingId;
      }

      id = R.id.tvEntryPriceVal;
      AuFontTextView tvEntryPriceVal = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEntryPriceVal == null) {
        break missingId;
      }

      id = R.id.tvNAvg;
      AuFontTextView tvNAvg = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNAvg == null) {
        break missingId;
      }

      id = R.id.tvNAvgVal;
      AuFontTextView tvNAvgVal = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNAvgVal == null) {
        break missingId;
      }

      id = R.id.tvNameType;
      AuBadge tvNameType = (AuBadge) ViewBindings.findChildViewById(rootView, id);
      if (tvNameType == null) {
        break missingId;
      }

      id = R.id.tvNetPnl;
      DashLineTextView tvNetPnl = (DashLineTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNetPnl == null) {
        break missingId;
      }

      id = R.id.tvNetPnlVal;
      AuFontTextView tvNetPnlVal = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNetPnlVal == null) {
        break missingId;
      }

      id = R.id.tvOpened;
      AppCompatTextView tvOpened = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOpened == null) {
        break missingId;
      }

      id = R.id.tvOpenedTime;
      AuFontTextView tvOpenedTime = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOpenedTime == null) {
        break missingId;
      }

      id = R.id.tvOrderId;
      AuFontTextView tvOrderId = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tvPnl;
      DashLineTextView tvPnl = (DashLineTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPnl == null) {
        break missingId;
      }

      id = R.id.tvPnlVal;
      AuFontTextView tvPnlVal = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPnlVal == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      AuFontTextView tvStatus = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvSymbols;
      AuFontTextView tvSymbols = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSymbols == null) {
        break missingId;
      }

      id = R.id.tvTotalVal;
      AuFontTextView tvTotalVal = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalVal == null) {
        break missingId;
      }

      id = R.id.tvTotalVol;
      AuFontTextView tvTotalVol = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalVol == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a layout whose top element has another type
      // fails with ClassCastException even after all twenty-six children were found.
      return new ItemHistoryPositionDetailHeaderBinding((ConstraintLayout) rootView, guideLine,
          orderNumberTitle, pnlBarrier, pnlDivider, pnlTitleBarrier, tvChargesSwaps,
          tvChargesSwapsVal, tvClosed, tvClosedDetailTitle, tvClosedTime, tvEntryPrice,
          tvEntryPriceVal, tvNAvg, tvNAvgVal, tvNameType, tvNetPnl, tvNetPnlVal, tvOpened,
          tvOpenedTime, tvOrderId, tvPnl, tvPnlVal, tvStatus, tvSymbols, tvTotalVal, tvTotalVol);
    }
    // Turns the numeric id left by the failed lookup into its full resource name, so the message
    // names the missing view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps bind's @NonNull return contract. Every
    // caller either gets a complete binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
