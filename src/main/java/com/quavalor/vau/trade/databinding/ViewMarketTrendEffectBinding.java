/*
 * Binds the market trend effect layout, which has two required child views for a green and a red
 * background. inflate adds the layout's views into the given parent and binds that parent, so the
 * parent is the root. bind looks up both ids in order and throws, naming the first id it cannot
 * find.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewMarketTrendEffectBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View ivGreenBg;

  @NonNull
  public final View ivRedBg;

  private ViewMarketTrendEffectBinding(@NonNull View rootView, @NonNull View ivGreenBg,
      @NonNull View ivRedBg) {
    this.rootView = rootView;
    this.ivGreenBg = ivGreenBg;
    this.ivRedBg = ivRedBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMarketTrendEffectBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, which is why its return value is dropped and
    // parent is bound.
    inflater.inflate(R.layout.view_market_trend_effect, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMarketTrendEffectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.ivGreenBg;
      // The result is kept as a plain View with no cast, so any view type with this id satisfies
      // the lookup.
      View ivGreenBg = ViewBindings.findChildViewById(rootView, id);
      if (ivGreenBg == null) {
        break missingId;
      }

      id = R.id.ivRedBg;
      // Reached only after ivGreenBg was found, so a failure here names ivRedBg.
      View ivRedBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRedBg == null) {
        break missingId;
      }

      return new ViewMarketTrendEffectBinding(rootView, ivGreenBg, ivRedBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
