/*
 * Binds the views of the activity_st_commission_setting layout, whose root is a LinearLayout, to
 * typed fields. inflate creates the layout and passes its root to bind. bind looks up the arrow
 * image, the included title, the payment-account row and three text views in order, and turns the
 * title into an IncludeMainTitleBinding. It stops at the first missing view with an error naming
 * its id.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ActivityStCommissionSettingBinding implements ViewBinding {
  /**
   * Same object as llParent; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrowDown;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final IncludeMainTitleBinding loginTitleView;

  @NonNull
  public final RelativeLayout rlPaymentAccount;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPaymentAccount;

  private ActivityStCommissionSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivArrowDown, @NonNull LinearLayout llParent,
      @NonNull IncludeMainTitleBinding loginTitleView, @NonNull RelativeLayout rlPaymentAccount,
      @NonNull TextView tvCurrency, @NonNull TextView tvNext, @NonNull TextView tvPaymentAccount) {
    this.rootView = rootView;
    this.ivArrowDown = ivArrowDown;
    this.llParent = llParent;
    this.loginTitleView = loginTitleView;
    this.rlPaymentAccount = rlPaymentAccount;
    this.tvCurrency = tvCurrency;
    this.tvNext = tvNext;
    this.tvPaymentAccount = tvPaymentAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStCommissionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStCommissionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout root rather than the parent.
    // Attaching is done by hand, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_st_commission_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStCommissionSettingBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so a break out of the labeled block leaves the failed view's id
    // for the message at the end.
    int id;
    missingId: {
      id = R.id.iv_arrow_down;
      ImageView ivArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDown == null) {
        break missingId;
      }

      // The root itself serves as llParent, so no lookup is made; a root of another type fails
      // this cast.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.loginTitleView;
      // Found as a plain View first, then wrapped in its own nested binding on the next line.
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

      id = R.id.rlPaymentAccount;
      RelativeLayout rlPaymentAccount = ViewBindings.findChildViewById(rootView, id);
      if (rlPaymentAccount == null) {
        break missingId;
      }

      id = R.id.tvCurrency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = 2131364609;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvPaymentAccount;
      TextView tvPaymentAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentAccount == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root is cast again for the rootView field.
      return new ActivityStCommissionSettingBinding((LinearLayout) rootView, ivArrowDown, llParent,
          binding_loginTitleView, rlPaymentAccount, tvCurrency, tvNext, tvPaymentAccount);
    }
    // Turns the failed id into its resource name for the message. For example, if the title was
    // found but rlPaymentAccount was not, the name of rlPaymentAccount's id ends up here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
