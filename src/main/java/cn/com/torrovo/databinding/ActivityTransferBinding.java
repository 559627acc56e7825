/*
 * Gives typed access to the views of the activity_transfer layout, covering the transfer source
 * and target rows, the currency and amount rows, the amount input and the included title bar. The
 * inflate methods build the view tree and pass its root to bind. bind takes the root as clParent,
 * looks up the remaining children in a fixed order and wraps the included title layout in its own
 * binding. The private constructor is reached only when every lookup succeeds, so all public
 * fields are non-null; otherwise bind throws and names the first absent id.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ActivityTransferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, because bind assigns the root itself here rather than searching
   * for a child.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout ctlAmountDesc;

  @NonNull
  public final ConstraintLayout ctlCurrencyDesc;

  @NonNull
  public final ConstraintLayout ctlTransferFrom;

  @NonNull
  public final ConstraintLayout ctlTransferTo;

  /**
   * Typed EditText, so the view under R.id.etAmount must be an EditText or one of its subclasses.
   */
  @NonNull
  public final EditText etAmount;

  @NonNull
  public final ImageView ivTransWarring;

  /**
   * Binding of an included title layout; reach its views through this object's fields and its root
   * through getRoot.
   */
  @NonNull
  public final IncludeMainTitleBinding loginTitleView;

  @NonNull
  public final TextView tvAmountDesc;

  @NonNull
  public final TextView tvCurrencyDesc;

  @NonNull
  public final TextView tvCurrencyType;

  @NonNull
  public final TextView tvGoTransfer;

  @NonNull
  public final TextView tvTransferFrom;

  @NonNull
  public final TextView tvTransferFromDesc;

  @NonNull
  public final TextView tvTransferTo;

  @NonNull
  public final TextView tvTransferToDesc;

  private ActivityTransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull ConstraintLayout ctlAmountDesc,
      @NonNull ConstraintLayout ctlCurrencyDesc, @NonNull ConstraintLayout ctlTransferFrom,
      @NonNull ConstraintLayout ctlTransferTo, @NonNull EditText etAmount,
      @NonNull ImageView ivTransWarring, @NonNull IncludeMainTitleBinding loginTitleView,
      @NonNull TextView tvAmountDesc, @NonNull TextView tvCurrencyDesc,
      @NonNull TextView tvCurrencyType, @NonNull TextView tvGoTransfer,
      @NonNull TextView tvTransferFrom, @NonNull TextView tvTransferFromDesc,
      @NonNull TextView tvTransferTo, @NonNull TextView tvTransferToDesc) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.ctlAmountDesc = ctlAmountDesc;
    this.ctlCurrencyDesc = ctlCurrencyDesc;
    this.ctlTransferFrom = ctlTransferFrom;
    this.ctlTransferTo = ctlTransferTo;
    this.etAmount = etAmount;
    this.ivTransWarring = ivTransWarring;
    this.loginTitleView = loginTitleView;
    this.tvAmountDesc = tvAmountDesc;
    this.tvCurrencyDesc = tvCurrencyDesc;
    this.tvCurrencyType = tvCurrencyType;
    this.tvGoTransfer = tvGoTransfer;
    this.tvTransferFrom = tvTransferFrom;
    this.tvTransferFromDesc = tvTransferFromDesc;
    this.tvTransferTo = tvTransferTo;
    this.tvTransferToDesc = tvTransferToDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root has no container layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root the parent's layout params without attaching
    // it; attachment happens only in the step below. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // No lookup is done for clParent, so it can never be the reported missing id. The cast runs
      // before any lookup, so a root that is not a ConstraintLayout fails with ClassCastException
      // before any missing-view check.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      // Lookups follow the constructor's argument order, and the first failure ends the block. For
      // example, if the four row containers are found but etAmount is absent, id is R.id.etAmount
      // when the break happens and none of the later ids are checked.
      id = R.id.ctlAmountDesc;
      ConstraintLayout ctlAmountDesc = ViewBindings.findChildViewById(rootView, id);
      if (ctlAmountDesc == null) {
        break missingId;
      }

      id = R.id.ctlCurrencyDesc;
      ConstraintLayout ctlCurrencyDesc = ViewBindings.findChildViewById(rootView, id);
      if (ctlCurrencyDesc == null) {
        break missingId;
      }

      id = R.id.ctlTransferFrom;
      ConstraintLayout ctlTransferFrom = ViewBindings.findChildViewById(rootView, id);
      if (ctlTransferFrom == null) {
        break missingId;
      }

      id = R.id.ctlTransferTo;
      ConstraintLayout ctlTransferTo = ViewBindings.findChildViewById(rootView, id);
      if (ctlTransferTo == null) {
        break missingId;
      }

      id = R.id.etAmount;
      // The result is cast to the declared type on assignment, so a view of an unrelated class
      // under this id raises ClassCastException rather than the missing-view error.
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.ivTransWarring;
      ImageView ivTransWarring = ViewBindings.findChildViewById(rootView, id);
      if (ivTransWarring == null) {
        break missingId;
      }

      id = R.id.loginTitleView;
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children and can throw with one of that
      // layout's ids.
      IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

      id = R.id.tvAmountDesc;
      TextView tvAmountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountDesc == null) {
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

      id = R.id.tvGoTransfer;
      TextView tvGoTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvGoTransfer == null) {
        break missingId;
      }

      id = R.id.tvTransferFrom;
      TextView tvTransferFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferFrom == null) {
        break missingId;
      }

      id = R.id.tvTransferFromDesc;
      TextView tvTransferFromDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferFromDesc == null) {
        break missingId;
      }

      id = R.id.tvTransferTo;
      TextView tvTransferTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferTo == null) {
        break missingId;
      }

      id = R.id.tvTransferToDesc;
      TextView tvTransferToDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferToDesc == null) {
        break missingId;
      }

      // rootView is passed twice on purpose: once as the binding's root and once as clParent, both
      // the same instance.
      return new ActivityTransferBinding((ConstraintLayout) rootView, clParent, ctlAmountDesc,
          ctlCurrencyDesc, ctlTransferFrom, ctlTransferTo, etAmount, ivTransWarring,
          binding_loginTitleView, tvAmountDesc, tvCurrencyDesc, tvCurrencyType, tvGoTransfer,
          tvTransferFrom, tvTransferFromDesc, tvTransferTo, tvTransferToDesc);
    }
    // Only reached through a break; the integer id is turned into its full resource name so the
    // message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
