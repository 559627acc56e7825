/*
 * Binds the item_market_movers layout: a ConstraintLayout root holding one GradientRoseShadowBar
 * that bind finds by id. Both inflate overloads end in bind. A missing bar makes bind throw rather
 * than return a partly filled binding.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.GradientRoseShadowBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMarketMoversBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GradientRoseShadowBar mGradientBar;

  private ItemMarketMoversBinding(@NonNull ConstraintLayout rootView,
      @NonNull GradientRoseShadowBar mGradientBar) {
    this.rootView = rootView;
    this.mGradientBar = mGradientBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarketMoversBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarketMoversBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag defers attachment to the addView below while still using parent for layout
    // params.
    View root = inflater.inflate(R.layout.item_market_movers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarketMoversBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.mGradientBar;
      GradientRoseShadowBar mGradientBar = ViewBindings.findChildViewById(rootView, id);
      if (mGradientBar == null) {
        break missingId;
      }

      // The root is cast only after the lookup, so a missing bar is reported before any
      // ClassCastException from a root that is not a ConstraintLayout.
      return new ItemMarketMoversBinding((ConstraintLayout) rootView, mGradientBar);
    }
    // getResourceName turns the numeric id into its full name, such as <package>:id/mGradientBar,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
