/*
 * Holds typed references to the views of the dialog_bottom_trading_kline_settings layout, so
 * callers reach them without repeated lookups. A caller gets an instance either from inflate,
 * which inflates the layout and hands the new root to bind, or by calling bind on a root view it
 * already has. bind resolves each required child id in field order. It then either builds the
 * instance through the private constructor or throws, naming the first id it could not find. The
 * fields and the root are final, so the object can be kept for as long as the inflated view is in
 * use.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBottomTradingKlineSettingsBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind casts whatever root it receives to
   * ConstraintLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cbAsk;

  @NonNull
  public final TextView cbBid;

  @NonNull
  public final TextView cbCountdown;

  @NonNull
  public final TextView cbOpen;

  @NonNull
  public final TextView cbStop;

  @NonNull
  public final TextView cbTake;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references, so the
   * views it lists can be shown or hidden together through this one field.
   */
  @NonNull
  public final Group gpOrderDisplay;

  /**
   * A Guideline draws nothing; it only serves as a position that other views in the layout can be
   * constrained to.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final TextView siBasicVersion;

  @NonNull
  public final TextView siChartType;

  @NonNull
  public final TextView siLandscape;

  @NonNull
  public final TextView siSetting;

  @NonNull
  public final TextView siTradingView;

  @NonNull
  public final AppCompatTextView tvChartDisplayTitle;

  @NonNull
  public final AppCompatTextView tvChartMode;

  @NonNull
  public final AppCompatTextView tvOrderDisplayTitle;

  /**
   * Private, so instances only come from bind, which has already checked that every argument found
   * a view.
   */
  private DialogBottomTradingKlineSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cbAsk, @NonNull TextView cbBid, @NonNull TextView cbCountdown,
      @NonNull TextView cbOpen, @NonNull TextView cbStop, @NonNull TextView cbTake,
      @NonNull Group gpOrderDisplay, @NonNull Guideline guideline1,
      @NonNull TextView siBasicVersion, @NonNull TextView siChartType,
      @NonNull TextView siLandscape, @NonNull TextView siSetting, @NonNull TextView siTradingView,
      @NonNull AppCompatTextView tvChartDisplayTitle, @NonNull AppCompatTextView tvChartMode,
      @NonNull AppCompatTextView tvOrderDisplayTitle) {
    this.rootView = rootView;
    this.cbAsk = cbAsk;
    this.cbBid = cbBid;
    this.cbCountdown = cbCountdown;
    this.cbOpen = cbOpen;
    this.cbStop = cbStop;
    this.cbTake = cbTake;
    this.gpOrderDisplay = gpOrderDisplay;
    this.guideline1 = guideline1;
    this.siBasicVersion = siBasicVersion;
    this.siChartType = siChartType;
    this.siLandscape = siLandscape;
    this.siSetting = siSetting;
    this.siTradingView = siTradingView;
    this.tvChartDisplayTitle = tvChartDisplayTitle;
    this.tvChartMode = tvChartMode;
    this.tvOrderDisplayTitle = tvOrderDisplayTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, so the root is not attached and gets no layout params from a
   * parent; the caller must place getRoot() itself.
   */
  @NonNull
  public static DialogBottomTradingKlineSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomTradingKlineSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still build layout params
    // from it. Attaching is done separately by addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bottom_trading_kline_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomTradingKlineSettingsBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it still holds the id of the view that
    // was missing.
    int id;
    // A failed lookup breaks out of this labelled block, skips the constructor call and falls to
    // the error path below. Because the lookups run in field order, only the first missing id is
    // reported.
    missingId: {
      id = R.id.cbAsk;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view carries the id.
      TextView cbAsk = ViewBindings.findChildViewById(rootView, id);
      if (cbAsk == null) {
        break missingId;
      }

      id = R.id.cbBid;
      TextView cbBid = ViewBindings.findChildViewById(rootView, id);
      if (cbBid == null) {
        break missingId;
      }

      id = R.id.cbCountdown;
      TextView cbCountdown = ViewBindings.findChildViewById(rootView, id);
      if (cbCountdown == null) {
        break missingId;
      }

      id = R.id.cbOpen;
      TextView cbOpen = ViewBindings.findChildViewById(rootView, id);
      if (cbOpen == null) {
        break missingId;
      }

      id = R.id.cbStop;
      TextView cbStop = ViewBindings.findChildViewById(rootView, id);
      if (cbStop == null) {
        break missingId;
      }

      id = R.id.cbTake;
      TextView cbTake = ViewBindings.findChildViewById(rootView, id);
      if (cbTake == null) {
        break missingId;
      }

      id = R.id.gpOrderDisplay;
      Group gpOrderDisplay = ViewBindings.findChildViewById(rootView, id);
      if (gpOrderDisplay == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.siBasicVersion;
      TextView siBasicVersion = ViewBindings.findChildViewById(rootView, id);
      if (siBasicVersion == null) {
        break missingId;
      }

      id = R.id.siChartType;
      TextView siChartType = ViewBindings.findChildViewById(rootView, id);
      if (siChartType == null) {
        break missingId;
      }

      id = R.id.siLandscape;
      TextView siLandscape = ViewBindings.findChildViewById(rootView, id);
      if (siLandscape == null) {
        break missingId;
      }

      id = R.id.siSetting;
      TextView siSetting = ViewBindings.findChildViewById(rootView, id);
      if (siSetting == null) {
        break missingId;
      }

      id = R.id.siTradingView;
      TextView siTradingView = ViewBindings.findChildViewById(rootView, id);
      if (siTradingView == null) {
        break missingId;
      }

      id = R.id.tvChartDisplayTitle;
      AppCompatTextView tvChartDisplayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChartDisplayTitle == null) {
        break missingId;
      }

      id = R.id.tvChartMode;
      AppCompatTextView tvChartMode = ViewBindings.findChildViewById(rootView, id);
      if (tvChartMode == null) {
        break missingId;
      }

      id = R.id.tvOrderDisplayTitle;
      AppCompatTextView tvOrderDisplayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDisplayTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view.
      return new DialogBottomTradingKlineSettingsBinding((ConstraintLayout) rootView, cbAsk, cbBid,
          cbCountdown, cbOpen, cbStop, cbTake, gpOrderDisplay, guideline1, siBasicVersion,
          siChartType, siLandscape, siSetting, siTradingView, tvChartDisplayTitle, tvChartMode,
          tvOrderDisplayTitle);
    }
    // Turns the numeric id into its resource name, of the form package:id/cbStop, so the exception
    // message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
