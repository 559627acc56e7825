/*
 * Binds the bottom card limit dialog layout, whose root is a LinearLayout holding three
 * CardLimitView children. Both inflate overloads end in bind, which looks up all three by id and
 * throws a NullPointerException naming the first absent one rather than returning a partial
 * binding.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.wallet.R;
import com.quavalor.vau.wallet.card.widget.CardLimitView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBottomCardLimitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardLimitView clViewMonth;

  @NonNull
  public final CardLimitView clViewToday;

  @NonNull
  public final CardLimitView clViewYear;

  private DialogBottomCardLimitBinding(@NonNull LinearLayout rootView,
      @NonNull CardLimitView clViewMonth, @NonNull CardLimitView clViewToday,
      @NonNull CardLimitView clViewYear) {
    this.rootView = rootView;
    this.clViewMonth = clViewMonth;
    this.clViewToday = clViewToday;
    this.clViewYear = clViewYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomCardLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomCardLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive layout params here; the root is added to it below, so a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_bottom_card_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomCardLimitBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the message after a break reports it; a layout lacking
    // clViewToday reports that id even if clViewYear is absent too.
    int id;
    missingId: {
      id = R.id.clViewMonth;
      CardLimitView clViewMonth = (CardLimitView) ViewBindings.findChildViewById(rootView, id);
      if (clViewMonth == null) {
        break missingId;
      }

      id = R.id.clViewToday;
      CardLimitView clViewToday = (CardLimitView) ViewBindings.findChildViewById(rootView, id);
      if (clViewToday == null) {
        break missingId;
      }

      id = R.id.clViewYear;
      CardLimitView clViewYear = (CardLimitView) ViewBindings.findChildViewById(rootView, id);
      if (clViewYear == null) {
        break missingId;
      }

      // The cast makes bind throw ClassCastException when given a root that is not a LinearLayout.
      return new DialogBottomCardLimitBinding((LinearLayout) rootView, clViewMonth, clViewToday,
          clViewYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
