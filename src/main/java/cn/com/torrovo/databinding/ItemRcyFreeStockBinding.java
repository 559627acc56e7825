/*
 * Binds the item_rcy_free_stock layout, whose LinearLayout root holds eleven required children: a
 * plain View, an ImageFilterView, an ImageView, a ProgressBar and seven TextViews. inflate creates
 * the tree and passes it to bind. bind looks up the eleven children by ID in a fixed sequence.
 * Every lookup must succeed before the binding is constructed; the first failure stops the
 * sequence and is reported in the exception. The public fields stay fixed for the binding's
 * lifetime, so callers reuse one binding per inflated item instead of searching again.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ItemRcyFreeStockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View bottomView;

  /**
   * ImageFilterView comes from the ConstraintLayout utils package, so that library must stay on
   * the classpath for this binding to compile.
   */
  @NonNull
  public final ImageFilterView ifvBg;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ProgressBar mProgressBar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFloatingPnL;

  @NonNull
  public final TextView tvFreeStock;

  @NonNull
  public final TextView tvProdName;

  @NonNull
  public final TextView tvUnlockLot;

  @NonNull
  public final TextView tvVolume;

  @NonNull
  public final TextView tvWithdrawIn;

  /**
   * Private; the eleven child arguments must match the field order below, which bind follows when
   * calling it.
   */
  private ItemRcyFreeStockBinding(@NonNull LinearLayout rootView, @NonNull View bottomView,
      @NonNull ImageFilterView ifvBg, @NonNull ImageView ivDelete,
      @NonNull ProgressBar mProgressBar, @NonNull TextView tvDate,
      @NonNull TextView tvFloatingPnL, @NonNull TextView tvFreeStock,
      @NonNull TextView tvProdName, @NonNull TextView tvUnlockLot, @NonNull TextView tvVolume,
      @NonNull TextView tvWithdrawIn) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.ifvBg = ifvBg;
    this.ivDelete = ivDelete;
    this.mProgressBar = mProgressBar;
    this.tvDate = tvDate;
    this.tvFloatingPnL = tvFloatingPnL;
    this.tvFreeStock = tvFreeStock;
    this.tvProdName = tvProdName;
    this.tvUnlockLot = tvUnlockLot;
    this.tvVolume = tvVolume;
    this.tvWithdrawIn = tvWithdrawIn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRcyFreeStockBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent and no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRcyFreeStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, and bind then receives the item root itself even
    // when it is added to parent.
    View root = inflater.inflate(R.layout.item_rcy_free_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRcyFreeStockBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The lookup sequence runs bottom view, background, delete icon, progress bar, date,
      // floating PnL, free stock, product name, unlock lot, volume, withdraw-in. If, say, both
      // tvVolume and tvDate are missing, the error names tvDate, which comes first.
      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.ifv_bg;
      ImageFilterView ifvBg = ViewBindings.findChildViewById(rootView, id);
      if (ifvBg == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      // This ID and the ones from tvFloatingPnL onward are camelCase in the layout, so the field
      // names match the IDs directly.
      id = R.id.mProgressBar;
      ProgressBar mProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvFloatingPnL;
      TextView tvFloatingPnL = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatingPnL == null) {
        break missingId;
      }

      id = R.id.tvFreeStock;
      TextView tvFreeStock = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeStock == null) {
        break missingId;
      }

      id = R.id.tvProdName;
      TextView tvProdName = ViewBindings.findChildViewById(rootView, id);
      if (tvProdName == null) {
        break missingId;
      }

      id = R.id.tvUnlockLot;
      TextView tvUnlockLot = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockLot == null) {
        break missingId;
      }

      id = R.id.tvVolume;
      TextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      id = R.id.tvWithdrawIn;
      TextView tvWithdrawIn = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawIn == null) {
        break missingId;
      }

      // All eleven references are non-null here because each null result above breaks out before
      // this line.
      return new ItemRcyFreeStockBinding((LinearLayout) rootView, bottomView, ifvBg, ivDelete,
          mProgressBar, tvDate, tvFloatingPnL, tvFreeStock, tvProdName, tvUnlockLot, tvVolume,
          tvWithdrawIn);
    }
    // id holds the ID of the lookup that failed, so exactly one missing view is named even if
    // several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
