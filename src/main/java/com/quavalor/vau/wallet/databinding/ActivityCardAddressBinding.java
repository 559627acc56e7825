/*
 * Wraps the ConstraintLayout screen that collects an address: a header bar, text views and several
 * input widgets. inflate loads R.layout.activity_card_address and passes the root to bind. bind
 * resolves nine children by id, in field order, and builds the binding only when every one is
 * present. The first id that cannot be found ends the lookup and is reported in a
 * NullPointerException, so every public field of a returned binding is non-null.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.business.account.widget.OpenAccountForActivityResult;
import com.quavalor.vau.wallet.R;
import com.quavalor.vau.wallet.card.widget.OpenAccountLengthEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCardAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final AppCompatTextView tvCountryPrompt;

  @NonNull
  public final AppCompatTextView tvNext;

  @NonNull
  public final TextView tvTopTips;

  /**
   * viewAddress, viewCity, viewHouse and viewPostcode share the type OpenAccountLengthEditText;
   * only the id bind found each one under tells them apart.
   */
  @NonNull
  public final OpenAccountLengthEditText viewAddress;

  @NonNull
  public final OpenAccountLengthEditText viewCity;

  /**
   * This is the only input of the OpenAccountForActivityResult type, unlike the four
   * length-limited edit fields.
   */
  @NonNull
  public final OpenAccountForActivityResult viewEtCountryResidence;

  @NonNull
  public final OpenAccountLengthEditText viewHouse;

  @NonNull
  public final OpenAccountLengthEditText viewPostcode;

  private ActivityCardAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBar mHeaderBar, @NonNull AppCompatTextView tvCountryPrompt,
      @NonNull AppCompatTextView tvNext, @NonNull TextView tvTopTips,
      @NonNull OpenAccountLengthEditText viewAddress, @NonNull OpenAccountLengthEditText viewCity,
      @NonNull OpenAccountForActivityResult viewEtCountryResidence,
      @NonNull OpenAccountLengthEditText viewHouse, @NonNull OpenAccountLengthEditText viewPostcode) {
    this.rootView = rootView;
    this.mHeaderBar = mHeaderBar;
    this.tvCountryPrompt = tvCountryPrompt;
    this.tvNext = tvNext;
    this.tvTopTips = tvTopTips;
    this.viewAddress = viewAddress;
    this.viewCity = viewCity;
    this.viewEtCountryResidence = viewEtCountryResidence;
    this.viewHouse = viewHouse;
    this.viewPostcode = viewPostcode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation, so the returned binding's root is always the
    // inflated layout and never parent.
    View root = inflater.inflate(R.layout.activity_card_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardAddressBinding bind(@NonNull View rootView) {
    // Leaving the block means id holds the first view that was not found.
    int id;
    missingId: {
      // Lookups run in this fixed order. For example, if tvNext and viewCity were both absent, the
      // lookup stops at tvNext and only that id is reported.
      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.tvCountryPrompt;
      AppCompatTextView tvCountryPrompt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountryPrompt == null) {
        break missingId;
      }

      id = R.id.tvNext;
      AppCompatTextView tvNext = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvTopTips;
      TextView tvTopTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTopTips == null) {
        break missingId;
      }

      id = R.id.viewAddress;
      // Each cast assumes the view with this id has the declared type; a different widget under
      // the same id fails with ClassCastException rather than with the missing-view error.
      OpenAccountLengthEditText viewAddress = (OpenAccountLengthEditText) ViewBindings.findChildViewById(rootView, id);
      if (viewAddress == null) {
        break missingId;
      }

      id = R.id.viewCity;
      OpenAccountLengthEditText viewCity = (OpenAccountLengthEditText) ViewBindings.findChildViewById(rootView, id);
      if (viewCity == null) {
        break missingId;
      }

      id = R.id.viewEtCountryResidence;
      // findChildViewById returns null when no view under rootView carries this id, which is the
      // only case that leads to the error path.
      OpenAccountForActivityResult viewEtCountryResidence = (OpenAccountForActivityResult) ViewBindings.findChildViewById(rootView, id);
      if (viewEtCountryResidence == null) {
        break missingId;
      }

      id = R.id.viewHouse;
      OpenAccountLengthEditText viewHouse = (OpenAccountLengthEditText) ViewBindings.findChildViewById(rootView, id);
      if (viewHouse == null) {
        break missingId;
      }

      id = R.id.viewPostcode;
      OpenAccountLengthEditText viewPostcode = (OpenAccountLengthEditText) ViewBindings.findChildViewById(rootView, id);
      if (viewPostcode == null) {
        break missingId;
      }

      // This point is reached only after all nine lookups succeed, and the root cast assumes the
      // layout's top element is a ConstraintLayout.
      return new ActivityCardAddressBinding((ConstraintLayout) rootView, mHeaderBar,
          tvCountryPrompt, tvNext, tvTopTips, viewAddress, viewCity, viewEtCountryResidence,
          viewHouse, viewPostcode);
    }
    // id still holds the value assigned just before the failed lookup, so the message names
    // exactly that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
