/*
 * Binds the hint-maintenance layout's four views, one image and three text views, to typed final
 * fields. inflate adds the layout's views straight into the given parent and then passes that
 * parent to bind. bind looks each view up by id below the root and builds the binding only once
 * all four are found; otherwise it throws.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutHintMaintenanceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivMaintenance;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMaintenanceTime;

  @NonNull
  public final TextView tvTitle;

  private LayoutHintMaintenanceBinding(@NonNull View rootView, @NonNull ImageView ivMaintenance,
      @NonNull TextView tvContent, @NonNull TextView tvMaintenanceTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivMaintenance = ivMaintenance;
    this.tvContent = tvContent;
    this.tvMaintenanceTime = tvMaintenanceTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHintMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time, so a null parent is rejected here before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the inflated views to parent, so
    // parent, not a new view, is the root bound next.
    inflater.inflate(R.layout.layout_hint_maintenance, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutHintMaintenanceBinding bind(@NonNull View rootView) {
    // The first child that is not found ends the block; its id is then reported.
    int id;
    // Lookups run in field order, so if several views are missing only the first one checked is
    // named.
    missingId: {
      id = R.id.ivMaintenance;
      ImageView ivMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (ivMaintenance == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvMaintenanceTime;
      TextView tvMaintenanceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintenanceTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutHintMaintenanceBinding(rootView, ivMaintenance, tvContent,
          tvMaintenanceTime, tvTitle);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/entry, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
