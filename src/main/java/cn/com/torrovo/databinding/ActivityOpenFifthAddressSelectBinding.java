/*
 * Binds the activity_open_fifth_address_select layout to typed fields. inflate() builds the tree
 * from the layout resource and hands its root to bind(). bind() checks eight required children in
 * field order and throws a NullPointerException naming the first missing id. When all are found,
 * it casts the root to ConstraintLayout and builds the object. The included title view is wrapped
 * in its own binding before being stored.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.StepOpenAccountView;

public final class ActivityOpenFifthAddressSelectBinding implements ViewBinding {
  /**
   * Returned by getRoot(). It is the inflated root and is cast only after all lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A NestedScrollView found below the root by id, separate from the root itself.
   */
  @NonNull
  public final NestedScrollView foldContentLayout;

  /**
   * Holds the binding of the included title layout, not the raw included view.
   */
  @NonNull
  public final IncludeLoginTitleNewBinding loginTitleView;

  @NonNull
  public final StepOpenAccountView stepView;

  @NonNull
  public final TextView tvBankStatement;

  @NonNull
  public final TextView tvLetterIssued;

  @NonNull
  public final TextView tvOpenAccountProgressDesc;

  @NonNull
  public final TextView tvSecondTitle;

  @NonNull
  public final TextView tvUtilityBills;

  /**
   * Private, so every instance comes from bind() after each lookup has returned a non-null view.
   */
  private ActivityOpenFifthAddressSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView foldContentLayout, @NonNull IncludeLoginTitleNewBinding loginTitleView,
      @NonNull StepOpenAccountView stepView, @NonNull TextView tvBankStatement,
      @NonNull TextView tvLetterIssued, @NonNull TextView tvOpenAccountProgressDesc,
      @NonNull TextView tvSecondTitle, @NonNull TextView tvUtilityBills) {
    this.rootView = rootView;
    this.foldContentLayout = foldContentLayout;
    this.loginTitleView = loginTitleView;
    this.stepView = stepView;
    this.tvBankStatement = tvBankStatement;
    this.tvLetterIssued = tvLetterIssued;
    this.tvOpenAccountProgressDesc = tvOpenAccountProgressDesc;
    this.tvSecondTitle = tvSecondTitle;
    this.tvUtilityBills = tvUtilityBills;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenFifthAddressSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenFifthAddressSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the layout's own root is returned. With true, the
    // parent would come back and bind() would search under it instead.
    View root = inflater.inflate(R.layout.activity_open_fifth_address_select, parent, false);
    // When attaching, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups start below rootView and follow field order, so only the first absent id is reported.
   */
  @NonNull
  public static ActivityOpenFifthAddressSelectBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // First check. No cast of rootView happens before it, unlike bindings whose root is also a
      // field.
      id = R.id.foldContentLayout;
      NestedScrollView foldContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (foldContentLayout == null) {
        break missingId;
      }

      id = R.id.loginTitleView;
      // Looked up as a plain View and then wrapped by the included layout's binding.
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      IncludeLoginTitleNewBinding binding_loginTitleView = IncludeLoginTitleNewBinding.bind(loginTitleView);

      id = R.id.stepView;
      StepOpenAccountView stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      id = R.id.tvBankStatement;
      TextView tvBankStatement = ViewBindings.findChildViewById(rootView, id);
      if (tvBankStatement == null) {
        break missingId;
      }

      id = R.id.tvLetterIssued;
      TextView tvLetterIssued = ViewBindings.findChildViewById(rootView, id);
      if (tvLetterIssued == null) {
        break missingId;
      }

      id = R.id.tvOpenAccountProgressDesc;
      TextView tvOpenAccountProgressDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenAccountProgressDesc == null) {
        break missingId;
      }

      id = R.id.tvSecondTitle;
      TextView tvSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTitle == null) {
        break missingId;
      }

      // Last lookup. Reaching the constructor call means all eight children were found.
      id = R.id.tvUtilityBills;
      TextView tvUtilityBills = ViewBindings.findChildViewById(rootView, id);
      if (tvUtilityBills == null) {
        break missingId;
      }

      // The ConstraintLayout cast of rootView is done here. A root of another type fails only
      // after every child check has passed.
      return new ActivityOpenFifthAddressSelectBinding((ConstraintLayout) rootView,
          foldContentLayout, binding_loginTitleView, stepView, tvBankStatement, tvLetterIssued,
          tvOpenAccountProgressDesc, tvSecondTitle, tvUtilityBills);
    }
    // id still holds the failed lookup. For example, a missing tvUtilityBills gives a message
    // ending in id/tvUtilityBills.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
