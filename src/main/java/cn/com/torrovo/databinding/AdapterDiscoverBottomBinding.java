/*
 * Binds the adapter_discover_bottom layout and exposes three text views, a plain View, and the
 * root again as clItem. Only four ids are looked up because clItem is the root itself, and bind
 * fails on the first of those four that is missing.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class AdapterDiscoverBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView and getRoot(), since bind takes it from the root instead
   * of searching for it.
   */
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final View iView;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvRightCount;

  @NonNull
  public final TextView tvSellPrice;

  private AdapterDiscoverBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItem, @NonNull View iView, @NonNull TextView tvProductName,
      @NonNull TextView tvRightCount, @NonNull TextView tvSellPrice) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.iView = iView;
    this.tvProductName = tvProductName;
    this.tvRightCount = tvRightCount;
    this.tvSellPrice = tvSellPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDiscoverBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDiscoverBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_discover_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDiscoverBottomBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      // The root itself is the view behind clItem, so it is taken by cast, because
      // findChildViewById searches only below the root. id is not set here, so the first failure
      // can only report iView or a later id.
      ConstraintLayout clItem = (ConstraintLayout) rootView;

      id = R.id.iView;
      // iView is typed View, so any widget under this id is accepted.
      View iView = ViewBindings.findChildViewById(rootView, id);
      if (iView == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_right_count;
      TextView tvRightCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRightCount == null) {
        break missingId;
      }

      id = R.id.tv_sell_price;
      TextView tvSellPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSellPrice == null) {
        break missingId;
      }

      // The first and second arguments are the same ConstraintLayout; a root of another class has
      // already failed at the cast above.
      return new AdapterDiscoverBottomBinding((ConstraintLayout) rootView, clItem, iView,
          tvProductName, tvRightCount, tvSellPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
