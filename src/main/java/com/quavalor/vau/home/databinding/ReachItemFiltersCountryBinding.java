/*
 * Binds the country-filter item layout, whose root is a FrameLayout with one looked-up TextView
 * child. The inflate overloads end in bind. bind either returns the binding or throws a
 * NullPointerException naming the missing id.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReachItemFiltersCountryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout llAll;

  @NonNull
  public final TextView tvAll;

  private ReachItemFiltersCountryBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout llAll, @NonNull TextView tvAll) {
    this.rootView = rootView;
    this.llAll = llAll;
    this.tvAll = tvAll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachItemFiltersCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachItemFiltersCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. addView does that only when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.reach_item_filters_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachItemFiltersCountryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so it can be reported.
    int id;
    missingId: {
      // llAll is the root itself, so it comes from casting rootView rather than from a search. As
      // a result, rootView and llAll hold the same FrameLayout.
      FrameLayout llAll = (FrameLayout) rootView;

      // tvAll is the only lookup, so it is the only id the error message can ever name.
      id = R.id.tvAll;
      TextView tvAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      return new ReachItemFiltersCountryBinding((FrameLayout) rootView, llAll, tvAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
