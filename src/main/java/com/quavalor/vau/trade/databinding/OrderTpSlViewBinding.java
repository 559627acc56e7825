/*
 * Gives callers typed, non-null references to the child views of the order_tp_sl_view layout, so
 * they need no id lookups of their own. inflate adds the layout's views straight into the caller's
 * parent and then passes that same parent to bind, so the root kept here is the parent container,
 * not a view created by the layout. bind resolves each child by id in a fixed order and either
 * returns a fully filled binding or throws naming the first id it could not find. With a private
 * constructor, these two factories are the only way to get an instance.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.vau.base.ui.widget.DashLineTextView;
import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.OrderInputView;
import com.torrovo.ui.component.AuCheckBox;

public final class OrderTpSlViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier barrierTpSlBottom;

  @NonNull
  public final LinearLayout clSlEstimated;

  @NonNull
  public final LinearLayout clTpEstimated;

  /**
   * Setting a ConstraintLayout group's visibility applies it to every view the group references,
   * so it can override visibility set on those views through their own fields.
   */
  @NonNull
  public final Group gpOther;

  @NonNull
  public final Group gpSwitch;

  @NonNull
  public final Group gpTpSl;

  @NonNull
  public final OrderInputView inputViewSl;

  @NonNull
  public final OrderInputView inputViewTp;

  @NonNull
  public final AuCheckBox ivSwitch;

  @NonNull
  public final TextView tvSLTip;

  @NonNull
  public final TextView tvSlEstimated;

  @NonNull
  public final TextView tvSlEstimatedValue;

  @NonNull
  public final TextView tvTPTip;

  @NonNull
  public final TextView tvTpEstimated;

  @NonNull
  public final TextView tvTpEstimatedValue;

  @NonNull
  public final DashLineTextView tvTpSl;

  /**
   * Refers to the stub itself; once the stub is inflated it is removed from the hierarchy, so
   * later work must use the view that the stub's inflate call returns.
   */
  @NonNull
  public final ViewStub vsAutoFillTip;

  private OrderTpSlViewBinding(@NonNull View rootView, @NonNull Barrier barrierTpSlBottom,
      @NonNull LinearLayout clSlEstimated, @NonNull LinearLayout clTpEstimated,
      @NonNull Group gpOther, @NonNull Group gpSwitch, @NonNull Group gpTpSl,
      @NonNull OrderInputView inputViewSl, @NonNull OrderInputView inputViewTp,
      @NonNull AuCheckBox ivSwitch, @NonNull TextView tvSLTip, @NonNull TextView tvSlEstimated,
      @NonNull TextView tvSlEstimatedValue, @NonNull TextView tvTPTip,
      @NonNull TextView tvTpEstimated, @NonNull TextView tvTpEstimatedValue,
      @NonNull DashLineTextView tvTpSl, @NonNull ViewStub vsAutoFillTip) {
    this.rootView = rootView;
    this.barrierTpSlBottom = barrierTpSlBottom;
    this.clSlEstimated = clSlEstimated;
    this.clTpEstimated = clTpEstimated;
    this.gpOther = gpOther;
    this.gpSwitch = gpSwitch;
    this.gpTpSl = gpTpSl;
    this.inputViewSl = inputViewSl;
    this.inputViewTp = inputViewTp;
    this.ivSwitch = ivSwitch;
    this.tvSLTip = tvSLTip;
    this.tvSlEstimated = tvSlEstimated;
    this.tvSlEstimatedValue = tvSlEstimatedValue;
    this.tvTPTip = tvTPTip;
    this.tvTpEstimated = tvTpEstimated;
    this.tvTpEstimatedValue = tvTpEstimatedValue;
    this.tvTpSl = tvTpSl;
    this.vsAutoFillTip = vsAutoFillTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderTpSlViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at runtime, so a null parent is rejected here with an
    // exception naming the argument, before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root this inflate overload attaches the new views to parent and returns
    // parent, so its result adds nothing and bind searches parent directly.
    inflater.inflate(R.layout.order_tp_sl_view, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderTpSlViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // id is updated before every lookup so that a break leaves it naming the view that failed.
      // If barrierTpSlBottom is found but clSlEstimated is not, control reaches the throw with id
      // equal to R.id.clSlEstimated, and no later lookup runs.
      id = R.id.barrierTpSlBottom;
      // findChildViewById searches the descendants of rootView and yields null when none carries
      // the id.
      Barrier barrierTpSlBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierTpSlBottom == null) {
        break missingId;
      }

      id = R.id.clSlEstimated;
      LinearLayout clSlEstimated = ViewBindings.findChildViewById(rootView, id);
      if (clSlEstimated == null) {
        break missingId;
      }

      id = R.id.clTpEstimated;
      LinearLayout clTpEstimated = ViewBindings.findChildViewById(rootView, id);
      if (clTpEstimated == null) {
        break missingId;
      }

      id = R.id.gpOther;
      Group gpOther = ViewBindings.findChildViewById(rootView, id);
      if (gpOther == null) {
        break missingId;
      }

      id = R.id.gpSwitch;
      Group gpSwitch = ViewBindings.findChildViewById(rootView, id);
      if (gpSwitch == null) {
        break missingId;
      }

      id = R.id.gpTpSl;
      Group gpTpSl = ViewBindings.findChildViewById(rootView, id);
      if (gpTpSl == null) {
        break missingId;
      }

      id = R.id.inputViewSl;
      OrderInputView inputViewSl = ViewBindings.findChildViewById(rootView, id);
      if (inputViewSl == null) {
        break missingId;
      }

      id = R.id.inputViewTp;
      OrderInputView inputViewTp = ViewBindings.findChildViewById(rootView, id);
      if (inputViewTp == null) {
        break missingId;
      }

      id = R.id.ivSwitch;
      AuCheckBox ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.tvSLTip;
      TextView tvSLTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSLTip == null) {
        break missingId;
      }

      id = R.id.tvSlEstimated;
      TextView tvSlEstimated = ViewBindings.findChildViewById(rootView, id);
      if (tvSlEstimated == null) {
        break missingId;
      }

      id = R.id.tvSlEstimatedValue;
      TextView tvSlEstimatedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSlEstimatedValue == null) {
        break missingId;
      }

      id = R.id.tvTPTip;
      TextView tvTPTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTPTip == null) {
        break missingId;
      }

      id = R.id.tvTpEstimated;
      TextView tvTpEstimated = ViewBindings.findChildViewById(rootView, id);
      if (tvTpEstimated == null) {
        break missingId;
      }

      id = R.id.tvTpEstimatedValue;
      TextView tvTpEstimatedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTpEstimatedValue == null) {
        break missingId;
      }

      id = R.id.tvTpSl;
      DashLineTextView tvTpSl = ViewBindings.findChildViewById(rootView, id);
      if (tvTpSl == null) {
        break missingId;
      }

      id = R.id.vsAutoFillTip;
      ViewStub vsAutoFillTip = ViewBindings.findChildViewById(rootView, id);
      if (vsAutoFillTip == null) {
        break missingId;
      }

      // Only reached after all lookups succeed, which is what lets every field be marked non-null.
      return new OrderTpSlViewBinding(rootView, barrierTpSlBottom, clSlEstimated, clTpEstimated,
          gpOther, gpSwitch, gpTpSl, inputViewSl, inputViewTp, ivSwitch, tvSLTip, tvSlEstimated,
          tvSlEstimatedValue, tvTPTip, tvTpEstimated, tvTpEstimatedValue, tvTpSl, vsAutoFillTip);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message
    // identifies the exact view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
