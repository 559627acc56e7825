/*
 * Gives typed access to the four views of the item_indicator_opacity layout: a seek bar, two text
 * views and a background view. Both inflate overloads build the layout and pass its root to bind.
 * bind looks each child up in a fixed order and either returns a binding that holds all of them or
 * throws naming the first one it could not find.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.base.ui.widget.KLineSeekBar;
import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemIndicatorOpacityBinding implements ViewBinding {
  /**
   * Declared as ConstraintLayout because bind casts the given root to it, so binding a root of
   * another class fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KLineSeekBar sbOpacity;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final View viewOpacityBg;

  private ItemIndicatorOpacityBinding(@NonNull ConstraintLayout rootView,
      @NonNull KLineSeekBar sbOpacity, @NonNull AppCompatTextView tvName,
      @NonNull TextView tvValue, @NonNull View viewOpacityBg) {
    this.rootView = rootView;
    this.sbOpacity = sbOpacity;
    this.tvName = tvName;
    this.tvValue = tvValue;
    this.viewOpacityBg = viewOpacityBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndicatorOpacityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndicatorOpacityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout parameters for the new
    // root, while attaching is left to the check below.
    View root = inflater.inflate(R.layout.item_indicator_opacity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndicatorOpacityBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still naming the view that was sought, so
    // the throw below reports the first missing view in lookup order.
    missingId: {
      id = R.id.sbOpacity;
      KLineSeekBar sbOpacity = (KLineSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbOpacity == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.viewOpacityBg;
      View viewOpacityBg = ViewBindings.findChildViewById(rootView, id);
      if (viewOpacityBg == null) {
        break missingId;
      }

      return new ItemIndicatorOpacityBinding((ConstraintLayout) rootView, sbOpacity, tvName, tvValue,
          viewOpacityBg);
    }
    // For example, a layout lacking tvName stops the search at that step with id equal to
    // R.id.tvName, so the message ends in id/tvName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
