/*
 * Gives typed, non-null handles to the views of the trade position detail layout, so callers need
 * no lookups of their own. Each inflate overload builds the view tree with LayoutInflater and
 * hands it to bind. bind then resolves each of the thirty-four child ids in a fixed order and
 * passes the results to the private constructor. A binding therefore only exists when every view
 * was found. Otherwise bind throws a NullPointerException that names the first missing resource,
 * and no partial binding is returned.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.quavalor.vau.base.ui.widget.DashLineTextView;
import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuBadge;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuDivider;
import com.torrovo.ui.component.AuTitle;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Immutable holder. Each field is set once in the constructor and never reassigned, so a reference
 * obtained from it stays valid as long as the inflated tree does.
 */
public final class ActivityTradesPositionDetailBinding implements ViewBinding {
  /**
   * Top-level view of the layout, kept private and exposed only through getRoot; bind casts the
   * bound view to ConstraintLayout to fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuButton abClose;

  @NonNull
  public final AuButton abCloseBy;

  @NonNull
  public final AuButton abQuickClose;

  @NonNull
  public final AuButton abReverse;

  @NonNull
  public final AuButton abTpSl;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final AuTitle mHeaderBar;

  @NonNull
  public final NestedScrollView mScrollView;

  @NonNull
  public final TextView tvCharges;

  /**
   * The charges, net P&L, P&L and swap titles are typed as DashLineTextView, while the remaining
   * titles are plain TextView, so code touching them must use the matching type.
   */
  @NonNull
  public final DashLineTextView tvChargesTitle;

  @NonNull
  public final TextView tvCurrentPrice;

  @NonNull
  public final TextView tvCurrentPriceTitle;

  @NonNull
  public final TextView tvNetPnl;

  @NonNull
  public final DashLineTextView tvNetPnlTitle;

  @NonNull
  public final TextView tvOpenPrice;

  @NonNull
  public final TextView tvOpenPriceTitle;

  @NonNull
  public final TextView tvOpenTime;

  @NonNull
  public final TextView tvOpenTimeTitle;

  /**
   * Despite the tv prefix this field is an AuBadge rather than a TextView, and its lookup in bind
   * uses that type.
   */
  @NonNull
  public final AuBadge tvOrderDirection;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvOrderNoTitle;

  @NonNull
  public final TextView tvPnl;

  @NonNull
  public final DashLineTextView tvPnlTitle;

  @NonNull
  public final TextView tvProdName;

  @NonNull
  public final TextView tvSlPrice;

  @NonNull
  public final TextView tvSlash;

  @NonNull
  public final TextView tvSwap;

  @NonNull
  public final DashLineTextView tvSwapTitle;

  @NonNull
  public final TextView tvTpPrice;

  @NonNull
  public final TextView tvTpSlTitle;

  @NonNull
  public final TextView tvVolume;

  @NonNull
  public final TextView tvVolumeTitle;

  /**
   * Both divider fields are camel-cased, but bind looks them up by the snake-case ids
   * view_divider1 and view_divider2.
   */
  @NonNull
  public final AuDivider viewDivider1;

  @NonNull
  public final AuDivider viewDivider2;

