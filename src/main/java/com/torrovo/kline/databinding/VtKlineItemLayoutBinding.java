/*
 * Ties the views of the vt_kline_item_layout resource to typed fields. inflate builds the view
 * tree and passes its root to bind, which finds the icon and text children by id, checks that each
 * is present and stores them with the root. The root must be a LinearLayout. The item field refers
 * to that same root rather than to a child, so item and getRoot() return one instance.
 */
package com.torrovo.kline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrovo.kline.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class VtKlineItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView textView;

  private VtKlineItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconImageView, @NonNull LinearLayout item, @NonNull TextView textView) {
    this.rootView = rootView;
    this.iconImageView = iconImageView;
    this.item = item;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VtKlineItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VtKlineItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent while passing false lets it build layout params suited to
    // that parent without adding the root. The attach is then done by hand, so when attachToParent
    // is true the parent must be non-null.
    View root = inflater.inflate(R.layout.vt_kline_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VtKlineItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.icon_image_view;
      ImageView iconImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      // Item needs no lookup because it is the root itself. The cast runs after the icon check but
      // before the text check, so a non-LinearLayout root throws ClassCastException only once the
      // icon has been found.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.text_view;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new VtKlineItemLayoutBinding((LinearLayout) rootView, iconImageView, item, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying the resource name. A view that is
    // present with the wrong type instead fails at its cast with ClassCastException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
