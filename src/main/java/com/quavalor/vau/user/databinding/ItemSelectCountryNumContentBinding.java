/*
 * Binds the item_select_country_num_content layout, a LinearLayout row holding a country image, a
 * selection marker, and name and number text views. inflate creates the row and then calls bind,
 * and bind also accepts a view inflated elsewhere. bind locates four children by ID and throws a
 * NullPointerException naming the first that is missing; llRoot is the root itself rather than a
 * searched child.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.imageview.ShapeableImageView;
import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSelectCountryNumContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivCountryImg;

  @NonNull
  public final AppCompatImageView ivSelected;

  /**
   * Same object as rootView and as getRoot's result, because bind assigns it by casting the root
   * instead of by an ID lookup.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvCountryName;

  @NonNull
  public final TextView tvCountryNum;

  private ItemSelectCountryNumContentBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivCountryImg, @NonNull AppCompatImageView ivSelected,
      @NonNull LinearLayout llRoot, @NonNull TextView tvCountryName,
      @NonNull TextView tvCountryNum) {
    this.rootView = rootView;
    this.ivCountryImg = ivCountryImg;
    this.ivSelected = ivSelected;
    this.llRoot = llRoot;
    this.tvCountryName = tvCountryName;
    this.tvCountryNum = tvCountryNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectCountryNumContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectCountryNumContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is always inflated unattached so the binding wraps the item view; attachToParent
    // then calls addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_select_country_num_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectCountryNumContentBinding bind(@NonNull View rootView) {
    int id;
    // id records the ID currently being searched, so a break leaves the name of the missing view
    // ready for the error message.
    missingId: {
      id = R.id.ivCountryImg;
      ShapeableImageView ivCountryImg = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCountryImg == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      AppCompatImageView ivSelected = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      // No lookup and no null check here, so id still holds ivSelected's ID; this step can never
      // send control to the error path.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tvCountryName;
      TextView tvCountryName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountryName == null) {
        break missingId;
      }

      id = R.id.tvCountryNum;
      TextView tvCountryNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountryNum == null) {
        break missingId;
      }

      // The root is cast again for rootView; if the layout's top element is not a LinearLayout,
      // the earlier llRoot cast has already thrown ClassCastException.
      return new ItemSelectCountryNumContentBinding((LinearLayout) rootView, ivCountryImg,
          ivSelected, llRoot, tvCountryName, tvCountryNum);
    }
    // Only a break reaches this line; for example, a missing tvCountryName produces a message
    // naming tvCountryName, and tvCountryNum is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
