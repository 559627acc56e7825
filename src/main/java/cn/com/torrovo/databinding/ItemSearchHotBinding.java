/*
 * Binds the item_search_hot layout, a LinearLayout root, to typed fields for a ConstraintLayout,
 * an up/down ImageView, three TextViews and a WeeklyTrendBesselChart. The inflate overloads feed
 * bind. bind looks up five children by id in order and throws naming the first missing one.
 * llHotProduct is the root itself rather than a looked-up child, so it and getRoot return the same
 * object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.WeeklyTrendBesselChart;

public final class ItemSearchHotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout hot1;

  @NonNull
  public final ImageView ivPriceUpDown;

  /**
   * Holds the same object as rootView, as set up in bind.
   */
  @NonNull
  public final LinearLayout llHotProduct;

  @NonNull
  public final TextView tvHotProdName;

  @NonNull
  public final TextView tvHotProdPrice;

  @NonNull
  public final TextView tvHotProdRose;

  @NonNull
  public final WeeklyTrendBesselChart weekTrendChart;

  private ItemSearchHotBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout hot1,
      @NonNull ImageView ivPriceUpDown, @NonNull LinearLayout llHotProduct,
      @NonNull TextView tvHotProdName, @NonNull TextView tvHotProdPrice,
      @NonNull TextView tvHotProdRose, @NonNull WeeklyTrendBesselChart weekTrendChart) {
    this.rootView = rootView;
    this.hot1 = hot1;
    this.ivPriceUpDown = ivPriceUpDown;
    this.llHotProduct = llHotProduct;
    this.tvHotProdName = tvHotProdName;
    this.tvHotProdPrice = tvHotProdPrice;
    this.tvHotProdRose = tvHotProdRose;
    this.weekTrendChart = weekTrendChart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given so the root's layout params come from it; the root is attached only by the
    // explicit addView below.
    View root = inflater.inflate(R.layout.item_search_hot, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHotBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.hot1;
      ConstraintLayout hot1 = ViewBindings.findChildViewById(rootView, id);
      if (hot1 == null) {
        break missingId;
      }

      id = R.id.ivPriceUpDown;
      ImageView ivPriceUpDown = ViewBindings.findChildViewById(rootView, id);
      if (ivPriceUpDown == null) {
        break missingId;
      }

      // No lookup here: the root view itself serves as llHotProduct, so id is left unchanged and
      // no break is possible at this step; a missing tvHotProdName below still reports its own id.
      LinearLayout llHotProduct = (LinearLayout) rootView;

      id = R.id.tvHotProdName;
      TextView tvHotProdName = ViewBindings.findChildViewById(rootView, id);
      if (tvHotProdName == null) {
        break missingId;
      }

      id = R.id.tvHotProdPrice;
      TextView tvHotProdPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvHotProdPrice == null) {
        break missingId;
      }

      id = R.id.tvHotProdRose;
      TextView tvHotProdRose = ViewBindings.findChildViewById(rootView, id);
      if (tvHotProdRose == null) {
        break missingId;
      }

      id = R.id.weekTrendChart;
      // The found view is cast to WeeklyTrendBesselChart at this assignment, so a view of another
      // type under this id throws ClassCastException.
      WeeklyTrendBesselChart weekTrendChart = ViewBindings.findChildViewById(rootView, id);
      if (weekTrendChart == null) {
        break missingId;
      }

      // rootView is cast twice, once for the root field and once earlier for llHotProduct; both
      // casts require the layout root to be a LinearLayout.
      return new ItemSearchHotBinding((LinearLayout) rootView, hot1, ivPriceUpDown, llHotProduct,
          tvHotProdName, tvHotProdPrice, tvHotProdRose, weekTrendChart);
    }
    // Example: with hot1 and ivPriceUpDown present but tvHotProdPrice absent, id equals
    // R.id.tvHotProdPrice and tvHotProdRose and weekTrendChart are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
