/*
 * Holds typed references to the views of one price-alert list row: a checkbox, a badge, an inner
 * container, an icon, a switch and two text views under a ConstraintLayout root. Both inflate
 * overloads end in bind, and a view that was already inflated can be passed to bind directly. bind
 * finds each child by id and builds the binding only when every lookup succeeds; otherwise it
 * throws, naming the first missing id. The fields are final and set once, so a binding stays tied
 * to the view tree it was built from.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.home.R;
import com.torrovo.ui.component.AuBadge;
import com.torrovo.ui.component.AuCheckBox;
import com.torrovo.ui.component.AuSwitch;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRecyclerPriceAlertListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuCheckBox auSelect;

  @NonNull
  public final AuBadge auTrigged;

  @NonNull
  public final ConstraintLayout clItemAlertContainer;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AuSwitch mSwitchButton;

  @NonNull
  public final AppCompatTextView tvAlterName;

  @NonNull
  public final AppCompatTextView tvFrequency;

  /**
   * Only bind calls this, after every child has been found, so no argument is null even though
   * nothing is checked here.
   */
  private ItemRecyclerPriceAlertListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuCheckBox auSelect, @NonNull AuBadge auTrigged,
      @NonNull ConstraintLayout clItemAlertContainer, @NonNull AppCompatImageView ivIcon,
      @NonNull AuSwitch mSwitchButton, @NonNull AppCompatTextView tvAlterName,
      @NonNull AppCompatTextView tvFrequency) {
    this.rootView = rootView;
    this.auSelect = auSelect;
    this.auTrigged = auTrigged;
    this.clItemAlertContainer = clItemAlertContainer;
    this.ivIcon = ivIcon;
    this.mSwitchButton = mSwitchButton;
    this.tvAlterName = tvAlterName;
    this.tvFrequency = tvFrequency;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerPriceAlertListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerPriceAlertListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only to build the root's layout params. Attaching
    // is done by hand below, so both cases share one path.
    View root = inflater.inflate(R.layout.item_recycler_price_alert_list, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, because addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerPriceAlertListBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // The lookups run in field order and stop at the first null, so the error names the earliest
    // missing view. For example, with auSelect present and auTrigged absent, id is left at
    // R.id.auTrigged and the later five ids are never searched.
    missingId: {
      id = R.id.auSelect;
      AuCheckBox auSelect = ViewBindings.findChildViewById(rootView, id);
      if (auSelect == null) {
        break missingId;
      }

      id = R.id.auTrigged;
      AuBadge auTrigged = ViewBindings.findChildViewById(rootView, id);
      if (auTrigged == null) {
        break missingId;
      }

      id = R.id.clItemAlertContainer;
      ConstraintLayout clItemAlertContainer = ViewBindings.findChildViewById(rootView, id);
      if (clItemAlertContainer == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.mSwitchButton;
      AuSwitch mSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (mSwitchButton == null) {
        break missingId;
      }

      id = R.id.tvAlterName;
      AppCompatTextView tvAlterName = ViewBindings.findChildViewById(rootView, id);
      if (tvAlterName == null) {
        break missingId;
      }

      id = R.id.tvFrequency;
      AppCompatTextView tvFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequency == null) {
        break missingId;
      }

      // The root cast runs only after all seven lookups succeed, so a root that isn't a
      // ConstraintLayout throws ClassCastException rather than the missing-view error.
      return new ItemRecyclerPriceAlertListBinding((ConstraintLayout) rootView, auSelect,
          auTrigged, clItemAlertContainer, ivIcon, mSwitchButton, tvAlterName, tvFrequency);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
