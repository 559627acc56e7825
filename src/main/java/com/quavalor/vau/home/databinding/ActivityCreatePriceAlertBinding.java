/*
 * Gives typed access to the views of the activity_create_price_alert layout, so screen code reads
 * fields instead of repeating ID lookups. Both inflate overloads build the layout and pass its
 * root to bind. bind can also be called on a root inflated elsewhere. It resolves every child by
 * ID and hands them all to the private constructor, which only stores them. The result is
 * immutable: each field is final and set once. A binding exists only when all thirty required
 * children were found with the expected types; otherwise bind throws and no object is produced.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.base.ui.widget.system.LinkSpanTextView;
import com.quavalor.vau.home.R;

/**
 * Implementing ViewBinding lets generic code reach the layout root through getRoot without knowing
 * any of this screen's fields.
 */
public final class ActivityCreatePriceAlertBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the exact view given to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clValue;

  @NonNull
  public final AppCompatEditText etValue;

  /**
   * A ConstraintLayout Group is a helper rather than a drawn view: setting its visibility applies
   * to every view it references in the layout, so one field can show or hide those views together.
   */
  @NonNull
  public final Group groupTips;

  @NonNull
  public final AppCompatImageView ivBuySelected;

  @NonNull
  public final AppCompatImageView ivCloseTip;

  @NonNull
  public final AppCompatImageView ivSellSelected;

  @NonNull
  public final AppCompatImageView ivValueDown;

  @NonNull
  public final AppCompatImageView ivValueUp;

  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final LinkSpanTextView linkTvNotificationEnableTip;

  @NonNull
  public final LinearLayout llBuy;

  @NonNull
  public final LinearLayout llSell;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final AppCompatTextView tvAlterTypeLabel;

  @NonNull
  public final AppCompatTextView tvBuy;

  @NonNull
  public final AppCompatTextView tvBuyPrice;

  @NonNull
  public final AppCompatTextView tvDelete;

  /**
   * Typed as a plain TextView, unlike the other text fields, so only TextView methods are
   * available on it without a cast.
   */
  @NonNull
  public final TextView tvFrequency;

  @NonNull
  public final AppCompatTextView tvFrequencyLabel;

  @NonNull
  public final AppCompatTextView tvNext;

  @NonNull
  public final AppCompatTextView tvNotificationTip;

  @NonNull
  public final AppCompatTextView tvPercent;

  @NonNull
  public final AppCompatTextView tvPriceChange;

  @NonNull
  public final AppCompatTextView tvSelectType;

  @NonNull
  public final AppCompatTextView tvSell;

  @NonNull
  public final AppCompatTextView tvSellPrice;

  @NonNull
  public final AppCompatTextView tvSpread;

  @NonNull
  public final AppCompatTextView tvValueLabel;

  @NonNull
  public final View viewTips;

  /**
   * Private so instances come only from bind, which has already checked that every argument is a
   * non-null view under rootView; the constructor itself checks nothing.
   */
  private ActivityCreatePriceAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clValue, @NonNull AppCompatEditText etValue,
      @NonNull Group groupTips, @NonNull AppCompatImageView ivBuySelected,
      @NonNull AppCompatImageView ivCloseTip, @NonNull AppCompatImageView ivSellSelected,
      @NonNull AppCompatImageView ivValueDown, @NonNull AppCompatImageView ivValueUp,
      @NonNull View line, @NonNull View line2, @NonNull LinkSpanTextView linkTvNotificationEnableTip,
      @NonNull LinearLayout llBuy, @NonNull LinearLayout llSell, @NonNull HeaderBar mHeaderBar,
      @NonNull AppCompatTextView tvAlterTypeLabel, @NonNull AppCompatTextView tvBuy,
      @NonNull AppCompatTextView tvBuyPrice, @NonNull AppCompatTextView tvDelete,
      @NonNull TextView tvFrequency, @NonNull AppCompatTextView tvFrequencyLabel,
      @NonNull AppCompatTextView tvNext, @NonNull AppCompatTextView tvNotificationTip,
      @NonNull AppCompatTextView tvPercent, @NonNull AppCompatTextView tvPriceChange,
      @NonNull AppCompatTextView tvSelectType, @NonNull AppCompatTextView tvSell,
      @NonNull AppCompatTextView tvSellPrice, @NonNull AppCompatTextView tvSpread,
      @NonNull AppCompatTextView tvValueLabel, @NonNull View viewTips) {
    this.rootView = rootView;
    this.clValue = clValue;
    this.etValue = etValue;
    this.groupTips = groupTips;
    this.ivBuySelected = ivBuySelected;
    this.ivCloseTip = ivCloseTip;
    this.ivSellSelected = ivSellSelected;
    this.ivValueDown = ivValueDown;
    this.ivValueUp = ivValueUp;
    this.line = line;
    this.line2 = line2;
    this.linkTvNotificationEnableTip = linkTvNotificationEnableTip;
    this.llBuy = llBuy;
    this.llSell = llSell;
    this.mHeaderBar = mHeaderBar;
    this.tvAlterTypeLabel = tvAlterTypeLabel;
    this.tvBuy = tvBuy;
    this.tvBuyPrice = tvBuyPrice;
    this.tvDelete = tvDelete;
    this.tvFrequency = tvFrequency;
    this.tvFrequencyLabel = tvFrequencyLabel;
    this.tvNext = tvNext;
    this.tvNotificationTip = tvNotificationTip;
    this.tvPercent = tvPercent;
    this.tvPriceChange = tvPriceChange;
    this.tvSelectType = tvSelectType;
    this.tvSell = tvSell;
    this.tvSellPrice = tvSellPrice;
    this.tvSpread = tvSpread;
    this.tvValueLabel = tvValueLabel;
    this.viewTips = viewTips;
  }

  /**
   * The covariant return narrows ViewBinding's View to ConstraintLayout, so callers that need
   * layout-specific methods need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent: the root's layout_ attributes have no parent LayoutParams to resolve
   * against, and the view is not attached anywhere.
   */
  @NonNull
  public static ActivityCreatePriceAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach branch calls addView
   * on it directly.
   */
  @NonNull
  public static ActivityCreatePriceAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, yet parent is still passed so the inflater can generate
    // LayoutParams for the root from parent's type.
    View root = inflater.inflate(R.layout.activity_create_price_alert, parent, false);
    if (attachToParent) {
      // Attaching separately keeps root pointing at the inflated layout. With attachToRoot true
      // the inflater would return parent, and bind would then be searching the wrong view.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that holds the required IDs. The root must be a ConstraintLayout
   * because of the cast at the constructor call. An absent ID leads to the exception at the end; a
   * present ID whose view is of another class throws ClassCastException at that view's cast.
   */
  @NonNull
  public static ActivityCreatePriceAlertBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // id is reassigned before each lookup so that, after a break, it still holds the ID that
    // failed. For example, if clValue is found but etValue is not, id equals R.id.etValue and the
    // remaining twenty-eight lookups never run.
    missingId: {
      id = R.id.clValue;
      // findChildViewById searches only below rootView, so a root that carries the same ID does
      // not count as a match.
      ConstraintLayout clValue = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clValue == null) {
        break missingId;
      }

      id = R.id.etValue;
      AppCompatEditText etValue = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etValue == null) {
        break missingId;
      }

      id = R.id.groupTips;
      Group groupTips = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupTips == null) {
        break missingId;
      }

      id = R.id.ivBuySelected;
      AppCompatImageView ivBuySelected = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBuySelected == null) {
        break missingId;
      }

      id = R.id.ivCloseTip;
      AppCompatImageView ivCloseTip = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTip == null) {
        break missingId;
      }

      id = R.id.ivSellSelected;
      AppCompatImageView ivSellSelected = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSellSelected == null) {
        break missingId;
      }

      id = R.id.ivValueDown;
      AppCompatImageView ivValueDown = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivValueDown == null) {
        break missingId;
      }

      id = R.id.ivValueUp;
      AppCompatImageView ivValueUp = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivValueUp == null) {
        break missingId;
      }

      id = R.id.line;
      // line, line2 and viewTips are kept as plain View with no cast, so any view class under
      // those IDs is accepted.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.linkTvNotificationEnableTip;
      LinkSpanTextView linkTvNotificationEnableTip = (LinkSpanTextView) ViewBindings.findChildViewById(rootView, id);
      if (linkTvNotificationEnableTip == null) {
        break missingId;
      }

      id = R.id.llBuy;
      LinearLayout llBuy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBuy == null) {
        break missingId;
      }

      id = R.id.llSell;
      LinearLayout llSell = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSell == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.tvAlterTypeLabel;
      AppCompatTextView tvAlterTypeLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAlterTypeLabel == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      AppCompatTextView tvBuy = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tvBuyPrice;
      AppCompatTextView tvBuyPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBuyPrice == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      AppCompatTextView tvDelete = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvFrequency;
      // The cast to TextView also accepts an AppCompatTextView, since that class extends TextView.
      TextView tvFrequency = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFrequency == null) {
        break missingId;
      }

      id = R.id.tvFrequencyLabel;
      AppCompatTextView tvFrequencyLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFrequencyLabel == null) {
        break missingId;
      }

      id = R.id.tvNext;
      AppCompatTextView tvNext = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvNotificationTip;
      AppCompatTextView tvNotificationTip = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationTip == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      AppCompatTextView tvPercent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tvPriceChange;
      AppCompatTextView tvPriceChange = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceChange == null) {
        break missingId;
      }

      id = R.id.tvSelectType;
      AppCompatTextView tvSelectType = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectType == null) {
        break missingId;
      }

      id = R.id.tvSell;
      AppCompatTextView tvSell = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSell == null) {
        break missingId;
      }

      id = R.id.tvSellPrice;
      AppCompatTextView tvSellPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSellPrice == null) {
        break missingId;
      }

      id = R.id.tvSpread;
      AppCompatTextView tvSpread = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpread == null) {
        break missingId;
      }

      id = R.id.tvValueLabel;
      AppCompatTextView tvValueLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvValueLabel == null) {
        break missingId;
      }

      id = R.id.viewTips;
      View viewTips = ViewBindings.findChildViewById(rootView, id);
      if (viewTips == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeed. The arguments must follow the constructor's
      // parameter order exactly: many share the type AppCompatTextView, so a swap would still
      // compile but bind the wrong views.
      return new ActivityCreatePriceAlertBinding((ConstraintLayout) rootView, clValue, etValue,
          groupTips, ivBuySelected, ivCloseTip, ivSellSelected, ivValueDown, ivValueUp, line, line2,
          linkTvNotificationEnableTip, llBuy, llSell, mHeaderBar, tvAlterTypeLabel, tvBuy,
          tvBuyPrice, tvDelete, tvFrequency, tvFrequencyLabel, tvNext, tvNotificationTip,
          tvPercent, tvPriceChange, tvSelectType, tvSell, tvSellPrice, tvSpread, tvValueLabel,
          viewTips);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name, so the message names the absent view instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller can never hold a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
