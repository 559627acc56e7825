/*
 * Binds the three header text views of the item_indicator_three_column_header layout to final
 * fields, each found once when the binding is made. inflate builds the layout, adds it to a parent
 * if asked, and delegates to bind, which either returns a complete binding or throws for the first
 * header it cannot locate.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemIndicatorThreeColumnHeaderBinding implements ViewBinding {
  /**
   * bind casts the root it is given to LinearLayout, so only a root of that class can be bound.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvHeader1;

  @NonNull
  public final AppCompatTextView tvHeader2;

  @NonNull
  public final AppCompatTextView tvHeader3;

  private ItemIndicatorThreeColumnHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvHeader1, @NonNull AppCompatTextView tvHeader2,
      @NonNull AppCompatTextView tvHeader3) {
    this.rootView = rootView;
    this.tvHeader1 = tvHeader1;
    this.tvHeader2 = tvHeader2;
    this.tvHeader3 = tvHeader3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndicatorThreeColumnHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndicatorThreeColumnHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so parent only provides layout parameters; the root
    // joins parent through addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_indicator_three_column_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndicatorThreeColumnHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in header order, and id is reassigned before each one so that breaking
    // out leaves it on the missing view; if tvHeader2 is absent, id stays R.id.tvHeader2 and
    // tvHeader3 is never searched.
    missingId: {
      id = R.id.tvHeader1;
      AppCompatTextView tvHeader1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeader1 == null) {
        break missingId;
      }

      id = R.id.tvHeader2;
      AppCompatTextView tvHeader2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeader2 == null) {
        break missingId;
      }

      id = R.id.tvHeader3;
      AppCompatTextView tvHeader3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeader3 == null) {
        break missingId;
      }

      return new ItemIndicatorThreeColumnHeaderBinding((LinearLayout) rootView, tvHeader1,
          tvHeader2, tvHeader3);
    }
    // getResourceName turns the numeric ID into its package-qualified resource name so the
    // exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
