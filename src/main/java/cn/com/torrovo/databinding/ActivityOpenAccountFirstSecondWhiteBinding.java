/*
 * Wraps the view tree of the activity_open_account_first_second_white layout and keeps typed
 * references to its required views, so callers read fields instead of repeating lookups. Either
 * inflate overload builds the tree and hands its root to bind, which searches for each required id
 * under the root in a fixed order. If any id is missing, bind throws with the resource name of the
 * first one it failed to find. Otherwise it passes every result to the private constructor. A
 * binding object therefore exists only when all views were found, and its final fields keep
 * pointing at those same views.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.StepOpenAccountView;

public final class ActivityOpenAccountFirstSecondWhiteBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot(); it is the same view that bind
   * received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNo;

  @NonNull
  public final ConstraintLayout clYes;

  @NonNull
  public final TextView etCountryOfMainResidence;

  @NonNull
  public final EditText etDetailAddress;

  @NonNull
  public final EditText etPostcode;

  @NonNull
  public final EditText etUnitApt;

  @NonNull
  public final Group groupCima;

  @NonNull
  public final Guideline guidelineTV50;

  @NonNull
  public final ImageView ivTexNo;

  @NonNull
  public final ImageView ivTexYes;

  /**
   * Holds the object that IncludeLoginTitleNewBinding.bind built around the view with id
   * loginTitleView, not that view itself.
   */
  @NonNull
  public final IncludeLoginTitleNewBinding loginTitleView;

  @NonNull
  public final ConstraintLayout rlTax;

  @NonNull
  public final StepOpenAccountView stepView;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvConfirmDesc;

  @NonNull
  public final TextView tvCountryOfMainResidence;

  @NonNull
  public final TextView tvDetailAddress;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPostcode;

  @NonNull
  public final TextView tvSecondTitle;

  @NonNull
  public final TextView tvTexNo;

  @NonNull
  public final TextView tvTexYes;

  @NonNull
  public final TextView tvUnitApt;

  /**
   * Only bind calls this, after every lookup returned non-null, so no argument is null. The
   * references are stored as given. Many parameters share the TextView type, so the argument order
   * in bind must match this list exactly.
   */
  private ActivityOpenAccountFirstSecondWhiteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNo, @NonNull ConstraintLayout clYes,
      @NonNull TextView etCountryOfMainResidence, @NonNull EditText etDetailAddress,
      @NonNull EditText etPostcode, @NonNull EditText etUnitApt, @NonNull Group groupCima,
      @NonNull Guideline guidelineTV50, @NonNull ImageView ivTexNo, @NonNull ImageView ivTexYes,
      @NonNull IncludeLoginTitleNewBinding loginTitleView, @NonNull ConstraintLayout rlTax,
      @NonNull StepOpenAccountView stepView, @NonNull TextView tvAgreement,
      @NonNull TextView tvConfirmDesc, @NonNull TextView tvCountryOfMainResidence,
      @NonNull TextView tvDetailAddress, @NonNull TextView tvNext, @NonNull TextView tvPostcode,
      @NonNull TextView tvSecondTitle, @NonNull TextView tvTexNo, @NonNull TextView tvTexYes,
      @NonNull TextView tvUnitApt) {
    this.rootView = rootView;
    this.clNo = clNo;
    this.clYes = clYes;
    this.etCountryOfMainResidence = etCountryOfMainResidence;
    this.etDetailAddress = etDetailAddress;
    this.etPostcode = etPostcode;
    this.etUnitApt = etUnitApt;
    this.groupCima = groupCima;
    this.guidelineTV50 = guidelineTV50;
    this.ivTexNo = ivTexNo;
    this.ivTexYes = ivTexYes;
    this.loginTitleView = loginTitleView;
    this.rlTax = rlTax;
    this.stepView = stepView;
    this.tvAgreement = tvAgreement;
    this.tvConfirmDesc = tvConfirmDesc;
    this.tvCountryOfMainResidence = tvCountryOfMainResidence;
    this.tvDetailAddress = tvDetailAddress;
    this.tvNext = tvNext;
    this.tvPostcode = tvPostcode;
    this.tvSecondTitle = tvSecondTitle;
    this.tvTexNo = tvTexNo;
    this.tvTexYes = tvTexYes;
    this.tvUnitApt = tvUnitApt;
  }

  /**
   * Returns the inflated top view; after inflate with attachToParent true, it is also the child
   * that was just added to parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container
   * and the caller decides where to add it.
   */
  @NonNull
  public static ActivityOpenAccountFirstSecondWhiteBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false here. When parent is given, it only lets the inflater build
   * matching layout params. Attachment is done by the explicit addView, so bind always gets the
   * layout's own root rather than the parent that an attaching inflate would return.
   * attachToParent true needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static ActivityOpenAccountFirstSecondWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_open_account_first_second_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id, and ClassCastException if a found
   * view or the root has an unexpected class.
   */
  @NonNull
  public static ActivityOpenAccountFirstSecondWhiteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step assigns id before its lookup, so after a break id still holds the one that failed.
    // For example, with both clYes and tvNext absent, clYes is checked first and is the id
    // reported.
    missingId: {
      id = R.id.clNo;
      // findChildViewById searches the views below rootView, and its generic result is cast to the
      // declared type at this assignment. A view with the right id but another class therefore
      // throws here instead of yielding null.
      ConstraintLayout clNo = ViewBindings.findChildViewById(rootView, id);
      if (clNo == null) {
        break missingId;
      }

      id = R.id.clYes;
      ConstraintLayout clYes = ViewBindings.findChildViewById(rootView, id);
      if (clYes == null) {
        break missingId;
      }

      id = R.id.etCountryOfMainResidence;
      TextView etCountryOfMainResidence = ViewBindings.findChildViewById(rootView, id);
      if (etCountryOfMainResidence == null) {
        break missingId;
      }

      id = R.id.etDetailAddress;
      EditText etDetailAddress = ViewBindings.findChildViewById(rootView, id);
      if (etDetailAddress == null) {
        break missingId;
      }

      id = R.id.etPostcode;
      EditText etPostcode = ViewBindings.findChildViewById(rootView, id);
      if (etPostcode == null) {
        break missingId;
      }

      id = R.id.etUnitApt;
      EditText etUnitApt = ViewBindings.findChildViewById(rootView, id);
      if (etUnitApt == null) {
        break missingId;
      }

      id = R.id.group_cima;
      Group groupCima = ViewBindings.findChildViewById(rootView, id);
      if (groupCima == null) {
        break missingId;
      }

      id = R.id.guideline_t_v50;
      Guideline guidelineTV50 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTV50 == null) {
        break missingId;
      }

      id = R.id.ivTexNo;
      ImageView ivTexNo = ViewBindings.findChildViewById(rootView, id);
      if (ivTexNo == null) {
        break missingId;
      }

      id = R.id.ivTexYes;
      ImageView ivTexYes = ViewBindings.findChildViewById(rootView, id);
      if (ivTexYes == null) {
        break missingId;
      }

      id = R.id.loginTitleView;
      // Kept as a plain View because only the binding built from it on the following line is
      // stored.
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      // Wrapping runs right after the null check, so anything thrown by
      // IncludeLoginTitleNewBinding.bind happens before the ids below are looked up.
      IncludeLoginTitleNewBinding binding_loginTitleView = IncludeLoginTitleNewBinding.bind(loginTitleView);

      id = R.id.rlTax;
      ConstraintLayout rlTax = ViewBindings.findChildViewById(rootView, id);
      if (rlTax == null) {
        break missingId;
      }

      id = R.id.stepView;
      StepOpenAccountView stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvConfirmDesc;
      TextView tvConfirmDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmDesc == null) {
        break missingId;
      }

      id = R.id.tvCountryOfMainResidence;
      TextView tvCountryOfMainResidence = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryOfMainResidence == null) {
        break missingId;
      }

      id = R.id.tvDetailAddress;
      TextView tvDetailAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailAddress == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvPostcode;
      TextView tvPostcode = ViewBindings.findChildViewById(rootView, id);
      if (tvPostcode == null) {
        break missingId;
      }

      id = R.id.tvSecondTitle;
      TextView tvSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTitle == null) {
        break missingId;
      }

      id = R.id.tvTexNo;
      TextView tvTexNo = ViewBindings.findChildViewById(rootView, id);
      if (tvTexNo == null) {
        break missingId;
      }

      id = R.id.tvTexYes;
      TextView tvTexYes = ViewBindings.findChildViewById(rootView, id);
      if (tvTexYes == null) {
        break missingId;
      }

      id = R.id.tvUnitApt;
      TextView tvUnitApt = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitApt == null) {
        break missingId;
      }

      // Reached only when no break fired. rootView is cast to ConstraintLayout only here, so a
      // root of another class throws ClassCastException after every child was found.
      return new ActivityOpenAccountFirstSecondWhiteBinding((ConstraintLayout) rootView, clNo, clYes,
          etCountryOfMainResidence, etDetailAddress, etPostcode, etUnitApt, groupCima,
          guidelineTV50, ivTexNo, ivTexYes, binding_loginTitleView, rlTax, stepView, tvAgreement,
          tvConfirmDesc, tvCountryOfMainResidence, tvDetailAddress, tvNext, tvPostcode,
          tvSecondTitle, tvTexNo, tvTexYes, tvUnitApt);
    }
    // getResourceName uses the root's Resources to turn the numeric id into its package:id/name
    // form, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning means no caller can receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
