/*
 * Wraps the item_tip_bottom layout in a holder that keeps the root ConstraintLayout and its two
 * TextViews. Both inflate overloads build the view tree and then pass the root to bind. bind can
 * also be called on a view that was inflated some other way, so every route goes through the same
 * id checks. If either child is absent, no object is built and a NullPointerException names the
 * missing id.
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

public final class ItemTipBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAgreementClick;

  @NonNull
  public final TextView tvPending;

  private ItemTipBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAgreementClick, @NonNull TextView tvPending) {
    this.rootView = rootView;
    this.tvAgreementClick = tvAgreementClick;
    this.tvPending = tvPending;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTipBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTipBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // while parent still supplies the layout params. With attachToParent true and a null parent,
    // addView throws.
    View root = inflater.inflate(R.layout.item_tip_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTipBottomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id still holding the id that failed. Only a full set of
    // views reaches the return inside the block.
    missingId: {
      id = R.id.tv_agreement_click;
      TextView tvAgreementClick = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementClick == null) {
        break missingId;
      }

      id = R.id.tv_pending;
      TextView tvPending = ViewBindings.findChildViewById(rootView, id);
      if (tvPending == null) {
        break missingId;
      }

      return new ItemTipBottomBinding((ConstraintLayout) rootView, tvAgreementClick, tvPending);
    }
    // getResourceName gives the full package:type/entry name, so the message shows the readable id
    // instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
