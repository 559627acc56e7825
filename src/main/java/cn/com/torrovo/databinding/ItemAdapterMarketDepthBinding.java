/*
 * Wraps one inflated market-depth row and holds typed references to its ConstraintLayout root and
 * eleven child views. A caller either inflates the layout through one of the two inflate methods
 * or passes an already inflated view to bind. Both paths end in bind, which looks up each child by
 * id and throws a NullPointerException naming the first id it cannot find. The references are
 * final, so a binding stays tied to the one view tree it was built from.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ItemAdapterMarketDepthBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivisionView;

  @NonNull
  public final Guideline guidelineTV33;

  @NonNull
  public final Guideline guidelineTV67;

  @NonNull
  public final ImageView ivSlAdd;

  @NonNull
  public final ImageView ivSlSub;

  @NonNull
  public final View topDivisionView;

  @NonNull
  public final TextView tvPendingOrder;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvVolume;

  @NonNull
  public final View view33;

  @NonNull
  public final View view67;

  /**
   * Private so that instances come only from bind, which has confirmed that every argument is
   * non-null before calling here.
   */
  private ItemAdapterMarketDepthBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivisionView, @NonNull Guideline guidelineTV33,
      @NonNull Guideline guidelineTV67, @NonNull ImageView ivSlAdd, @NonNull ImageView ivSlSub,
      @NonNull View topDivisionView, @NonNull TextView tvPendingOrder, @NonNull TextView tvPrice,
      @NonNull TextView tvVolume, @NonNull View view33, @NonNull View view67) {
    this.rootView = rootView;
    this.bottomDivisionView = bottomDivisionView;
    this.guidelineTV33 = guidelineTV33;
    this.guidelineTV67 = guidelineTV67;
    this.ivSlAdd = ivSlAdd;
    this.ivSlSub = ivSlSub;
    this.topDivisionView = topDivisionView;
    this.tvPendingOrder = tvPendingOrder;
    this.tvPrice = tvPrice;
    this.tvVolume = tvVolume;
    this.view33 = view33;
    this.view67 = view67;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdapterMarketDepthBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdapterMarketDepthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so inflate returns the layout's own
    // root rather than the parent. When a parent is given, it still supplies layout params for the
    // root.
    View root = inflater.inflate(R.layout.item_adapter_market_depth, parent, false);
    // Attaching is done by hand here, so attachToParent true needs a non-null parent, since
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Takes the same path as a caller that inflated the view itself.
    return bind(root);
  }

  @NonNull
  public static ItemAdapterMarketDepthBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup first stores its id and then breaks out on null, so after a break the id still
    // names the view that failed. Checks run in field order, from bottomDivisionView first to
    // view67 last, and later views are not searched after a failure.
    missingId: {
      id = R.id.bottomDivisionView;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view with that id exists.
      View bottomDivisionView = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivisionView == null) {
        break missingId;
      }

      id = R.id.guideline_t_v33;
      Guideline guidelineTV33 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTV33 == null) {
        break missingId;
      }

      id = R.id.guideline_t_v67;
      Guideline guidelineTV67 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTV67 == null) {
        break missingId;
      }

      id = R.id.iv_SlAdd;
      ImageView ivSlAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivSlAdd == null) {
        break missingId;
      }

      id = R.id.iv_SlSub;
      ImageView ivSlSub = ViewBindings.findChildViewById(rootView, id);
      if (ivSlSub == null) {
        break missingId;
      }

      id = R.id.topDivisionView;
      View topDivisionView = ViewBindings.findChildViewById(rootView, id);
      if (topDivisionView == null) {
        break missingId;
      }

      id = R.id.tvPendingOrder;
      TextView tvPendingOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingOrder == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_Volume;
      TextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      id = R.id.view33;
      View view33 = ViewBindings.findChildViewById(rootView, id);
      if (view33 == null) {
        break missingId;
      }

      id = R.id.view67;
      View view67 = ViewBindings.findChildViewById(rootView, id);
      if (view67 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast requires the given root to be a
      // ConstraintLayout; any other type throws ClassCastException here.
      return new ItemAdapterMarketDepthBinding((ConstraintLayout) rootView, bottomDivisionView,
          guidelineTV33, guidelineTV67, ivSlAdd, ivSlSub, topDivisionView, tvPendingOrder, tvPrice,
          tvVolume, view33, view67);
    }
    // For example, if every view before tvVolume is found but tv_Volume is absent, id holds
    // R.id.tv_Volume. The message then ends with that id's full resource name in
    // package:type/entry form, ending in id/tv_Volume.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
