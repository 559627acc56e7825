/*
 * Binds item_select_country_number, a ConstraintLayout root with a gapline view and two TextViews
 * for a country name and number. inflate builds the tree and hands the root to bind, which
 * resolves gapline, tvCountryName and tvCountryNumber in that order. The first missing id makes
 * bind throw. The constructor is reached only once all three are non-null.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSelectCountryNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as a plain View, so bind applies no cast to it and any view class with this id is
   * accepted.
   */
  @NonNull
  public final View gapline;

  @NonNull
  public final TextView tvCountryName;

  @NonNull
  public final TextView tvCountryNumber;

  private ItemSelectCountryNumberBinding(@NonNull ConstraintLayout rootView, @NonNull View gapline,
      @NonNull TextView tvCountryName, @NonNull TextView tvCountryNumber) {
    this.rootView = rootView;
    this.gapline = gapline;
    this.tvCountryName = tvCountryName;
    this.tvCountryNumber = tvCountryNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectCountryNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and false: the root is neither
    // attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectCountryNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_country_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectCountryNumberBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id left at the failing id. For example, if gapline and
    // tvCountryName are present but tvCountryNumber is absent, id is R.id.tvCountryNumber and the
    // message ends in ":id/tvCountryNumber".
    missingId: {
      id = R.id.gapline;
      View gapline = ViewBindings.findChildViewById(rootView, id);
      if (gapline == null) {
        break missingId;
      }

      id = R.id.tvCountryName;
      TextView tvCountryName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountryName == null) {
        break missingId;
      }

      id = R.id.tvCountryNumber;
      TextView tvCountryNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountryNumber == null) {
        break missingId;
      }

      return new ItemSelectCountryNumberBinding((ConstraintLayout) rootView, gapline, tvCountryName,
          tvCountryNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
