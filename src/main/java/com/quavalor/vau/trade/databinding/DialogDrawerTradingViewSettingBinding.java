/*
 * Gives typed access to the views of the dialog_drawer_trading_view_setting layout, whose root is
 * a NestedScrollView. The inflate overloads build the view tree and hand it to bind. bind looks up
 * each required child by ID, casts it to its declared type and passes them all to the private
 * constructor. The resulting object holds a fixed set of final references. If any required child
 * is absent, bind throws instead of returning a partial binding.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.SelectableItemView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogDrawerTradingViewSettingBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind stores the same object here and in
   * ctlParent.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SelectableItemView cbAsk;

  @NonNull
  public final SelectableItemView cbBid;

  @NonNull
  public final SelectableItemView cbOpen;

  @NonNull
  public final SelectableItemView cbStop;

  @NonNull
  public final SelectableItemView cbTake;

  @NonNull
  public final ConstraintLayout clExtraLine;

  /**
   * Not looked up by ID: bind casts the root itself, so this field and getRoot return the same
   * NestedScrollView.
   */
  @NonNull
  public final NestedScrollView ctlParent;

  @NonNull
  public final ConstraintLayout groupLine;

  @NonNull
  public final AppCompatTextView tvChartDisplayTitle;

  @NonNull
  public final TextView tvLineTitle;

  @NonNull
  public final AppCompatTextView tvOrderDisplayTitle;

  /**
   * Private, so bind is the only way in, and every argument has already passed bind's null checks.
   */
  private DialogDrawerTradingViewSettingBinding(@NonNull NestedScrollView rootView,
      @NonNull SelectableItemView cbAsk, @NonNull SelectableItemView cbBid,
      @NonNull SelectableItemView cbOpen, @NonNull SelectableItemView cbStop,
      @NonNull SelectableItemView cbTake, @NonNull ConstraintLayout clExtraLine,
      @NonNull NestedScrollView ctlParent, @NonNull ConstraintLayout groupLine,
      @NonNull AppCompatTextView tvChartDisplayTitle, @NonNull TextView tvLineTitle,
      @NonNull AppCompatTextView tvOrderDisplayTitle) {
    this.rootView = rootView;
    this.cbAsk = cbAsk;
    this.cbBid = cbBid;
    this.cbOpen = cbOpen;
    this.cbStop = cbStop;
    this.cbTake = cbTake;
    this.clExtraLine = clExtraLine;
    this.ctlParent = ctlParent;
    this.groupLine = groupLine;
    this.tvChartDisplayTitle = tvChartDisplayTitle;
    this.tvLineTitle = tvLineTitle;
    this.tvOrderDisplayTitle = tvOrderDisplayTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDrawerTradingViewSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root gets layout params generated by that
   * parent. Attaching is done separately below, so the binding's root is the inflated view whether
   * or not it was attached. With the one-argument overload, parent is null and attachToParent is
   * false, so nothing is added.
   */
  @NonNull
  public static DialogDrawerTradingViewSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_drawer_trading_view_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the expected IDs, such as one inflated elsewhere. Each
   * child is searched for under rootView in the order below, and the first one not found ends the
   * search.
   */
  @NonNull
  public static DialogDrawerTradingViewSettingBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its ID for the error message.
    int id;
    missingId: {
      id = R.id.cbAsk;
      SelectableItemView cbAsk = (SelectableItemView) ViewBindings.findChildViewById(rootView, id);
      if (cbAsk == null) {
        break missingId;
      }

      id = R.id.cbBid;
      SelectableItemView cbBid = (SelectableItemView) ViewBindings.findChildViewById(rootView, id);
      if (cbBid == null) {
        break missingId;
      }

      id = R.id.cbOpen;
      SelectableItemView cbOpen = (SelectableItemView) ViewBindings.findChildViewById(rootView, id);
      if (cbOpen == null) {
        break missingId;
      }

      id = R.id.cbStop;
      SelectableItemView cbStop = (SelectableItemView) ViewBindings.findChildViewById(rootView, id);
      if (cbStop == null) {
        break missingId;
      }

      id = R.id.cbTake;
      SelectableItemView cbTake = (SelectableItemView) ViewBindings.findChildViewById(rootView, id);
      if (cbTake == null) {
        break missingId;
      }

      id = R.id.clExtraLine;
      ConstraintLayout clExtraLine = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clExtraLine == null) {
        break missingId;
      }

      // This cast, and the one passed to the constructor, need rootView itself to be a
      // NestedScrollView. A different root type fails with ClassCastException rather than the
      // missing-view error.
      NestedScrollView ctlParent = (NestedScrollView) rootView;

      id = R.id.groupLine;
      ConstraintLayout groupLine = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (groupLine == null) {
        break missingId;
      }

      id = R.id.tvChartDisplayTitle;
      AppCompatTextView tvChartDisplayTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChartDisplayTitle == null) {
        break missingId;
      }

      id = R.id.tvLineTitle;
      TextView tvLineTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLineTitle == null) {
        break missingId;
      }

      id = R.id.tvOrderDisplayTitle;
      AppCompatTextView tvOrderDisplayTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDisplayTitle == null) {
        break missingId;
      }

      return new DialogDrawerTradingViewSettingBinding((NestedScrollView) rootView, cbAsk, cbBid,
          cbOpen, cbStop, cbTake, clExtraLine, ctlParent, groupLine, tvChartDisplayTitle, tvLineTitle,
          tvOrderDisplayTitle);
    }
    // Example: if cbAsk and cbBid are found but cbOpen is not, the break leaves id at R.id.cbOpen.
    // getResourceName then turns it into a name of the form package:id/cbOpen for the message
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
