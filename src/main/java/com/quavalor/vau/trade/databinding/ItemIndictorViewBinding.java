/*
 * Exposes the seven views of the item_indictor_view layout as final fields: a colour card, an
 * editable value, two images and a name row. The layout is inflated directly into a required
 * parent, and bind then searches beneath that parent, so the binding's root is the parent
 * container itself. bind fills the fields only after every lookup succeeds; otherwise it throws
 * with the name of the first view it could not find.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemIndictorViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Kept as a plain View because bind assigns the lookup result without any cast.
   */
  @NonNull
  public final View cbColor;

  @NonNull
  public final MaterialCardView cvColor;

  @NonNull
  public final AppCompatEditText etValue;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final LinearLayout llNameContainer;

  @NonNull
  public final AppCompatTextView tvName;

  private ItemIndictorViewBinding(@NonNull View rootView, @NonNull View cbColor,
      @NonNull MaterialCardView cvColor, @NonNull AppCompatEditText etValue,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivCheck,
      @NonNull LinearLayout llNameContainer, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.cbColor = cbColor;
    this.cvColor = cvColor;
    this.etValue = etValue;
    this.ivArrow = ivArrow;
    this.ivCheck = ivCheck;
    this.llNameContainer = llNameContainer;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndictorViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly so that a null parent fails here with the message "parent" instead of
    // inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.item_indictor_view, parent);
    // Binding parent works because the inflate call above attached the layout's content to it; the
    // return value of that call is not used.
    return bind(parent);
  }

  @NonNull
  public static ItemIndictorViewBinding bind(@NonNull View rootView) {
    int id;
    // The order is cbColor, cvColor, etValue, ivArrow, ivCheck, llNameContainer, tvName; if both
    // ivArrow and tvName are missing, the search stops at ivArrow and only that ID appears in the
    // exception.
    missingId: {
      id = R.id.cbColor;
      View cbColor = ViewBindings.findChildViewById(rootView, id);
      if (cbColor == null) {
        break missingId;
      }

      id = R.id.cvColor;
      MaterialCardView cvColor = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cvColor == null) {
        break missingId;
      }

      id = R.id.etValue;
      AppCompatEditText etValue = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etValue == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      AppCompatImageView ivCheck = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.llNameContainer;
      LinearLayout llNameContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNameContainer == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView is passed through uncast, so any View given to bind can serve as root as long as
      // it contains all seven children.
      return new ItemIndictorViewBinding(rootView, cbColor, cvColor, etValue, ivArrow, ivCheck,
          llNameContainer, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
