/*
 * Binds the activity_open_acount_third_white layout to typed fields. inflate() builds the view
 * tree from the layout resource and passes its root to bind(). bind() checks sixteen required
 * children in field order and throws a NullPointerException naming the first missing id. When all
 * are present, it builds the object through the private constructor. Unlike the layouts whose root
 * doubles as a field, here the root is only cast to ConstraintLayout at the final constructor
 * call, after every lookup has passed.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.StepOpenAccountView;

public final class ActivityOpenAcountThirdWhiteBinding implements ViewBinding {
  /**
   * Returned by getRoot(). It is the inflated root itself, not one of the looked-up children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbThirdAgreement;

  /**
   * A ConstraintLayout found below the root by its own id, separate from rootView.
   */
  @NonNull
  public final ConstraintLayout ctlAccountPlatform;

  /**
   * Holds the binding of the included title layout rather than the raw view found under this id.
   */
  @NonNull
  public final IncludeLoginTitleNewBinding loginTitleView;

  @NonNull
  public final RecyclerView rcyAccountCurrency;

  @NonNull
  public final RecyclerView rcyAccountPlatform;

  @NonNull
  public final RecyclerView rcyAccountType;

  @NonNull
  public final RecyclerView rcyAccountTypeSt;

  @NonNull
  public final StepOpenAccountView stepView;

  @NonNull
  public final TextView tvAccountCurrencyDesc;

  @NonNull
  public final TextView tvAccountPlatform;

  @NonNull
  public final TextView tvAccountTypeTip;

  @NonNull
  public final TextView tvAgreementTitle;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSecondTitle;

  /**
   * Typed as plain View, so any widget class under this id is accepted. The typed fields, by
   * contrast, fail with ClassCastException when the layout holds a different class under their id.
   */
  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Private, so every instance passes through bind() and its null checks first.
   */
  private ActivityOpenAcountThirdWhiteBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbThirdAgreement, @NonNull ConstraintLayout ctlAccountPlatform,
      @NonNull IncludeLoginTitleNewBinding loginTitleView,
      @NonNull RecyclerView rcyAccountCurrency, @NonNull RecyclerView rcyAccountPlatform,
      @NonNull RecyclerView rcyAccountType, @NonNull RecyclerView rcyAccountTypeSt,
      @NonNull StepOpenAccountView stepView, @NonNull TextView tvAccountCurrencyDesc,
      @NonNull TextView tvAccountPlatform, @NonNull TextView tvAccountTypeTip,
      @NonNull TextView tvAgreementTitle, @NonNull TextView tvNext,
      @NonNull TextView tvSecondTitle, @NonNull View view2, @NonNull View view3) {
    this.rootView = rootView;
    this.cbThirdAgreement = cbThirdAgreement;
    this.ctlAccountPlatform = ctlAccountPlatform;
    this.loginTitleView = loginTitleView;
    this.rcyAccountCurrency = rcyAccountCurrency;
    this.rcyAccountPlatform = rcyAccountPlatform;
    this.rcyAccountType = rcyAccountType;
    this.rcyAccountTypeSt = rcyAccountTypeSt;
    this.stepView = stepView;
    this.tvAccountCurrencyDesc = tvAccountCurrencyDesc;
    this.tvAccountPlatform = tvAccountPlatform;
    this.tvAccountTypeTip = tvAccountTypeTip;
    this.tvAgreementTitle = tvAgreementTitle;
    this.tvNext = tvNext;
    this.tvSecondTitle = tvSecondTitle;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenAcountThirdWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenAcountThirdWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so that the returned view is the layout's own root. With true,
    // the inflater would return the parent and bind() would search from it instead.
    View root = inflater.inflate(R.layout.activity_open_acount_third_white, parent, false);
    // Attaching requires a non-null parent, since addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of this layout. The lookups run from cbThirdAgreement to view3, and
   * findChildViewById searches only below rootView.
   */
  @NonNull
  public static ActivityOpenAcountThirdWhiteBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Unlike the bindings whose root is also a field, nothing is cast before this first lookup.
      id = R.id.cbThirdAgreement;
      CheckBox cbThirdAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbThirdAgreement == null) {
        break missingId;
      }

      id = R.id.ctlAccountPlatform;
      ConstraintLayout ctlAccountPlatform = ViewBindings.findChildViewById(rootView, id);
      if (ctlAccountPlatform == null) {
        break missingId;
      }

      // Found as a plain View because the include is wrapped by its own binding next.
      id = R.id.loginTitleView;
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      // The included title gets its own binding object, which is stored in place of the raw view.
      IncludeLoginTitleNewBinding binding_loginTitleView = IncludeLoginTitleNewBinding.bind(loginTitleView);

      id = R.id.rcyAccountCurrency;
      RecyclerView rcyAccountCurrency = ViewBindings.findChildViewById(rootView, id);
      if (rcyAccountCurrency == null) {
        break missingId;
      }

      id = R.id.rcyAccountPlatform;
      RecyclerView rcyAccountPlatform = ViewBindings.findChildViewById(rootView, id);
      if (rcyAccountPlatform == null) {
        break missingId;
      }

      id = R.id.rcyAccountType;
      RecyclerView rcyAccountType = ViewBindings.findChildViewById(rootView, id);
      if (rcyAccountType == null) {
        break missingId;
      }

      // Fourth of the RecyclerView lookups. Each is checked separately, so the message names the
      // exact list that is absent.
      id = R.id.rcyAccountTypeSt;
      RecyclerView rcyAccountTypeSt = ViewBindings.findChildViewById(rootView, id);
      if (rcyAccountTypeSt == null) {
        break missingId;
      }

      id = R.id.stepView;
      StepOpenAccountView stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      id = R.id.tvAccountCurrencyDesc;
      TextView tvAccountCurrencyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountCurrencyDesc == null) {
        break missingId;
      }

      id = R.id.tvAccountPlatform;
      TextView tvAccountPlatform = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountPlatform == null) {
        break missingId;
      }

      id = R.id.tvAccountTypeTip;
      TextView tvAccountTypeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTypeTip == null) {
        break missingId;
      }

      id = R.id.tvAgreementTitle;
      TextView tvAgreementTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementTitle == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvSecondTitle;
      TextView tvSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTitle == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Last lookup. If only view3 is missing, the fifteen views found before it are discarded and
      // the error names view3.
      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The ConstraintLayout cast of rootView happens only here, after all sixteen lookups
      // succeed.
      return new ActivityOpenAcountThirdWhiteBinding((ConstraintLayout) rootView, cbThirdAgreement,
          ctlAccountPlatform, binding_loginTitleView, rcyAccountCurrency, rcyAccountPlatform,
          rcyAccountType, rcyAccountTypeSt, stepView, tvAccountCurrencyDesc, tvAccountPlatform,
          tvAccountTypeTip, tvAgreementTitle, tvNext, tvSecondTitle, view2, view3);
    }
    // id still holds the failed lookup, so getResourceName returns its full resource name, for
    // example one ending in id/view2.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, not as a null field, so every public
    // field of a returned binding is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
