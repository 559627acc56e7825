/*
 * Inflates item_deposit_method and binds its ConstraintLayout root, which is also exposed as
 * rlCredit, together with eight views found beneath it by id. Both inflate overloads pass the root
 * to bind, which is the only caller of the private constructor. Any missing id ends in an
 * exception naming it, so callers never receive a partly filled binding.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ItemDepositMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageView, so the lookup in bind assigns the view with this id as an ImageView, and a
   * view of an unrelated class throws ClassCastException there.
   */
  @NonNull
  public final ImageView cbCredit;

  @NonNull
  public final CheckBox cbDetails;

  @NonNull
  public final ImageView ivCouponEnable;

  @NonNull
  public final ImageView ivSelectCredit;

  /**
   * Same object as rootView; both fields refer to the layout's root.
   */
  @NonNull
  public final ConstraintLayout rlCredit;

  @NonNull
  public final TextView tvCredit;

  @NonNull
  public final TextView tvDelayTime;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final View viewEnd;

  private ItemDepositMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cbCredit, @NonNull CheckBox cbDetails,
      @NonNull ImageView ivCouponEnable, @NonNull ImageView ivSelectCredit,
      @NonNull ConstraintLayout rlCredit, @NonNull TextView tvCredit,
      @NonNull TextView tvDelayTime, @NonNull TextView tvDetails, @NonNull View viewEnd) {
    this.rootView = rootView;
    this.cbCredit = cbCredit;
    this.cbDetails = cbDetails;
    this.ivCouponEnable = ivCouponEnable;
    this.ivSelectCredit = ivSelectCredit;
    this.rlCredit = rlCredit;
    this.tvCredit = tvCredit;
    this.tvDelayTime = tvDelayTime;
    this.tvDetails = tvDetails;
    this.viewEnd = viewEnd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDepositMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDepositMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the flag, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_deposit_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDepositMethodBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is overwritten before each search, so when a lookup breaks out it still holds the id that
    // failed.
    missingId: {
      id = R.id.cbCredit;
      ImageView cbCredit = ViewBindings.findChildViewById(rootView, id);
      if (cbCredit == null) {
        break missingId;
      }

      id = R.id.cbDetails;
      CheckBox cbDetails = ViewBindings.findChildViewById(rootView, id);
      if (cbDetails == null) {
        break missingId;
      }

      id = R.id.ivCouponEnable;
      ImageView ivCouponEnable = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponEnable == null) {
        break missingId;
      }

      id = R.id.ivSelectCredit;
      ImageView ivSelectCredit = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectCredit == null) {
        break missingId;
      }

      // rlCredit comes from the root without a lookup, so it needs no id and never causes the
      // exception below; the cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rlCredit = (ConstraintLayout) rootView;

      id = R.id.tvCredit;
      TextView tvCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvCredit == null) {
        break missingId;
      }

      id = R.id.tvDelayTime;
      TextView tvDelayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDelayTime == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.viewEnd;
      // Typed as plain View, so any kind of view with this id satisfies the lookup.
      View viewEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewEnd == null) {
        break missingId;
      }

      return new ItemDepositMethodBinding((ConstraintLayout) rootView, cbCredit, cbDetails,
          ivCouponEnable, ivSelectCredit, rlCredit, tvCredit, tvDelayTime, tvDetails, viewEnd);
    }
    // id names the failed lookup, for example R.id.tvDelayTime when that search returned null,
    // because later ids are never assigned once the block is left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
