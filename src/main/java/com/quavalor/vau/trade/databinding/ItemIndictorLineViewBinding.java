/*
 * Binds the name text and six line views of the item_indictor_line_view layout, which is inflated
 * straight into a parent the caller supplies. inflate requires that parent, attaches the layout to
 * it and then binds against the parent, so getRoot returns the parent and all seven views are
 * searched for beneath it. bind checks the views in a fixed order and throws naming the first one
 * it cannot find.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemIndictorLineViewBinding implements ViewBinding {
  /**
   * Typed as plain View and stored without a cast, because the root here is whatever container the
   * layout was inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final View viewLineCenter;

  @NonNull
  public final View viewLineCenterBg;

  @NonNull
  public final View viewLineMax;

  @NonNull
  public final View viewLineMaxBg;

  @NonNull
  public final View viewLineMin;

  @NonNull
  public final View viewLineMinBg;

  private ItemIndictorLineViewBinding(@NonNull View rootView, @NonNull AppCompatTextView tvName,
      @NonNull View viewLineCenter, @NonNull View viewLineCenterBg, @NonNull View viewLineMax,
      @NonNull View viewLineMaxBg, @NonNull View viewLineMin, @NonNull View viewLineMinBg) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.viewLineCenter = viewLineCenter;
    this.viewLineCenterBg = viewLineCenterBg;
    this.viewLineMax = viewLineMax;
    this.viewLineMaxBg = viewLineMaxBg;
    this.viewLineMin = viewLineMin;
    this.viewLineMinBg = viewLineMinBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndictorLineViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with a NullPointerException whose message is "parent" before any
    // inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, which is why the next line
    // binds parent rather than using the value returned here.
    inflater.inflate(R.layout.item_indictor_line_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemIndictorLineViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run tvName, then the centre, max and min lines, each followed by its background; id
    // keeps the view being sought, so a missing viewLineMaxBg leaves id at R.id.viewLineMaxBg for
    // the message.
    missingId: {
      id = R.id.tvName;
      AppCompatTextView tvName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.viewLineCenter;
      View viewLineCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewLineCenter == null) {
        break missingId;
      }

      id = R.id.viewLineCenterBg;
      View viewLineCenterBg = ViewBindings.findChildViewById(rootView, id);
      if (viewLineCenterBg == null) {
        break missingId;
      }

      id = R.id.viewLineMax;
      View viewLineMax = ViewBindings.findChildViewById(rootView, id);
      if (viewLineMax == null) {
        break missingId;
      }

      id = R.id.viewLineMaxBg;
      View viewLineMaxBg = ViewBindings.findChildViewById(rootView, id);
      if (viewLineMaxBg == null) {
        break missingId;
      }

      id = R.id.viewLineMin;
      View viewLineMin = ViewBindings.findChildViewById(rootView, id);
      if (viewLineMin == null) {
        break missingId;
      }

      id = R.id.viewLineMinBg;
      View viewLineMinBg = ViewBindings.findChildViewById(rootView, id);
      if (viewLineMinBg == null) {
        break missingId;
      }

      return new ItemIndictorLineViewBinding(rootView, tvName, viewLineCenter, viewLineCenterBg,
          viewLineMax, viewLineMaxBg, viewLineMin, viewLineMinBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
