/*
 * Binds the dialog_new_order_success layout: a ConstraintLayout root with one image view and three
 * text views. Both inflate overloads end in bind, which looks up the four children in order. bind
 * builds the binding only when all are present and otherwise throws with the first absent id.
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

public final class DialogNewOrderSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Written with the fully qualified android.widget.ImageView because this file has no import for
   * it. It is the same type an import would name.
   */
  @NonNull
  public final android.widget.ImageView ivSuccess;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvOrderDetail;

  @NonNull
  public final TextView tvOrderDetailTitle;

  private DialogNewOrderSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull android.widget.ImageView ivSuccess, @NonNull TextView tvOk,
      @NonNull TextView tvOrderDetail, @NonNull TextView tvOrderDetailTitle) {
    this.rootView = rootView;
    this.ivSuccess = ivSuccess;
    this.tvOk = tvOk;
    this.tvOrderDetail = tvOrderDetail;
    this.tvOrderDetailTitle = tvOrderDetailTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewOrderSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewOrderSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies only layout params here. Attaching happens in the explicit
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_new_order_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewOrderSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ivSuccess;
      // findChildViewById searches below rootView only and returns null for an absent id, which
      // sends control to the throw below.
      android.widget.ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvOrderDetail;
      TextView tvOrderDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetail == null) {
        break missingId;
      }

      id = R.id.tvOrderDetailTitle;
      TextView tvOrderDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDetailTitle == null) {
        break missingId;
      }

      // Reached only with all four children found. The cast throws ClassCastException if bind was
      // given a view whose root is not a ConstraintLayout.
      return new DialogNewOrderSuccessBinding((ConstraintLayout) rootView, ivSuccess, tvOk,
          tvOrderDetail, tvOrderDetailTitle);
    }
    // id holds whichever lookup failed first. For example, a missing tvOrderDetail yields a
    // message naming tvOrderDetail, since tvOrderDetailTitle is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
