/*
 * Wraps the activity_use_coupons_details layout and exposes two image views and one text view as
 * typed fields. Both inflate overloads route through bind, and bind returns only when all three
 * ids resolve; otherwise it throws.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ActivityUseCouponsDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView ifvBg;

  @NonNull
  public final ImageFilterView ivLeft;

  @NonNull
  public final TextView tv1;

  private ActivityUseCouponsDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView ifvBg, @NonNull ImageFilterView ivLeft, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.ifvBg = ifvBg;
    this.ivLeft = ivLeft;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUseCouponsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached for
    // the caller to place, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUseCouponsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_use_coupons_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUseCouponsDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.ifv_bg;
      ImageFilterView ifvBg = ViewBindings.findChildViewById(rootView, id);
      if (ifvBg == null) {
        break missingId;
      }

      // Lookups run in the order ifv_bg, ivLeft, tv_1, so when several are missing the message
      // names only the first of them in that order.
      id = R.id.ivLeft;
      ImageFilterView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // The cast is not checked against the layout, so a root of any other type fails here with a
      // ClassCastException rather than the missing-view message.
      return new ActivityUseCouponsDetailsBinding((ConstraintLayout) rootView, ifvBg, ivLeft, tv1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
