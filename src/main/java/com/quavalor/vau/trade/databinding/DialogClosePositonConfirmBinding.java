/*
 * Binds the dialog_close_positon_confirm layout to typed fields, one per required child view plus
 * the ConstraintLayout root. Construction runs one way: inflate creates the view tree, optionally
 * attaches it to a parent, and passes the root to bind. bind looks up each id in turn and builds
 * the binding only when every lookup succeeds. Otherwise it throws with the name of the missing
 * id. Several fields use view classes from the com.torrovo.ui.component package, and bind's
 * lookups are typed to match them.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuBadge;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuCheckBox;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogClosePositonConfirmBinding implements ViewBinding {
  /**
   * Top view of the layout; bind requires the root it is given to be a ConstraintLayout and casts
   * it without checking.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuCheckBox ivChecked;

  @NonNull
  public final AuFontTextView tvCheckText;

  @NonNull
  public final AuFontTextView tvCurrentPrice;

  @NonNull
  public final AuFontTextView tvCurrentPriceTitle;

  @NonNull
  public final AuBadge tvDirection;

  @NonNull
  public final AuFontTextView tvEntryPrice;

  @NonNull
  public final AuFontTextView tvEstimatedPnL;

  @NonNull
  public final AuFontTextView tvEstimatedPnLTitle;

  @NonNull
  public final AuButton tvNext;

  @NonNull
  public final AuFontTextView tvOrderNumber;

  @NonNull
  public final AuFontTextView tvOrderType;

  @NonNull
  public final AuFontTextView tvOrderTypeTitle;

  @NonNull
  public final AuFontTextView tvPriceTitle;

  @NonNull
  public final AuFontTextView tvSymbol;

  @NonNull
  public final AuFontTextView tvVolume;

  @NonNull
  public final AuFontTextView tvVolumeTitle;

  /**
   * Only bind calls this, after confirming each of the sixteen child views exists, so no field is
   * ever null.
   */
  private DialogClosePositonConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuCheckBox ivChecked, @NonNull AuFontTextView tvCheckText,
      @NonNull AuFontTextView tvCurrentPrice, @NonNull AuFontTextView tvCurrentPriceTitle,
      @NonNull AuBadge tvDirection, @NonNull AuFontTextView tvEntryPrice,
      @NonNull AuFontTextView tvEstimatedPnL, @NonNull AuFontTextView tvEstimatedPnLTitle,
      @NonNull AuButton tvNext, @NonNull AuFontTextView tvOrderNumber,
      @NonNull AuFontTextView tvOrderType, @NonNull AuFontTextView tvOrderTypeTitle,
      @NonNull AuFontTextView tvPriceTitle, @NonNull AuFontTextView tvSymbol,
      @NonNull AuFontTextView tvVolume, @NonNull AuFontTextView tvVolumeTitle) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.tvCheckText = tvCheckText;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvCurrentPriceTitle = tvCurrentPriceTitle;
    this.tvDirection = tvDirection;
    this.tvEntryPrice = tvEntryPrice;
    this.tvEstimatedPnL = tvEstimatedPnL;
    this.tvEstimatedPnLTitle = tvEstimatedPnLTitle;
    this.tvNext = tvNext;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderType = tvOrderType;
    this.tvOrderTypeTitle = tvOrderTypeTitle;
    this.tvPriceTitle = tvPriceTitle;
    this.tvSymbol = tvSymbol;
    this.tvVolume = tvVolume;
    this.tvVolumeTitle = tvVolumeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent; the returned root is detached and carries no parent-derived
   * layout params.
   */
  @NonNull
  public static DialogClosePositonConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClosePositonConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, even when a parent is given, because attaching is done by
    // the addView call below. The parent is passed only so layout params can be derived from it.
    // With attachToParent true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.dialog_close_positon_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClosePositonConfirmBinding bind(@NonNull View rootView) {

    // Holds the id of the lookup in progress, so the error path knows which view failed.
    int id;
    // Every lookup that returns null breaks out of this labelled block. The return statement at
    // its end is then skipped and execution falls to the exception below.
    missingId: {
      id = R.id.ivChecked;
      // findChildViewById is generic, so the found view is cast to the declared type on
      // assignment. A view with this id but a different class throws a ClassCastException instead
      // of reaching the missing-id path.
      AuCheckBox ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.tvCheckText;
      AuFontTextView tvCheckText = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckText == null) {
        break missingId;
      }

      id = R.id.tvCurrentPrice;
      AuFontTextView tvCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPrice == null) {
        break missingId;
      }

      id = R.id.tvCurrentPriceTitle;
      AuFontTextView tvCurrentPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvDirection;
      AuBadge tvDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvDirection == null) {
        break missingId;
      }

      id = R.id.tvEntryPrice;
      AuFontTextView tvEntryPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvEntryPrice == null) {
        break missingId;
      }

      id = R.id.tvEstimatedPnL;
      AuFontTextView tvEstimatedPnL = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedPnL == null) {
        break missingId;
      }

      id = R.id.tvEstimatedPnLTitle;
      AuFontTextView tvEstimatedPnLTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedPnLTitle == null) {
        break missingId;
      }

      id = R.id.tvNext;
      AuButton tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvOrderNumber;
      AuFontTextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tvOrderType;
      AuFontTextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tvOrderTypeTitle;
      AuFontTextView tvOrderTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTypeTitle == null) {
        break missingId;
      }

      id = R.id.tvPriceTitle;
      AuFontTextView tvPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvSymbol;
      AuFontTextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tvVolume;
      AuFontTextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      id = R.id.tvVolumeTitle;
      AuFontTextView tvVolumeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeTitle == null) {
        break missingId;
      }

      // Reached only after every lookup above has found its view; the arguments follow the
      // constructor's parameter order.
      return new DialogClosePositonConfirmBinding((ConstraintLayout) rootView, ivChecked,
          tvCheckText, tvCurrentPrice, tvCurrentPriceTitle, tvDirection, tvEntryPrice,
          tvEstimatedPnL, tvEstimatedPnLTitle, tvNext, tvOrderNumber, tvOrderType, tvOrderTypeTitle,
          tvPriceTitle, tvSymbol, tvVolume, tvVolumeTitle);
    }
    // The resource name replaces the bare integer in the message, so a failure reports a name such
    // as package:id/tvNext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
