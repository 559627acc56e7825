/*
 * Holds typed references to the views of the dialog_reverse_order layout, whose root is a
 * ConstraintLayout. inflate creates the view tree and passes its root to bind, and bind may also
 * be given a tree inflated elsewhere. bind searches for twenty-one required descendants in a fixed
 * order, stops at the first one it cannot find, and otherwise passes all of them to the private
 * constructor. Most fields are AuFontTextView, but a few ids hold other classes, and each field's
 * declared type must match the class used in the layout.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuBadge;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogReverseOrderBinding implements ViewBinding {
  /**
   * Exposed through getRoot; filled by casting the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuFontTextView direction;

  @NonNull
  public final AuFontTextView directionTitle;

  /**
   * Declared as ScrollView, so the layout view with id svTips must be a ScrollView or a subclass
   * of it, or bind fails with ClassCastException.
   */
  @NonNull
  public final ScrollView svTips;

  @NonNull
  public final AuFontTextView tvCurrentPrice;

  @NonNull
  public final AuFontTextView tvCurrentPriceTitle;

  @NonNull
  public final AuFontTextView tvInfo;

  @NonNull
  public final AuFontTextView tvMarketExecution;

  /**
   * Declared as AuButton despite sharing the tv prefix with the text fields, so the layout view
   * with this id must be an AuButton.
   */
  @NonNull
  public final AuButton tvNext;

  @NonNull
  public final AuFontTextView tvOpenPrice;

  @NonNull
  public final AuFontTextView tvOpenPriceTitle;

  @NonNull
  public final AuFontTextView tvOpenPriceTitleReverse;

  @NonNull
  public final AuFontTextView tvOrderId;

  /**
   * Declared as AuBadge, so the layout view with this id must be an AuBadge.
   */
  @NonNull
  public final AuBadge tvOrderType;

  @NonNull
  public final AuFontTextView tvPnl;

  @NonNull
  public final AuFontTextView tvPnlTitle;

  @NonNull
  public final AuFontTextView tvProdName;

  @NonNull
  public final AuFontTextView tvTips;

  @NonNull
  public final AuFontTextView tvVolTitle;

  @NonNull
  public final AuFontTextView tvVolTitleReverse;

  @NonNull
  public final AuFontTextView tvVolume;

  @NonNull
  public final AuFontTextView tvVolumeReverse;

  /**
   * Parameters are positional and eighteen of them share the AuFontTextView type, so swapping two
   * arguments in the call at the end of bind would still compile but would bind the wrong views.
   */
  private DialogReverseOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuFontTextView direction, @NonNull AuFontTextView directionTitle,
      @NonNull ScrollView svTips, @NonNull AuFontTextView tvCurrentPrice,
      @NonNull AuFontTextView tvCurrentPriceTitle, @NonNull AuFontTextView tvInfo,
      @NonNull AuFontTextView tvMarketExecution, @NonNull AuButton tvNext,
      @NonNull AuFontTextView tvOpenPrice, @NonNull AuFontTextView tvOpenPriceTitle,
      @NonNull AuFontTextView tvOpenPriceTitleReverse, @NonNull AuFontTextView tvOrderId,
      @NonNull AuBadge tvOrderType, @NonNull AuFontTextView tvPnl,
      @NonNull AuFontTextView tvPnlTitle, @NonNull AuFontTextView tvProdName,
      @NonNull AuFontTextView tvTips, @NonNull AuFontTextView tvVolTitle,
      @NonNull AuFontTextView tvVolTitleReverse, @NonNull AuFontTextView tvVolume,
      @NonNull AuFontTextView tvVolumeReverse) {
    this.rootView = rootView;
    this.direction = direction;
    this.directionTitle = directionTitle;
    this.svTips = svTips;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvCurrentPriceTitle = tvCurrentPriceTitle;
    this.tvInfo = tvInfo;
    this.tvMarketExecution = tvMarketExecution;
    this.tvNext = tvNext;
    this.tvOpenPrice = tvOpenPrice;
    this.tvOpenPriceTitle = tvOpenPriceTitle;
    this.tvOpenPriceTitleReverse = tvOpenPriceTitleReverse;
    this.tvOrderId = tvOrderId;
    this.tvOrderType = tvOrderType;
    this.tvPnl = tvPnl;
    this.tvPnlTitle = tvPnlTitle;
    this.tvProdName = tvProdName;
    this.tvTips = tvTips;
    this.tvVolTitle = tvVolTitle;
    this.tvVolTitleReverse = tvVolTitleReverse;
    this.tvVolume = tvVolume;
    this.tvVolumeReverse = tvVolumeReverse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReverseOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, with its layout attributes not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReverseOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, so the returned view stays the layout's root;
    // when attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_reverse_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReverseOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in the order written and each first stores its id, so a break leaves id naming
    // the first absent view; if direction and directionTitle are found but svTips is not, id ends
    // as R.id.svTips and the eighteen later ids are never searched.
    missingId: {
      id = R.id.direction;
      // Searches the descendants of rootView, and the result is cast to the declared type, so a
      // view of the wrong class throws ClassCastException rather than the missing-view exception.
      AuFontTextView direction = ViewBindings.findChildViewById(rootView, id);
      if (direction == null) {
        break missingId;
      }

      id = R.id.directionTitle;
      AuFontTextView directionTitle = ViewBindings.findChildViewById(rootView, id);
      if (directionTitle == null) {
        break missingId;
      }

      id = R.id.svTips;
      ScrollView svTips = ViewBindings.findChildViewById(rootView, id);
      if (svTips == null) {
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

      id = R.id.tvInfo;
      AuFontTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvMarketExecution;
      AuFontTextView tvMarketExecution = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketExecution == null) {
        break missingId;
      }

      id = R.id.tvNext;
      AuButton tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvOpenPrice;
      AuFontTextView tvOpenPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPrice == null) {
        break missingId;
      }

      id = R.id.tvOpenPriceTitle;
      AuFontTextView tvOpenPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvOpenPriceTitleReverse;
      AuFontTextView tvOpenPriceTitleReverse = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPriceTitleReverse == null) {
        break missingId;
      }

      id = R.id.tvOrderId;
      AuFontTextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tvOrderType;
      AuBadge tvOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tvPnl;
      AuFontTextView tvPnl = ViewBindings.findChildViewById(rootView, id);
      if (tvPnl == null) {
        break missingId;
      }

      id = R.id.tvPnlTitle;
      AuFontTextView tvPnlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPnlTitle == null) {
        break missingId;
      }

      id = R.id.tvProdName;
      AuFontTextView tvProdName = ViewBindings.findChildViewById(rootView, id);
      if (tvProdName == null) {
        break missingId;
      }

      id = R.id.tvTips;
      AuFontTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvVolTitle;
      AuFontTextView tvVolTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVolTitle == null) {
        break missingId;
      }

      id = R.id.tvVolTitleReverse;
      AuFontTextView tvVolTitleReverse = ViewBindings.findChildViewById(rootView, id);
      if (tvVolTitleReverse == null) {
        break missingId;
      }

      id = R.id.tvVolume;
      AuFontTextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      id = R.id.tvVolumeReverse;
      AuFontTextView tvVolumeReverse = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeReverse == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed; the root cast throws ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new DialogReverseOrderBinding((ConstraintLayout) rootView, direction, directionTitle,
          svTips, tvCurrentPrice, tvCurrentPriceTitle, tvInfo, tvMarketExecution, tvNext,
          tvOpenPrice, tvOpenPriceTitle, tvOpenPriceTitleReverse, tvOrderId, tvOrderType, tvPnl,
          tvPnlTitle, tvProdName, tvTips, tvVolTitle, tvVolTitleReverse, tvVolume, tvVolumeReverse);
    }
    // getResourceName gives the package:type/entry form, so the message ends in the missing id's
    // entry name, such as id/tvVolumeReverse.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
