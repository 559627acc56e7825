/*
 * Wraps the activity_open_same_name_account layout in a binding that holds typed references to its
 * root, nineteen plain child views and a nested binding for an included title layout. inflate
 * creates the tree and passes it to bind, the only code that constructs an instance. bind looks
 * children up in a fixed order and throws on the first one missing. The included title view is not
 * stored as a raw view: bind hands it to IncludeMainTitleBinding.bind, and only the nested binding
 * that results is kept.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ActivityOpenSameNameAccountBinding implements ViewBinding {

  /**
   * The root view, also stored in clParent, since bind takes both from the same object.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final CheckBox cbAgreement;

  @NonNull public final ConstraintLayout clParent;

  @NonNull public final ConstraintLayout ctlAccountType;

  @NonNull public final ConstraintLayout ctlCurrencyType;

  @NonNull public final ConstraintLayout ctlMetaTrader;

  /**
   * Binding for the included title layout, built from the view found under loginTitleView. Its
   * children are reached through this object rather than through fields of this class.
   */
  @NonNull public final IncludeMainTitleBinding loginTitleView;

  @NonNull public final TextView tvAccountType;

  @NonNull public final TextView tvAccountTypeDesc;

  @NonNull public final TextView tvAgreement1;

  @NonNull public final TextView tvAgreement2;

  @NonNull public final TextView tvAgreement3;

  @NonNull public final TextView tvAgreement4;

  @NonNull public final TextView tvAgreement5;

  @NonNull public final TextView tvAgreement6;

  @NonNull public final TextView tvAgreement7;

  @NonNull public final TextView tvAgreementTitle;

  @NonNull public final TextView tvCurrencyDesc;

  @NonNull public final TextView tvCurrencyType;

  @NonNull public final TextView tvMetaTraderDes;

  @NonNull public final TextView tvMetaTraderType;

  @NonNull public final TextView tvNext;

  /**
   * Called only by bind, which passes a non-null value for every parameter. Parameter order must
   * match that call exactly: eighteen of them are TextView or ConstraintLayout, so a swap would
   * compile without error.
   */
  private ActivityOpenSameNameAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbAgreement, @NonNull ConstraintLayout clParent,
      @NonNull ConstraintLayout ctlAccountType, @NonNull ConstraintLayout ctlCurrencyType,
      @NonNull ConstraintLayout ctlMetaTrader, @NonNull IncludeMainTitleBinding loginTitleView,
      @NonNull TextView tvAccountType, @NonNull TextView tvAccountTypeDesc,
      @NonNull TextView tvAgreement1, @NonNull TextView tvAgreement2, @NonNull TextView tvAgreement3,
      @NonNull TextView tvAgreement4, @NonNull TextView tvAgreement5, @NonNull TextView tvAgreement6,
      @NonNull TextView tvAgreement7, @NonNull TextView tvAgreementTitle,
      @NonNull TextView tvCurrencyDesc, @NonNull TextView tvCurrencyType,
      @NonNull TextView tvMetaTraderDes, @NonNull TextView tvMetaTraderType,
      @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.cbAgreement = cbAgreement;
    this.clParent = clParent;
    this.ctlAccountType = ctlAccountType;
    this.ctlCurrencyType = ctlCurrencyType;
    this.ctlMetaTrader = ctlMetaTrader;
    this.loginTitleView = loginTitleView;
    this.tvAccountType = tvAccountType;
    this.tvAccountTypeDesc = tvAccountTypeDesc;
    this.tvAgreement1 = tvAgreement1;
    this.tvAgreement2 = tvAgreement2;
    this.tvAgreement3 = tvAgreement3;
    this.tvAgreement4 = tvAgreement4;
    this.tvAgreement5 = tvAgreement5;
    this.tvAgreement6 = tvAgreement6;
    this.tvAgreement7 = tvAgreement7;
    this.tvAgreementTitle = tvAgreementTitle;
    this.tvCurrencyDesc = tvCurrencyDesc;
    this.tvCurrencyType = tvCurrencyType;
    this.tvMetaTraderDes = tvMetaTraderDes;
    this.tvMetaTraderType = tvMetaTraderType;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenSameNameAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no parent supplies layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenSameNameAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, which bind needs. A given
    // parent is still used for the root's layout params.
    View root = inflater.inflate(R.layout.activity_open_same_name_account, parent, false);
    // A true attachToParent with a null parent throws from addView. The view is attached before
    // bind runs, so it remains attached even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenSameNameAccountBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The checkbox is checked before the root is cast. If it is missing, bind throws the
      // missing-id exception even when the root is not a ConstraintLayout.
      id = R.id.cbAgreement;
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      // Reached only once cbAgreement is found. A root of another type fails here with
      // ClassCastException, before any further lookup.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.ctlAccountType;
      ConstraintLayout ctlAccountType = ViewBindings.findChildViewById(rootView, id);
      if (ctlAccountType == null) {
        break missingId;
      }

      id = R.id.ctlCurrencyType;
      ConstraintLayout ctlCurrencyType = ViewBindings.findChildViewById(rootView, id);
      if (ctlCurrencyType == null) {
        break missingId;
      }

      id = R.id.ctlMetaTrader;
      ConstraintLayout ctlMetaTrader = ViewBindings.findChildViewById(rootView, id);
      if (ctlMetaTrader == null) {
        break missingId;
      }

      // The include tag's id identifies the included layout's root in this tree. It is required
      // like any other child.
      id = R.id.loginTitleView;
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      // Binds the included layout's own children. Anything this call throws is not caught by this
      // block, so it propagates from bind unchanged.
      IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

      id = R.id.tvAccountType;
      TextView tvAccountType = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountType == null) {
        break missingId;
      }

      id = R.id.tvAccountTypeDesc;
      TextView tvAccountTypeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTypeDesc == null) {
        break missingId;
      }

      id = R.id.tvAgreement1;
      TextView tvAgreement1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement1 == null) {
        break missingId;
      }

      id = R.id.tvAgreement2;
      TextView tvAgreement2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement2 == null) {
        break missingId;
      }

      id = R.id.tvAgreement3;
      TextView tvAgreement3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement3 == null) {
        break missingId;
      }

      id = R.id.tvAgreement4;
      TextView tvAgreement4 = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement4 == null) {
        break missingId;
      }

      id = R.id.tvAgreement5;
      TextView tvAgreement5 = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement5 == null) {
        break missingId;
      }

      id = R.id.tvAgreement6;
      TextView tvAgreement6 = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement6 == null) {
        break missingId;
      }

      id = R.id.tvAgreement7;
      TextView tvAgreement7 = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement7 == null) {
        break missingId;
      }

      id = R.id.tvAgreementTitle;
      TextView tvAgreementTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementTitle == null) {
        break missingId;
      }

      id = R.id.tvCurrencyDesc;
      TextView tvCurrencyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyDesc == null) {
        break missingId;
      }

      id = R.id.tvCurrencyType;
      TextView tvCurrencyType = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyType == null) {
        break missingId;
      }

      id = R.id.tvMetaTraderDes;
      TextView tvMetaTraderDes = ViewBindings.findChildViewById(rootView, id);
      if (tvMetaTraderDes == null) {
        break missingId;
      }

      id = R.id.tvMetaTraderType;
      TextView tvMetaTraderType = ViewBindings.findChildViewById(rootView, id);
      if (tvMetaTraderType == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found a view. The nested binding, not the raw
      // included view, is passed for loginTitleView.
      return new ActivityOpenSameNameAccountBinding((ConstraintLayout) rootView, cbAgreement,
          clParent, ctlAccountType, ctlCurrencyType, ctlMetaTrader, binding_loginTitleView,
          tvAccountType, tvAccountTypeDesc, tvAgreement1, tvAgreement2, tvAgreement3, tvAgreement4,
          tvAgreement5, tvAgreement6, tvAgreement7, tvAgreementTitle, tvCurrencyDesc,
          tvCurrencyType, tvMetaTraderDes, tvMetaTraderType, tvNext);
    }
    // Runs only after a break. It maps the numeric id to its full package:id/entry resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for any missing child, so bind never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
