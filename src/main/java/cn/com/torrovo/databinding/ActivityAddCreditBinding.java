/*
 * Collects the add-card screen's views into final fields: four EditTexts, a Guideline, an
 * ImageView, the shared title include, a NestedScrollView and eight TextViews under a
 * ConstraintLayout root. The inflate overloads create R.layout.activity_add_credit without
 * attaching it, add it to a parent when asked, and pass the root to bind. bind checks sixteen ids
 * one by one in declaration order and constructs the binding only if all are found; otherwise it
 * throws a NullPointerException carrying the first missing id's resource name.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ActivityAddCreditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each EditText is exposed as-is; text, input types and validation are left to the code holding
   * the binding.
   */
  @NonNull
  public final EditText etBankAddress;

  @NonNull
  public final EditText etCVVValue;

  @NonNull
  public final EditText etCardName;

  @NonNull
  public final EditText etCardNumber;

  /**
   * Required even though a Guideline only positions other views; bind throws if guidelineCenter is
   * absent.
   */
  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final ImageView ivScan;

  /**
   * A nested binding built from the include's root, not a plain View.
   */
  @NonNull
  public final IncludeMainTitleBinding loginTitleView;

  /**
   * Stored as NestedScrollView, so the layout must use that class or a subclass for id scrollView;
   * any other view type fails with ClassCastException when the generic lookup's result is
   * assigned.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvBankAddressHide;

  @NonNull
  public final TextView tvCVV;

  @NonNull
  public final TextView tvCardNameHide;

  @NonNull
  public final TextView tvCardNumberHide;

  @NonNull
  public final TextView tvCreditDetail;

  @NonNull
  public final TextView tvExpirationDate;

  @NonNull
  public final TextView tvExpirationMonth;

  @NonNull
  public final TextView tvProceed;

  /**
   * Private: instances come only from bind, which passes views it has already checked for null.
   */
  private ActivityAddCreditBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etBankAddress, @NonNull EditText etCVVValue,
      @NonNull EditText etCardName, @NonNull EditText etCardNumber,
      @NonNull Guideline guidelineCenter, @NonNull ImageView ivScan,
      @NonNull IncludeMainTitleBinding loginTitleView, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvBankAddressHide, @NonNull TextView tvCVV,
      @NonNull TextView tvCardNameHide, @NonNull TextView tvCardNumberHide,
      @NonNull TextView tvCreditDetail, @NonNull TextView tvExpirationDate,
      @NonNull TextView tvExpirationMonth, @NonNull TextView tvProceed) {
    this.rootView = rootView;
    this.etBankAddress = etBankAddress;
    this.etCVVValue = etCVVValue;
    this.etCardName = etCardName;
    this.etCardNumber = etCardNumber;
    this.guidelineCenter = guidelineCenter;
    this.ivScan = ivScan;
    this.loginTitleView = loginTitleView;
    this.scrollView = scrollView;
    this.tvBankAddressHide = tvBankAddressHide;
    this.tvCVV = tvCVV;
    this.tvCardNameHide = tvCardNameHide;
    this.tvCardNumberHide = tvCardNumberHide;
    this.tvCreditDetail = tvCreditDetail;
    this.tvExpirationDate = tvExpirationDate;
    this.tvExpirationMonth = tvExpirationMonth;
    this.tvProceed = tvProceed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCreditBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from parent while the returned
    // view stays the layout root.
    View root = inflater.inflate(R.layout.activity_add_credit, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCreditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups follow the field order; the first null breaks out with id set to that view's id,
    // e.g. a missing etCardName leaves id at R.id.etCardName and the following thirteen lookups
    // are skipped.
    missingId: {
      id = R.id.etBankAddress;
      EditText etBankAddress = ViewBindings.findChildViewById(rootView, id);
      if (etBankAddress == null) {
        break missingId;
      }

      id = R.id.etCVVValue;
      EditText etCVVValue = ViewBindings.findChildViewById(rootView, id);
      if (etCVVValue == null) {
        break missingId;
      }

      id = R.id.etCardName;
      EditText etCardName = ViewBindings.findChildViewById(rootView, id);
      if (etCardName == null) {
        break missingId;
      }

      id = R.id.etCardNumber;
      EditText etCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (etCardNumber == null) {
        break missingId;
      }

      id = R.id.guidelineCenter;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.ivScan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.loginTitleView;
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      // Binds the include immediately, so its nested binding exists before the scroll view and
      // TextViews are checked.
      IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvBankAddressHide;
      TextView tvBankAddressHide = ViewBindings.findChildViewById(rootView, id);
      if (tvBankAddressHide == null) {
        break missingId;
      }

      id = R.id.tvCVV;
      TextView tvCVV = ViewBindings.findChildViewById(rootView, id);
      if (tvCVV == null) {
        break missingId;
      }

      id = R.id.tvCardNameHide;
      TextView tvCardNameHide = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNameHide == null) {
        break missingId;
      }

      id = R.id.tvCardNumberHide;
      TextView tvCardNumberHide = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumberHide == null) {
        break missingId;
      }

      id = R.id.tvCreditDetail;
      TextView tvCreditDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditDetail == null) {
        break missingId;
      }

      id = R.id.tvExpirationDate;
      TextView tvExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpirationDate == null) {
        break missingId;
      }

      id = R.id.tvExpirationMonth;
      TextView tvExpirationMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvExpirationMonth == null) {
        break missingId;
      }

      id = R.id.tvProceed;
      TextView tvProceed = ViewBindings.findChildViewById(rootView, id);
      if (tvProceed == null) {
        break missingId;
      }

      // Reached only when all sixteen views were found; the root cast requires a ConstraintLayout.
      return new ActivityAddCreditBinding((ConstraintLayout) rootView, etBankAddress, etCVVValue,
          etCardName, etCardNumber, guidelineCenter, ivScan, binding_loginTitleView, scrollView,
          tvBankAddressHide, tvCVV, tvCardNameHide, tvCardNumberHide, tvCreditDetail,
          tvExpirationDate, tvExpirationMonth, tvProceed);
    }
    // Resolves the numeric id to a package:type/name string so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
