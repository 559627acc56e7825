/*
 * Holds direct references to the views of the popup_land_kline_lite_settings layout, so callers
 * reach them as fields instead of repeated id lookups. Either inflate overload builds the view
 * tree and hands its root to bind. bind looks up each required child by id in a fixed order and
 * then builds the instance through the private constructor. The first child that cannot be found
 * stops the lookups and becomes a NullPointerException naming that id, so an instance exists only
 * when all twelve looked-up views were found. The root must be a NestedScrollView, and it is
 * stored twice, as rootView and as ctlParent.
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

public final class PopupLandKlineLiteSettingsBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; it is the same object as ctlParent.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SelectableItemView cbAsk;

  @NonNull
  public final SelectableItemView cbBid;

  @NonNull
  public final SelectableItemView cbCoordinateType;

  @NonNull
  public final SelectableItemView cbInvertedView;

  @NonNull
  public final SelectableItemView cbOpen;

  @NonNull
  public final SelectableItemView cbStop;

  @NonNull
  public final SelectableItemView cbTake;

  @NonNull
  public final ConstraintLayout clExtraLine;

  /**
   * Not looked up by id: bind sets it by casting the root itself, so it always equals rootView.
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
   * Private, so instances come only from bind, after every reference has been checked as non-null.
   */
  private PopupLandKlineLiteSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull SelectableItemView cbAsk, @NonNull SelectableItemView cbBid,
      @NonNull SelectableItemView cbCoordinateType, @NonNull SelectableItemView cbInvertedView,
      @NonNull SelectableItemView cbOpen, @NonNull SelectableItemView cbStop,
      @NonNull SelectableItemView cbTake, @NonNull ConstraintLayout clExtraLine,
      @NonNull NestedScrollView ctlParent, @NonNull ConstraintLayout groupLine,
      @NonNull AppCompatTextView tvChartDisplayTitle, @NonNull TextView tvLineTitle,
      @NonNull AppCompatTextView tvOrderDisplayTitle) {
    this.rootView = rootView;
    this.cbAsk = cbAsk;
    this.cbBid = cbBid;
    this.cbCoordinateType = cbCoordinateType;
    this.cbInvertedView = cbInvertedView;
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
  public static PopupLandKlineLiteSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot create layout params for the root from its XML
    // attributes, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLandKlineLiteSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the call returns the layout's own
    // root rather than the parent; parent is still passed so the root gets layout params that
    // match it.
    View root = inflater.inflate(R.layout.popup_land_kline_lite_settings, parent, false);
    // Attaching by hand afterwards keeps bind working on the layout root; attachToParent true with
    // a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLandKlineLiteSettingsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out to the error path below with id still set to
    // the missing view, while a run with every lookup succeeding returns from inside the block.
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

      id = R.id.cbCoordinateType;
      SelectableItemView cbCoordinateType = (SelectableItemView) ViewBindings.findChildViewById(rootView, id);
      if (cbCoordinateType == null) {
        break missingId;
      }

      id = R.id.cbInvertedView;
      SelectableItemView cbInvertedView = (SelectableItemView) ViewBindings.findChildViewById(rootView, id);
      if (cbInvertedView == null) {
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

      // The root doubles as ctlParent; the cast throws ClassCastException if the layout root is
      // not a NestedScrollView, and id is left unchanged because nothing is looked up.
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

      return new PopupLandKlineLiteSettingsBinding((NestedScrollView) rootView, cbAsk, cbBid,
          cbCoordinateType, cbInvertedView, cbOpen, cbStop, cbTake, clExtraLine, ctlParent,
          groupLine, tvChartDisplayTitle, tvLineTitle, tvOrderDisplayTitle);
    }
    // Reached only via break. getResourceName gives the full name in package:type/entry form; for
    // example, if cbAsk is found but cbBid is not, id is R.id.cbBid and the message ends in
    // id/cbBid rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
