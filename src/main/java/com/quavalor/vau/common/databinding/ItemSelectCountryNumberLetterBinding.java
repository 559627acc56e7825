/*
 * Binds item_select_country_number_letter, whose root is a LinearLayout holding a letter TextView
 * and a top-line View. inflate produces the tree, and bind resolves tvItemLetter and then
 * viewTopLine. bind throws on the first miss, so the returned binding holds all three views
 * non-null.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSelectCountryNumberLetterBinding implements ViewBinding {
  /**
   * bind casts the root to this type, so the root element of the layout must be a LinearLayout or
   * a subclass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemLetter;

  @NonNull
  public final View viewTopLine;

  private ItemSelectCountryNumberLetterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvItemLetter, @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.tvItemLetter = tvItemLetter;
    this.viewTopLine = viewTopLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectCountryNumberLetterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectCountryNumberLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_country_number_letter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectCountryNumberLetterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvItemLetter;
      // Checked first: if both views are missing, the exception names tvItemLetter.
      TextView tvItemLetter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemLetter == null) {
        break missingId;
      }

      id = R.id.viewTopLine;
      // No cast is applied, so viewTopLine may be any View class in the layout.
      View viewTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTopLine == null) {
        break missingId;
      }

      return new ItemSelectCountryNumberLetterBinding((LinearLayout) rootView, tvItemLetter,
          viewTopLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
