/*
 * Binds a small price-entry layout whose root is a LinearLayoutCompat holding a label and an
 * editable price field. inflate creates the layout detached, optionally adds it to a parent, and
 * hands the root to bind. bind finds the two children by ID or throws, naming the missing one.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.vau.trade.R;

/**
 * ViewBinding for layout_perp_field_price_input: price label and price input field.
 */
public final class LayoutPerpFieldPriceInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatEditText etPrice;

  /**
   * Not a separate child: bind fills it with the root itself, so it and getRoot refer to the same
   * LinearLayoutCompat.
   */
  @NonNull
  public final LinearLayoutCompat llPriceInputContainer;

  @NonNull
  public final AppCompatTextView tvPriceLabel;

  private LayoutPerpFieldPriceInputBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatEditText etPrice, @NonNull LinearLayoutCompat llPriceInputContainer,
      @NonNull AppCompatTextView tvPriceLabel) {
    this.rootView = rootView;
    this.etPrice = etPrice;
    this.llPriceInputContainer = llPriceInputContainer;
    this.tvPriceLabel = tvPriceLabel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPerpFieldPriceInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the XML root's layout params have no container to be
    // resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPerpFieldPriceInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view itself afterwards, so bind
    // receives the layout's own root rather than parent. Passing attachToParent as true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_perp_field_price_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPerpFieldPriceInputBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing ID is reported by name.
    int id;
    missingId: {
      id = R.id.etPrice;
      AppCompatEditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      // Taken from rootView instead of being looked up, so bind needs rootView to be a
      // LinearLayoutCompat, otherwise this cast throws ClassCastException.
      LinearLayoutCompat llPriceInputContainer = (LinearLayoutCompat) rootView;

      id = R.id.tvPriceLabel;
      AppCompatTextView tvPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceLabel == null) {
        break missingId;
      }

      return new LayoutPerpFieldPriceInputBinding((LinearLayoutCompat) rootView, etPrice,
          llPriceInputContainer, tvPriceLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