  /**
   * Private so that bind is the only way to create an instance; it calls this only after every
   * argument has been found, which is what backs the NonNull annotations.
   */
  private ActivityTradesPositionDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuButton abClose, @NonNull AuButton abCloseBy, @NonNull AuButton abQuickClose,
      @NonNull AuButton abReverse, @NonNull AuButton abTpSl, @NonNull AppCompatImageView ivEdit,
      @NonNull AuTitle mHeaderBar, @NonNull NestedScrollView mScrollView,
      @NonNull TextView tvCharges, @NonNull DashLineTextView tvChargesTitle,
      @NonNull TextView tvCurrentPrice, @NonNull TextView tvCurrentPriceTitle,
      @NonNull TextView tvNetPnl, @NonNull DashLineTextView tvNetPnlTitle,
      @NonNull TextView tvOpenPrice, @NonNull TextView tvOpenPriceTitle,
      @NonNull TextView tvOpenTime, @NonNull TextView tvOpenTimeTitle,
      @NonNull AuBadge tvOrderDirection, @NonNull TextView tvOrderId,
      @NonNull TextView tvOrderNoTitle, @NonNull TextView tvPnl,
      @NonNull DashLineTextView tvPnlTitle, @NonNull TextView tvProdName,
      @NonNull TextView tvSlPrice, @NonNull TextView tvSlash, @NonNull TextView tvSwap,
      @NonNull DashLineTextView tvSwapTitle, @NonNull TextView tvTpPrice,
      @NonNull TextView tvTpSlTitle, @NonNull TextView tvVolume, @NonNull TextView tvVolumeTitle,
      @NonNull AuDivider viewDivider1, @NonNull AuDivider viewDivider2) {
    this.rootView = rootView;
    this.abClose = abClose;
    this.abCloseBy = abCloseBy;
    this.abQuickClose = abQuickClose;
    this.abReverse = abReverse;
    this.abTpSl = abTpSl;
    this.ivEdit = ivEdit;
    this.mHeaderBar = mHeaderBar;
    this.mScrollView = mScrollView;
    this.tvCharges = tvCharges;
    this.tvChargesTitle = tvChargesTitle;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvCurrentPriceTitle = tvCurrentPriceTitle;
    this.tvNetPnl = tvNetPnl;
    this.tvNetPnlTitle = tvNetPnlTitle;
    this.tvOpenPrice = tvOpenPrice;
    this.tvOpenPriceTitle = tvOpenPriceTitle;
    this.tvOpenTime = tvOpenTime;
    this.tvOpenTimeTitle = tvOpenTimeTitle;
    this.tvOrderDirection = tvOrderDirection;
    this.tvOrderId = tvOrderId;
    this.tvOrderNoTitle = tvOrderNoTitle;
    this.tvPnl = tvPnl;
    this.tvPnlTitle = tvPnlTitle;
    this.tvProdName = tvProdName;
    this.tvSlPrice = tvSlPrice;
    this.tvSlash = tvSlash;
    this.tvSwap = tvSwap;
    this.tvSwapTitle = tvSwapTitle;
    this.tvTpPrice = tvTpPrice;
    this.tvTpSlTitle = tvTpSlTitle;
    this.tvVolume = tvVolume;
    this.tvVolumeTitle = tvVolumeTitle;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, not a copy, so this is the view a
    // caller attaches or sets as content.
    return rootView;
  }

  @NonNull
  public static ActivityTradesPositionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false inflates the tree detached, without layout params
    // taken from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTradesPositionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, only supplies layout params, and
    // attaching is left to the explicit addView below so that bind always receives the layout's
    // own root.
    View root = inflater.inflate(R.layout.activity_trades_position_detail, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this dereference throws a NullPointerException
      // before any binding is made.
      parent.addView(root);
    }
    // Binding runs whether or not the view was attached, because root is the inflated view itself
    // in both cases.
    return bind(root);
  }

  @NonNull
  public static ActivityTradesPositionDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it by name.
    int id;
    // Labelled block: any break jumps past the return to the error report, skipping all remaining
    // lookups.
    missingId: {
      // id is assigned before each lookup so that, at the moment of a break, it holds the id that
      // failed. For example, if abClose is found but abCloseBy is not, id equals R.id.abCloseBy
      // when control leaves the block.
      id = R.id.abClose;
      // ViewBindings.findChildViewById searches rootView's descendants and returns null when
      // nothing matches. The null check after each call turns that into a break.
      AuButton abClose = ViewBindings.findChildViewById(rootView, id);
      if (abClose == null) {
        break missingId;
      }

      id = R.id.abCloseBy;
      AuButton abCloseBy = ViewBindings.findChildViewById(rootView, id);
      if (abCloseBy == null) {
        break missingId;
      }

      id = R.id.abQuickClose;
      AuButton abQuickClose = ViewBindings.findChildViewById(rootView, id);
      if (abQuickClose == null) {
        break missingId;
      }

      id = R.id.abReverse;
      AuButton abReverse = ViewBindings.findChildViewById(rootView, id);
      if (abReverse == null) {
        break missingId;
      }

      id = R.id.abTpSl;
      AuButton abTpSl = ViewBindings.findChildViewById(rootView, id);
      if (abTpSl == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      AuTitle mHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.mScrollView;
      NestedScrollView mScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mScrollView == null) {
        break missingId;
      }

      id = R.id.tvCharges;
      TextView tvCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvCharges == null) {
        break missingId;
      }

      id = R.id.tvChargesTitle;
      DashLineTextView tvChargesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChargesTitle == null) {
        break missingId;
      }

      id = R.id.tvCurrentPrice;
      TextView tvCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPrice == null) {
        break missingId;
      }

      id = R.id.tvCurrentPriceTitle;
      TextView tvCurrentPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvNetPnl;
      TextView tvNetPnl = ViewBindings.findChildViewById(rootView, id);
      if (tvNetPnl == null) {
        break missingId;
      }

      id = R.id.tvNetPnlTitle;
      DashLineTextView tvNetPnlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNetPnlTitle == null) {
        break missingId;
      }

      id = R.id.tvOpenPrice;
      TextView tvOpenPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPrice == null) {
        break missingId;
      }

      id = R.id.tvOpenPriceTitle;
      TextView tvOpenPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvOpenTime;
      TextView tvOpenTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTime == null) {
        break missingId;
      }

      id = R.id.tvOpenTimeTitle;
      TextView tvOpenTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvOrderDirection;
      AuBadge tvOrderDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDirection == null) {
        break missingId;
      }

      id = R.id.tvOrderId;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tvOrderNoTitle;
      TextView tvOrderNoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNoTitle == null) {
        break missingId;
      }

      id = R.id.tvPnl;
      TextView tvPnl = ViewBindings.findChildViewById(rootView, id);
      if (tvPnl == null) {
        break missingId;
      }

      id = R.id.tvPnlTitle;
      DashLineTextView tvPnlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPnlTitle == null) {
        break missingId;
      }

      id = R.id.tvProdName;
      TextView tvProdName = ViewBindings.findChildViewById(rootView, id);
      if (tvProdName == null) {
        break missingId;
      }

      id = R.id.tvSlPrice;
      TextView tvSlPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSlPrice == null) {
        break missingId;
      }

      id = R.id.tvSlash;
      TextView tvSlash = ViewBindings.findChildViewById(rootView, id);
      if (tvSlash == null) {
        break missingId;
      }

      id = R.id.tvSwap;
      TextView tvSwap = ViewBindings.findChildViewById(rootView, id);
      if (tvSwap == null) {
        break missingId;
      }

      id = R.id.tvSwapTitle;
      DashLineTextView tvSwapTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSwapTitle == null) {
        break missingId;
      }

      id = R.id.tvTpPrice;
      TextView tvTpPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTpPrice == null) {
        break missingId;
      }

      id = R.id.tvTpSlTitle;
      TextView tvTpSlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTpSlTitle == null) {
        break missingId;
      }

      id = R.id.tvVolume;
      TextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      id = R.id.tvVolumeTitle;
      TextView tvVolumeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeTitle == null) {
        break missingId;
      }

      // This lookup uses the snake-case resource id even though the local variable and field are
      // camel-cased.
      id = R.id.view_divider1;
      AuDivider viewDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider1 == null) {
        break missingId;
      }

      id = R.id.view_divider2;
      AuDivider viewDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider2 == null) {
        break missingId;
      }

      // Reached only when all thirty-four lookups succeeded. A root that is not a ConstraintLayout
      // fails this cast with a ClassCastException rather than a missing-view error.
      return new ActivityTradesPositionDetailBinding((ConstraintLayout) rootView, abClose, abCloseBy,
          abQuickClose, abReverse, abTpSl, ivEdit, mHeaderBar, mScrollView, tvCharges,
          tvChargesTitle, tvCurrentPrice, tvCurrentPriceTitle, tvNetPnl, tvNetPnlTitle,
          tvOpenPrice, tvOpenPriceTitle, tvOpenTime, tvOpenTimeTitle, tvOrderDirection, tvOrderId,
          tvOrderNoTitle, tvPnl, tvPnlTitle, tvProdName, tvSlPrice, tvSlash, tvSwap, tvSwapTitle,
          tvTpPrice, tvTpSlTitle, tvVolume, tvVolumeTitle, viewDivider1, viewDivider2);
    }
    // Resolves the numeric id into its full resource name, in the package:type/entry form, so the
    // message says which view is absent. An id unknown to these resources would make
    // getResourceName itself throw.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced, so callers see a
    // missing layout view as the same exception type a null view would give.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
