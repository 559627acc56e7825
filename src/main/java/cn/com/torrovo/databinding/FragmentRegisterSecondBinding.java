/*
 * Holds typed references to the views of the fragment_register_second layout, so callers can reach
 * them without doing their own ID lookups. Both inflate overloads end in bind. bind finds each
 * required view by ID beneath the given root, wraps the included title layout in its own binding,
 * and passes everything to the private constructor. The constructor is private and bind returns
 * only after every lookup succeeds, so each public field of an instance is non-null. One missing
 * view stops binding with a NullPointerException that names the first absent ID.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentRegisterSecondBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to NestedScrollView. getRoot returns it so callers can attach or
   * return the whole hierarchy.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CheckBox cbWereRefer;

  @NonNull
  public final CircleImageView civHeader;

  @NonNull
  public final ConstraintLayout ctlProgressValue;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etLastName;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etWereRefer;

  @NonNull
  public final Guideline guidelineV20;

  @NonNull
  public final Guideline guidelineV60;

  @NonNull
  public final ImageFilterView ifvLogo;

  @NonNull
  public final ImageView ivShowPwd;

  /**
   * A nested binding, not a raw view. bind builds it from the view with ID loginTitleView, so that
   * layout's children are reached through this object's own fields.
   */
  @NonNull
  public final IncludeLoginTitleBinding loginTitleView;

  /**
   * Looked up by its own ID inside the hierarchy, separately from the root reference held in
   * rootView.
   */
  @NonNull
  public final NestedScrollView mNestedScrollView;

  @NonNull
  public final ProgressBar mProgressBar;

  @NonNull
  public final View parentStatusBarView;

  @NonNull
  public final TextView tvEmailHide;

  @NonNull
  public final TextView tvFirstNameHide;

  @NonNull
  public final TextView tvLastNameHide;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvOpenAccountType;

  @NonNull
  public final TextView tvPer20;

  @NonNull
  public final TextView tvPer60;

  @NonNull
  public final TextView tvPlaceResidence;

  @NonNull
  public final TextView tvPlaceResidenceHide;

  @NonNull
  public final TextView tvPwdHide;

  @NonNull
  public final TextView tvRegisterHint;

  @NonNull
  public final TextView tvTopProgress;

  @NonNull
  public final TextView tvWereReferHide;

  /**
   * Private, so instances come only from bind. It stores the root and each looked-up view as
   * given, with arguments in the same order bind passes them.
   */
  private FragmentRegisterSecondBinding(@NonNull NestedScrollView rootView,
      @NonNull CheckBox cbWereRefer, @NonNull CircleImageView civHeader,
      @NonNull ConstraintLayout ctlProgressValue, @NonNull EditText etEmail,
      @NonNull EditText etFirstName, @NonNull EditText etLastName, @NonNull EditText etPwd,
      @NonNull EditText etWereRefer, @NonNull Guideline guidelineV20,
      @NonNull Guideline guidelineV60, @NonNull ImageFilterView ifvLogo,
      @NonNull ImageView ivShowPwd, @NonNull IncludeLoginTitleBinding loginTitleView,
      @NonNull NestedScrollView mNestedScrollView, @NonNull ProgressBar mProgressBar,
      @NonNull View parentStatusBarView, @NonNull TextView tvEmailHide,
      @NonNull TextView tvFirstNameHide, @NonNull TextView tvLastNameHide,
      @NonNull TextView tvNext, @NonNull TextView tvNickName, @NonNull TextView tvOpenAccountType,
      @NonNull TextView tvPer20, @NonNull TextView tvPer60, @NonNull TextView tvPlaceResidence,
      @NonNull TextView tvPlaceResidenceHide, @NonNull TextView tvPwdHide,
      @NonNull TextView tvRegisterHint, @NonNull TextView tvTopProgress,
      @NonNull TextView tvWereReferHide) {
    this.rootView = rootView;
    this.cbWereRefer = cbWereRefer;
    this.civHeader = civHeader;
    this.ctlProgressValue = ctlProgressValue;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etPwd = etPwd;
    this.etWereRefer = etWereRefer;
    this.guidelineV20 = guidelineV20;
    this.guidelineV60 = guidelineV60;
    this.ifvLogo = ifvLogo;
    this.ivShowPwd = ivShowPwd;
    this.loginTitleView = loginTitleView;
    this.mNestedScrollView = mNestedScrollView;
    this.mProgressBar = mProgressBar;
    this.parentStatusBarView = parentStatusBarView;
    this.tvEmailHide = tvEmailHide;
    this.tvFirstNameHide = tvFirstNameHide;
    this.tvLastNameHide = tvLastNameHide;
    this.tvNext = tvNext;
    this.tvNickName = tvNickName;
    this.tvOpenAccountType = tvOpenAccountType;
    this.tvPer20 = tvPer20;
    this.tvPer60 = tvPer60;
    this.tvPlaceResidence = tvPlaceResidence;
    this.tvPlaceResidenceHide = tvPlaceResidenceHide;
    this.tvPwdHide = tvPwdHide;
    this.tvRegisterHint = tvRegisterHint;
    this.tvTopProgress = tvTopProgress;
    this.tvWereReferHide = tvWereReferHide;
  }

  /**
   * Satisfies ViewBinding with the narrower NestedScrollView type, so callers get the root's
   * concrete class without casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the inflater has no parent from which to apply
   * the layout's root layout parameters.
   */
  @NonNull
  public static FragmentRegisterSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it. When it
   * is false, parent is only passed to the inflater.
   */
  @NonNull
  public static FragmentRegisterSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches by hand below. This keeps root as the
    // layout's own root rather than the parent, which bind needs in order to search from it and
    // cast it to NestedScrollView.
    View root = inflater.inflate(R.layout.fragment_register_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching, so if a lookup fails the inflated view has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, provided its root is a NestedScrollView and every
   * required ID exists beneath it. Lookups run in field order and stop at the first miss.
   */
  @NonNull
  public static FragmentRegisterSecondBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. It is set before each lookup, so after a break it names the
    // view that was missing.
    int id;
    // Each null check breaks out of this labelled block. A complete pass returns inside it, so the
    // error code after the block runs only when a view is missing.
    missingId: {
      id = R.id.cbWereRefer;
      // The generic lookup casts to the declared type at this assignment. A view of another class
      // under this ID therefore throws ClassCastException instead of reaching the null check.
      CheckBox cbWereRefer = ViewBindings.findChildViewById(rootView, id);
      if (cbWereRefer == null) {
        break missingId;
      }

      id = R.id.civHeader;
      CircleImageView civHeader = ViewBindings.findChildViewById(rootView, id);
      if (civHeader == null) {
        break missingId;
      }

      id = R.id.ctlProgressValue;
      ConstraintLayout ctlProgressValue = ViewBindings.findChildViewById(rootView, id);
      if (ctlProgressValue == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etFirstName;
      EditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.etLastName;
      EditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.etPwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.etWereRefer;
      EditText etWereRefer = ViewBindings.findChildViewById(rootView, id);
      if (etWereRefer == null) {
        break missingId;
      }

      id = R.id.guideline_v20;
      Guideline guidelineV20 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV20 == null) {
        break missingId;
      }

      id = R.id.guideline_v60;
      Guideline guidelineV60 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV60 == null) {
        break missingId;
      }

      id = R.id.ifvLogo;
      ImageFilterView ifvLogo = ViewBindings.findChildViewById(rootView, id);
      if (ifvLogo == null) {
        break missingId;
      }

      id = R.id.ivShowPwd;
      ImageView ivShowPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivShowPwd == null) {
        break missingId;
      }

      // The included layout's root is found as a plain View and its children are bound separately,
      // so an absent include is reported here under loginTitleView.
      id = R.id.loginTitleView;
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      // Any exception thrown inside the nested bind leaves this method directly and does not go
      // through the missingId message below.
      IncludeLoginTitleBinding binding_loginTitleView = IncludeLoginTitleBinding.bind(loginTitleView);

      id = R.id.mNestedScrollView;
      NestedScrollView mNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mNestedScrollView == null) {
        break missingId;
      }

      id = R.id.mProgressBar;
      ProgressBar mProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mProgressBar == null) {
        break missingId;
      }

      id = R.id.parentStatusBarView;
      View parentStatusBarView = ViewBindings.findChildViewById(rootView, id);
      if (parentStatusBarView == null) {
        break missingId;
      }

      id = R.id.tvEmailHide;
      TextView tvEmailHide = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailHide == null) {
        break missingId;
      }

      id = R.id.tvFirstNameHide;
      TextView tvFirstNameHide = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstNameHide == null) {
        break missingId;
      }

      id = R.id.tvLastNameHide;
      TextView tvLastNameHide = ViewBindings.findChildViewById(rootView, id);
      if (tvLastNameHide == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvOpenAccountType;
      TextView tvOpenAccountType = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenAccountType == null) {
        break missingId;
      }

      id = R.id.tvPer20;
      TextView tvPer20 = ViewBindings.findChildViewById(rootView, id);
      if (tvPer20 == null) {
        break missingId;
      }

      id = R.id.tvPer60;
      TextView tvPer60 = ViewBindings.findChildViewById(rootView, id);
      if (tvPer60 == null) {
        break missingId;
      }

      id = R.id.tvPlaceResidence;
      TextView tvPlaceResidence = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceResidence == null) {
        break missingId;
      }

      id = R.id.tvPlaceResidenceHide;
      TextView tvPlaceResidenceHide = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceResidenceHide == null) {
        break missingId;
      }

      id = R.id.tvPwdHide;
      TextView tvPwdHide = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdHide == null) {
        break missingId;
      }

      id = R.id.tvRegisterHint;
      TextView tvRegisterHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterHint == null) {
        break missingId;
      }

      id = R.id.tvTopProgress;
      TextView tvTopProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvTopProgress == null) {
        break missingId;
      }

      id = R.id.tvWereReferHide;
      TextView tvWereReferHide = ViewBindings.findChildViewById(rootView, id);
      if (tvWereReferHide == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The cast still throws
      // ClassCastException if the root itself is not a NestedScrollView, even though all children
      // were found.
      return new FragmentRegisterSecondBinding((NestedScrollView) rootView, cbWereRefer, civHeader,
          ctlProgressValue, etEmail, etFirstName, etLastName, etPwd, etWereRefer, guidelineV20,
          guidelineV60, ifvLogo, ivShowPwd, binding_loginTitleView, mNestedScrollView, mProgressBar,
          parentStatusBarView, tvEmailHide, tvFirstNameHide, tvLastNameHide, tvNext, tvNickName,
          tvOpenAccountType, tvPer20, tvPer60, tvPlaceResidence, tvPlaceResidenceHide, tvPwdHide,
          tvRegisterHint, tvTopProgress, tvWereReferHide);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:type/entry.
    // For example, the name ends in id/etPwd when that view was the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly bound object. If
    // several views are absent, only the first in lookup order is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
