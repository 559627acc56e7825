/*
 * Binds the item_select_country_number_words layout: a ConstraintLayout root with a gapline view
 * and two text views, held in final fields. inflate creates the tree and calls bind. bind finds
 * gapline, tvCountryName and tvCountryNumber in that order and builds the instance only after all
 * three are present. Otherwise it throws an exception naming the first absent ID.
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

public final class ItemSelectCountryNumberWordsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so this ID may sit on a view of any class.
   */
  @NonNull
  public final View gapline;

  @NonNull
  public final TextView tvCountryName;

  @NonNull
  public final TextView tvCountryNumber;

  /**
   * Private constructor; bind passes it only views it has found.
   */
  private ItemSelectCountryNumberWordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View gapline, @NonNull TextView tvCountryName, @NonNull TextView tvCountryNumber) {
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
  public static ItemSelectCountryNumberWordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, so the root's layout attributes get no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectCountryNumberWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent with attachToRoot false gives the root matching LayoutParams and still returns the
    // root itself.
    View root = inflater.inflate(R.layout.item_select_country_number_words, parent, false);
    // The view is added manually, so root stays the item view that bind expects.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectCountryNumberWordsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each lookup sets id first. If tvCountryNumber is missing, id equals R.id.tvCountryNumber and
    // the two views already found are dropped.
    missingId: {
      id = R.id.gapline;
      // Without a cast, this lookup can only fail by returning null.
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

      // Runs only after all three lookups succeed; rootView must be a ConstraintLayout.
      return new ItemSelectCountryNumberWordsBinding((ConstraintLayout) rootView, gapline,
          tvCountryName, tvCountryNumber);
    }
    // Resolves the numeric ID to its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
