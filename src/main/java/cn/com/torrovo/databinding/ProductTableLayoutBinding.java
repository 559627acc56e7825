/*
 * Inflates product_table_layout and binds it. bind looks up one image view and two text views by
 * id under a LinearLayout root and stores them in final public fields. The inflate overloads only
 * create the view tree, attach it if asked, and delegate to bind. So bind alone decides whether a
 * view hierarchy is acceptable: any absent id ends in an exception rather than a binding with
 * empty fields.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ProductTableLayoutBinding implements ViewBinding {
  /**
   * Held for getRoot. bind casts the view it receives to LinearLayout, so this layout's root type
   * must stay LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivActive;

  @NonNull
  public final TextView tvTabOpen;

  @NonNull
  public final TextView tvTabTitle;

  private ProductTableLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivActive,
      @NonNull TextView tvTabOpen, @NonNull TextView tvTabTitle) {
    this.rootView = rootView;
    this.ivActive = ivActive;
    this.tvTabOpen = tvTabOpen;
    this.tvTabTitle = tvTabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductTableLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductTableLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the new view is returned rather than the parent. Attaching, when
    // requested, happens through addView on the next lines.
    View root = inflater.inflate(R.layout.product_table_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductTableLayoutBinding bind(@NonNull View rootView) {
    // Written before each lookup, so after a break it still holds the id that was not found. That
    // id is the one named by getResourceName below.
    int id;
    missingId: {
      id = R.id.iv_active;
      ImageView ivActive = ViewBindings.findChildViewById(rootView, id);
      if (ivActive == null) {
        break missingId;
      }

      id = R.id.tvTabOpen;
      TextView tvTabOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvTabOpen == null) {
        break missingId;
      }

      id = R.id.tv_tab_title;
      TextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitle == null) {
        break missingId;
      }

      return new ProductTableLayoutBinding((LinearLayout) rootView, ivActive, tvTabOpen,
          tvTabTitle);
    }
    // The message joins the fixed prefix with the resource's full name. The lookups run in the
    // order iv_active, tvTabOpen, tv_tab_title, so only the first absent one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
