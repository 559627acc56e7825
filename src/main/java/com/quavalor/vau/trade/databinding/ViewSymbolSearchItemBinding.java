/*
 * Binds the nine child views of the view_symbol_search_item layout to typed, non-null public
 * fields. inflate places the layout's views inside a caller-supplied parent and passes that parent
 * to bind, so the parent serves as the root. bind checks each required id in turn and either
 * returns a complete binding or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuBadge;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewSymbolSearchItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AuBadge auBadgePerp;

  @NonNull
  public final Guideline guidelineV60;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final AppCompatImageView ivNewProductIcon;

  @NonNull
  public final AppCompatImageView ivProductIcon;

  @NonNull
  public final TextView tvBidClassic;

  @NonNull
  public final TextView tvFullName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRose;

  private ViewSymbolSearchItemBinding(@NonNull View rootView, @NonNull AuBadge auBadgePerp,
      @NonNull Guideline guidelineV60, @NonNull ImageView ivFollow,
      @NonNull AppCompatImageView ivNewProductIcon, @NonNull AppCompatImageView ivProductIcon,
      @NonNull TextView tvBidClassic, @NonNull TextView tvFullName, @NonNull TextView tvName,
      @NonNull TextView tvRose) {
    this.rootView = rootView;
    this.auBadgePerp = auBadgePerp;
    this.guidelineV60 = guidelineV60;
    this.ivFollow = ivFollow;
    this.ivNewProductIcon = ivNewProductIcon;
    this.ivProductIcon = ivProductIcon;
    this.tvBidClassic = tvBidClassic;
    this.tvFullName = tvFullName;
    this.tvName = tvName;
    this.tvRose = tvRose;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSymbolSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check makes a null parent fail at once with a
    // message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_symbol_search_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSymbolSearchItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Lookups run in alphabetical order of field name, from auBadgePerp to tvRose; that order
    // decides which id is reported when several of the nine are missing.
    missingId: {
      id = R.id.auBadgePerp;
      // The generic result is cast to the declared type, so a view found under this id but of an
      // incompatible class fails with ClassCastException instead of yielding null.
      AuBadge auBadgePerp = ViewBindings.findChildViewById(rootView, id);
      if (auBadgePerp == null) {
        break missingId;
      }

      // The id guideline_v60 surfaces as the camelCase field guidelineV60; renaming the id in the
      // layout renames this constant, so this line must change with it.
      id = R.id.guideline_v60;
      Guideline guidelineV60 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV60 == null) {
        break missingId;
      }

      id = R.id.ivFollow;
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.ivNewProductIcon;
      AppCompatImageView ivNewProductIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNewProductIcon == null) {
        break missingId;
      }

      id = R.id.ivProductIcon;
      AppCompatImageView ivProductIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivProductIcon == null) {
        break missingId;
      }

      id = R.id.tvBidClassic;
      TextView tvBidClassic = ViewBindings.findChildViewById(rootView, id);
      if (tvBidClassic == null) {
        break missingId;
      }

      id = R.id.tvFullName;
      TextView tvFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvFullName == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRose;
      TextView tvRose = ViewBindings.findChildViewById(rootView, id);
      if (tvRose == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; four are TextView and two
      // AppCompatImageView, so swapping two of the same type would still compile but attach the
      // wrong views to the fields.
      return new ViewSymbolSearchItemBinding(rootView, auBadgePerp, guidelineV60, ivFollow,
          ivNewProductIcon, ivProductIcon, tvBidClassic, tvFullName, tvName, tvRose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
