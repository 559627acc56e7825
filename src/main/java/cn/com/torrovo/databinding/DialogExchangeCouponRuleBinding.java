/*
 * Binds the dialog_exchange_coupon_rule layout: a ConstraintLayout root holding a tip container, a
 * close image and two text views. inflate creates the tree and forwards it to bind. bind resolves
 * the four children in order and either returns one immutable holder or throws
 * NullPointerException naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class DialogExchangeCouponRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a child container found by its own id, separate from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clTopTip;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvExchangeCouponRule;

  @NonNull
  public final TextView tvExchangeCouponTip;

  private DialogExchangeCouponRuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopTip, @NonNull ImageView ivClose,
      @NonNull TextView tvExchangeCouponRule, @NonNull TextView tvExchangeCouponTip) {
    this.rootView = rootView;
    this.clTopTip = clTopTip;
    this.ivClose = ivClose;
    this.tvExchangeCouponRule = tvExchangeCouponRule;
    this.tvExchangeCouponTip = tvExchangeCouponTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExchangeCouponRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; the parent only supplies layout parameters. addView below needs a
   * non-null parent when attachToParent is true.
   */
  @NonNull
  public static DialogExchangeCouponRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_exchange_coupon_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExchangeCouponRuleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.clTopTip;
      ConstraintLayout clTopTip = ViewBindings.findChildViewById(rootView, id);
      if (clTopTip == null) {
        break missingId;
      }

      // The lookup uses iv_close while the field is ivClose, so an absent close image is reported
      // under iv_close.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvExchangeCouponRule;
      TextView tvExchangeCouponRule = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeCouponRule == null) {
        break missingId;
      }

      id = R.id.tvExchangeCouponTip;
      TextView tvExchangeCouponTip = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeCouponTip == null) {
        break missingId;
      }

      // The root is not type-checked until this cast, so a root that is not a ConstraintLayout
      // throws ClassCastException even after all lookups pass.
      return new DialogExchangeCouponRuleBinding((ConstraintLayout) rootView, clTopTip, ivClose,
          tvExchangeCouponRule, tvExchangeCouponTip);
    }
    // The failure surfaces as a NullPointerException whose message carries the full resource name
    // of the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
