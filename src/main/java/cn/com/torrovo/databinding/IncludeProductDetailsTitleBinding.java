/*
 * Collects the six children of the include_product_details_title layout: four image views and two
 * text views under a RelativeLayout root. The inflate overloads build the view tree and pass it to
 * bind. bind is the only place instances are made; it checks each id in a fixed order and throws
 * with the resource name of the first missing id, so a returned binding never holds a null field.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class IncludeProductDetailsTitleBinding implements ViewBinding {
  /**
   * Also the object passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEditProd;

  @NonNull
  public final ImageView ivProdDetail;

  @NonNull
  public final ImageView ivProdSetting;

  @NonNull
  public final TextView tvNameEn;

  @NonNull
  public final TextView tvProdParam;

  /**
   * Argument order matches both the field order and the order in which bind resolves the ids.
   */
  private IncludeProductDetailsTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivEditProd, @NonNull ImageView ivProdDetail,
      @NonNull ImageView ivProdSetting, @NonNull TextView tvNameEn, @NonNull TextView tvProdParam) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivEditProd = ivEditProd;
    this.ivProdDetail = ivProdDetail;
    this.ivProdSetting = ivProdSetting;
    this.tvNameEn = tvNameEn;
    this.tvProdParam = tvProdParam;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeProductDetailsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeProductDetailsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed whatever attachToParent is, since inflate would otherwise return parent
    // rather than the new root.
    View root = inflater.inflate(R.layout.include_product_details_title, parent, false);
    // parent may be null only when attachToParent is false; with true, addView needs a real
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeProductDetailsTitleBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_edit_prod;
      ImageView ivEditProd = ViewBindings.findChildViewById(rootView, id);
      if (ivEditProd == null) {
        break missingId;
      }

      id = R.id.iv_prod_detail;
      ImageView ivProdDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivProdDetail == null) {
        break missingId;
      }

      id = R.id.iv_prod_setting;
      ImageView ivProdSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivProdSetting == null) {
        break missingId;
      }

      // The text lookups follow the four image lookups, so a missing image is reported ahead of
      // any missing text view.
      id = R.id.tv_name_en;
      TextView tvNameEn = ViewBindings.findChildViewById(rootView, id);
      if (tvNameEn == null) {
        break missingId;
      }

      id = R.id.tv_prod_param;
      TextView tvProdParam = ViewBindings.findChildViewById(rootView, id);
      if (tvProdParam == null) {
        break missingId;
      }

      // Cast after all six lookups; a root that is not a RelativeLayout throws ClassCastException
      // here.
      return new IncludeProductDetailsTitleBinding((RelativeLayout) rootView, ivBack, ivEditProd,
          ivProdDetail, ivProdSetting, tvNameEn, tvProdParam);
    }
    // id holds the last id tried, for example R.id.iv_prod_detail if that lookup returned null,
    // and getResourceName gives its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
