/*
 * Binds a layout whose LinearLayout root serves both as getRoot and as the llAll field, plus an
 * icon and a name text view found inside it. inflate creates the layout and passes its root to
 * bind, which can also take a root inflated elsewhere. bind looks up the two child ids in order
 * and either returns the binding or throws an exception naming the first missing id.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.vau.wallet.R;

public final class ItemSwitchCurrencyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final AppCompatTextView tvName;

  private ItemSwitchCurrencyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull LinearLayout llAll,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llAll = llAll;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwitchCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwitchCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching happens through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_switch_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwitchCurrencyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivIcon;
      // findChildViewById searches the root's children and never matches the root itself, which is
      // why llAll cannot be found this way.
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The root layout itself is the llAll view.
      LinearLayout llAll = (LinearLayout) rootView;

      // llAll is cast from the root before this check, so a root that is not a LinearLayout throws
      // ClassCastException even when tvName is also missing.
      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView and llAll are passed as the same object, so getRoot() and llAll refer to one
      // view.
      return new ItemSwitchCurrencyBinding((LinearLayout) rootView, ivIcon, llAll, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
