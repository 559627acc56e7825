/*
 * Binds the activity_commission_manage layout to typed fields: the nested title binding, a no-data
 * group with its icon and title, a RecyclerView and several TextViews. Either inflate overload
 * inflates the layout and hands its root to bind. bind looks up each required child by id in a
 * fixed order, then returns the instance or throws, naming the first missing id. The llParent
 * field is not looked up at all; it is the root itself.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ActivityCommissionManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctl1;

  @NonNull
  public final ConstraintLayout ctlAccountSwitch;

  @NonNull
  public final ConstraintLayout ctlNoData;

  @NonNull
  public final ImageFilterView ifvNoDataIcon;

  /**
   * Refers to the same object as rootView; bind fills it by casting the root, not by a lookup, so
   * it is never reported as missing.
   */
  @NonNull
  public final ConstraintLayout llParent;

  @NonNull
  public final IncludeMainTitleBinding loginTitleView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvNoDataTitle;

  @NonNull
  public final TextView tvPutForward;

  /**
   * Private; rootView and llParent both receive the root, so getRoot() and llParent return the
   * same ConstraintLayout.
   */
  private ActivityCommissionManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctl1, @NonNull ConstraintLayout ctlAccountSwitch,
      @NonNull ConstraintLayout ctlNoData, @NonNull ImageFilterView ifvNoDataIcon,
      @NonNull ConstraintLayout llParent, @NonNull IncludeMainTitleBinding loginTitleView,
      @NonNull RecyclerView mRecyclerView, @NonNull TextView tv2, @NonNull TextView tvAccount,
      @NonNull TextView tvAmount, @NonNull TextView tvCurrency, @NonNull TextView tvNoDataTitle,
      @NonNull TextView tvPutForward) {
    this.rootView = rootView;
    this.ctl1 = ctl1;
    this.ctlAccountSwitch = ctlAccountSwitch;
    this.ctlNoData = ctlNoData;
    this.ifvNoDataIcon = ifvNoDataIcon;
    this.llParent = llParent;
    this.loginTitleView = loginTitleView;
    this.mRecyclerView = mRecyclerView;
    this.tv2 = tv2;
    this.tvAccount = tvAccount;
    this.tvAmount = tvAmount;
    this.tvCurrency = tvCurrency;
    this.tvNoDataTitle = tvNoDataTitle;
    this.tvPutForward = tvPutForward;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommissionManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommissionManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached below only on request; with attachToParent
    // true, parent must be non-null, and the root is already in parent if bind then throws.
    View root = inflater.inflate(R.layout.activity_commission_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommissionManageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // Each break leaves id on the failed lookup's id; the llParent step sets no id, so it cannot
    // lead to the throw below.
    missingId: {
      id = R.id.ctl1;
      ConstraintLayout ctl1 = ViewBindings.findChildViewById(rootView, id);
      if (ctl1 == null) {
        break missingId;
      }

      id = R.id.ctlAccountSwitch;
      ConstraintLayout ctlAccountSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ctlAccountSwitch == null) {
        break missingId;
      }

      id = R.id.ctlNoData;
      ConstraintLayout ctlNoData = ViewBindings.findChildViewById(rootView, id);
      if (ctlNoData == null) {
        break missingId;
      }

      id = R.id.ifvNoDataIcon;
      ImageFilterView ifvNoDataIcon = ViewBindings.findChildViewById(rootView, id);
      if (ifvNoDataIcon == null) {
        break missingId;
      }

      // A cast instead of a lookup: if the root is not a ConstraintLayout this throws
      // ClassCastException at once, before the remaining children are checked, rather than the
      // missing-view message.
      ConstraintLayout llParent = (ConstraintLayout) rootView;

      id = R.id.login_title_view;
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvAccount;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      // The id spelling tv_Amount differs from the field tvAmount, as do tv_Currency and
      // tv_PutForward, so a rename in the layout must be matched by these ids, not the field
      // names.
      id = R.id.tv_Amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_Currency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tvNoDataTitle;
      TextView tvNoDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataTitle == null) {
        break missingId;
      }

      id = R.id.tv_PutForward;
      TextView tvPutForward = ViewBindings.findChildViewById(rootView, id);
      if (tvPutForward == null) {
        break missingId;
      }

      // rootView is cast again for the first constructor argument; it is the same object already
      // held as llParent.
      return new ActivityCommissionManageBinding((ConstraintLayout) rootView, ctl1, ctlAccountSwitch,
          ctlNoData, ifvNoDataIcon, llParent, binding_loginTitleView, mRecyclerView, tv2, tvAccount,
          tvAmount, tvCurrency, tvNoDataTitle, tvPutForward);
    }
    // For example, if tv_Currency is absent, the message carries the full resource name of
    // R.id.tv_Currency, not the field name tvCurrency.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
