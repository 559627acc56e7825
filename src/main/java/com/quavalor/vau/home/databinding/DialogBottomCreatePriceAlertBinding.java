/*
 * Connects the dialog_bottom_create_price_alert layout, whose root is a ConstraintLayout, to typed
 * final fields for 23 required descendant views: buttons, a badge, an editable text field, image
 * views, a Group, a scroll container, many text views and two plain views. inflate builds the tree
 * and passes its root to bind, which looks each child up by id in field order. When a lookup
 * returns null, bind jumps out and throws with that child's resource name, so the private
 * constructor runs only with a full set of non-null views. After construction the fields never
 * change and refer to views inside the tree returned by getRoot.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.quavalor.vau.home.R;
import com.torrovo.ui.component.AuBadge;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBottomCreatePriceAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuButton abDelete;

  @NonNull
  public final AuButton abNext;

  @NonNull
  public final AuBadge abProductType;

  @NonNull
  public final ConstraintLayout clValue;

  /**
   * AppCompatEditText, so this view accepts typed input; the binding only exposes it and attaches
   * no listeners or watchers.
   */
  @NonNull
  public final AppCompatEditText etValue;

  /**
   * A ConstraintLayout Group is a helper that applies visibility to the views it references. It is
   * still looked up and required like any other child, so removing it from the layout makes bind
   * throw.
   */
  @NonNull
  public final Group gpPriceType;

  @NonNull
  public final AppCompatImageView ivValueDown;

  @NonNull
  public final AppCompatImageView ivValueUp;

  /**
   * Found beneath the root, so this scroll container is a descendant of rootView and never the
   * root itself.
   */
  @NonNull
  public final NestedScrollView nslContainer;

  @NonNull
  public final AppCompatTextView tvChangePct;

  @NonNull
  public final AppCompatTextView tvErrorHint;

  @NonNull
  public final TextView tvFrequency;

  @NonNull
  public final AppCompatTextView tvFrequencyLabel;

  @NonNull
  public final AppCompatTextView tvMidPrice;

  @NonNull
  public final AppCompatTextView tvNotificationTip;

  @NonNull
  public final AppCompatTextView tvPercent;

  @NonNull
  public final AppCompatTextView tvPriceChange;

  @NonNull
  public final AppCompatTextView tvPriceType;

  @NonNull
  public final AppCompatTextView tvPriceTypeLabel;

  @NonNull
  public final AppCompatTextView tvSelectType;

  @NonNull
  public final AppCompatTextView tvSymbol;

  /**
   * Typed as plain View, so any view class in the layout with this id is accepted, but the id
   * itself must exist.
   */
  @NonNull
  public final View viewKeyboardSpacer;

  @NonNull
  public final View viewValueTouchArea;

  /**
   * The parameter order must match the argument list in bind. Many adjacent parameters share the
   * type AppCompatTextView, so swapping two of them would still compile and would bind the wrong
   * views to those fields.
   */
  private DialogBottomCreatePriceAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuButton abDelete, @NonNull AuButton abNext, @NonNull AuBadge abProductType,
      @NonNull ConstraintLayout clValue, @NonNull AppCompatEditText etValue,
      @NonNull Group gpPriceType, @NonNull AppCompatImageView ivValueDown,
      @NonNull AppCompatImageView ivValueUp, @NonNull NestedScrollView nslContainer,
      @NonNull AppCompatTextView tvChangePct, @NonNull AppCompatTextView tvErrorHint,
      @NonNull TextView tvFrequency, @NonNull AppCompatTextView tvFrequencyLabel,
      @NonNull AppCompatTextView tvMidPrice, @NonNull AppCompatTextView tvNotificationTip,
      @NonNull AppCompatTextView tvPercent, @NonNull AppCompatTextView tvPriceChange,
      @NonNull AppCompatTextView tvPriceType, @NonNull AppCompatTextView tvPriceTypeLabel,
      @NonNull AppCompatTextView tvSelectType, @NonNull AppCompatTextView tvSymbol,
      @NonNull View viewKeyboardSpacer, @NonNull View viewValueTouchArea) {
    this.rootView = rootView;
    this.abDelete = abDelete;
    this.abNext = abNext;
    this.abProductType = abProductType;
    this.clValue = clValue;
    this.etValue = etValue;
    this.gpPriceType = gpPriceType;
    this.ivValueDown = ivValueDown;
    this.ivValueUp = ivValueUp;
    this.nslContainer = nslContainer;
    this.tvChangePct = tvChangePct;
    this.tvErrorHint = tvErrorHint;
    this.tvFrequency = tvFrequency;
    this.tvFrequencyLabel = tvFrequencyLabel;
    this.tvMidPrice = tvMidPrice;
    this.tvNotificationTip = tvNotificationTip;
    this.tvPercent = tvPercent;
    this.tvPriceChange = tvPriceChange;
    this.tvPriceType = tvPriceType;
    this.tvPriceTypeLabel = tvPriceTypeLabel;
    this.tvSelectType = tvSelectType;
    this.tvSymbol = tvSymbol;
    this.viewKeyboardSpacer = viewKeyboardSpacer;
    this.viewValueTouchArea = viewValueTouchArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomCreatePriceAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with the parent so its layout params apply, then adds the root only when
   * attachToParent is true; passing true with a null parent makes addView throw
   * NullPointerException.
   */
  @NonNull
  public static DialogBottomCreatePriceAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bottom_create_price_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomCreatePriceAlertBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // The 23 lookups run in the same order as the fields. id is reassigned before each one, so a
    // break leaves it on the first missing view.
    missingId: {
      id = R.id.abDelete;
      AuButton abDelete = ViewBindings.findChildViewById(rootView, id);
      if (abDelete == null) {
        break missingId;
      }

      id = R.id.abNext;
      AuButton abNext = ViewBindings.findChildViewById(rootView, id);
      if (abNext == null) {
        break missingId;
      }

      id = R.id.abProductType;
      AuBadge abProductType = ViewBindings.findChildViewById(rootView, id);
      if (abProductType == null) {
        break missingId;
      }

      // clValue is a ConstraintLayout found by id under the root and is a separate view from
      // rootView. The root is never looked up by id, only cast at the end.
      id = R.id.clValue;
      ConstraintLayout clValue = ViewBindings.findChildViewById(rootView, id);
      if (clValue == null) {
        break missingId;
      }

      id = R.id.etValue;
      // A view with this id whose class is not assignable to AppCompatEditText throws
      // ClassCastException here, because the generic lookup's result is cast on assignment.
      AppCompatEditText etValue = ViewBindings.findChildViewById(rootView, id);
      if (etValue == null) {
        break missingId;
      }

      id = R.id.gpPriceType;
      Group gpPriceType = ViewBindings.findChildViewById(rootView, id);
      if (gpPriceType == null) {
        break missingId;
      }

      id = R.id.ivValueDown;
      AppCompatImageView ivValueDown = ViewBindings.findChildViewById(rootView, id);
      if (ivValueDown == null) {
        break missingId;
      }

      id = R.id.ivValueUp;
      AppCompatImageView ivValueUp = ViewBindings.findChildViewById(rootView, id);
      if (ivValueUp == null) {
        break missingId;
      }

      id = R.id.nslContainer;
      NestedScrollView nslContainer = ViewBindings.findChildViewById(rootView, id);
      if (nslContainer == null) {
        break missingId;
      }

      id = R.id.tvChangePct;
      AppCompatTextView tvChangePct = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePct == null) {
        break missingId;
      }

      id = R.id.tvErrorHint;
      AppCompatTextView tvErrorHint = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorHint == null) {
        break missingId;
      }

      id = R.id.tvFrequency;
      // tvFrequency is declared as TextView while its neighbours are AppCompatTextView. The
      // declared type must match the field and the constructor parameter, and the view's actual
      // class must be assignable to it.
      TextView tvFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequency == null) {
        break missingId;
      }

      id = R.id.tvFrequencyLabel;
      AppCompatTextView tvFrequencyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequencyLabel == null) {
        break missingId;
      }

      id = R.id.tvMidPrice;
      AppCompatTextView tvMidPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMidPrice == null) {
        break missingId;
      }

      id = R.id.tvNotificationTip;
      AppCompatTextView tvNotificationTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationTip == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      AppCompatTextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tvPriceChange;
      AppCompatTextView tvPriceChange = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceChange == null) {
        break missingId;
      }

      id = R.id.tvPriceType;
      AppCompatTextView tvPriceType = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceType == null) {
        break missingId;
      }

      id = R.id.tvPriceTypeLabel;
      AppCompatTextView tvPriceTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTypeLabel == null) {
        break missingId;
      }

      id = R.id.tvSelectType;
      AppCompatTextView tvSelectType = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectType == null) {
        break missingId;
      }

      id = R.id.tvSymbol;
      AppCompatTextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      // Both remaining children are plain Views, but a missing id still breaks out here exactly as
      // for the typed widgets above.
      id = R.id.viewKeyboardSpacer;
      View viewKeyboardSpacer = ViewBindings.findChildViewById(rootView, id);
      if (viewKeyboardSpacer == null) {
        break missingId;
      }

      id = R.id.viewValueTouchArea;
      View viewValueTouchArea = ViewBindings.findChildViewById(rootView, id);
      if (viewValueTouchArea == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned non-null. The root is cast to ConstraintLayout
      // here, so a root of another class fails with ClassCastException only after every child has
      // been found.
      return new DialogBottomCreatePriceAlertBinding((ConstraintLayout) rootView, abDelete, abNext,
          abProductType, clValue, etValue, gpPriceType, ivValueDown, ivValueUp, nslContainer,
          tvChangePct, tvErrorHint, tvFrequency, tvFrequencyLabel, tvMidPrice, tvNotificationTip,
          tvPercent, tvPriceChange, tvPriceType, tvPriceTypeLabel, tvSelectType, tvSymbol,
          viewKeyboardSpacer, viewValueTouchArea);
    }
    // Only a break reaches this, with id on the first missing view. For example, if abDelete and
    // tvSymbol are both absent, the first check breaks with R.id.abDelete, so only abDelete
    // appears in the message and tvSymbol is reported on a later run once abDelete exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
