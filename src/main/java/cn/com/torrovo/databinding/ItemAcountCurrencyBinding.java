/*
 * Binds the item_acount_currency layout, a ConstraintLayout root whose required children are two
 * image views, a LinearLayout and a text view. inflate builds the tree and passes its root to
 * bind. bind looks the children up in declaration order, then either returns a binding holding all
 * four or throws naming the first missing id.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ItemAcountCurrencyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAccountCurrency;

  @NonNull
  public final ImageView ivAccountCurrencySelected;

  /**
   * The id llAccountType is also used by ItemAcountTypeBinding, but lookups search only under each
   * binding's own root, so the two layouts do not clash.
   */
  @NonNull
  public final LinearLayout llAccountType;

  @NonNull
  public final TextView tvCurrency;

  private ItemAcountCurrencyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAccountCurrency, @NonNull ImageView ivAccountCurrencySelected,
      @NonNull LinearLayout llAccountType, @NonNull TextView tvCurrency) {
    this.rootView = rootView;
    this.ivAccountCurrency = ivAccountCurrency;
    this.ivAccountCurrencySelected = ivAccountCurrencySelected;
    this.llAccountType = llAccountType;
    this.tvCurrency = tvCurrency;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAcountCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and without layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAcountCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; when attaching is requested, addView below does it, and that call
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_acount_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAcountCurrencyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, its id is reported below.
    int id;
    missingId: {
      id = R.id.ivAccountCurrency;
      ImageView ivAccountCurrency = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountCurrency == null) {
        break missingId;
      }

      id = R.id.ivAccountCurrencySelected;
      // A child with this id whose class is not ImageView raises ClassCastException here.
      ImageView ivAccountCurrencySelected = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountCurrencySelected == null) {
        break missingId;
      }

      id = R.id.llAccountType;
      LinearLayout llAccountType = ViewBindings.findChildViewById(rootView, id);
      if (llAccountType == null) {
        break missingId;
      }

      id = R.id.tvCurrency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      // Reached only once every lookup succeeded; a root that is not a ConstraintLayout fails this
      // cast.
      return new ItemAcountCurrencyBinding((ConstraintLayout) rootView, ivAccountCurrency,
          ivAccountCurrencySelected, llAccountType, tvCurrency);
    }
    // id is the one whose lookup broke out, so the message names the earliest missing child in the
    // order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
