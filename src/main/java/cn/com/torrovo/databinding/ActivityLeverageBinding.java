/*
 * Binds the views of the activity_leverage layout to typed fields, so callers can reach them
 * without repeated id lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up each required child by id, wraps the included title view in its own binding,
 * and calls the private constructor only after every view has been found. The first absent id
 * stops binding with a NullPointerException that names it, so a finished instance never holds a
 * null field. The layout root must be a ConstraintLayout, because it is both what getRoot returns
 * and the object stored as clParent.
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

public final class ActivityLeverageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout ctlCurrentLeverage;

  @NonNull
  public final ConstraintLayout ctlLeverageChange;

  /**
   * Holds a nested binding rather than a plain view; its root is the view found under the
   * loginTitleView id, and its own fields reach into the included title layout.
   */
  @NonNull
  public final IncludeMainTitleBinding loginTitleView;

  @NonNull
  public final TextView textOldLeverage;

  @NonNull
  public final TextView textOldLeverageValue;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDesiredLeverage;

  @NonNull
  public final View view1;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null before calling it.
   */
  private ActivityLeverageBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbAgreement,
      @NonNull ConstraintLayout clParent, @NonNull ConstraintLayout ctlCurrentLeverage,
      @NonNull ConstraintLayout ctlLeverageChange, @NonNull IncludeMainTitleBinding loginTitleView,
      @NonNull TextView textOldLeverage, @NonNull TextView textOldLeverageValue,
      @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7,
      @NonNull TextView textView8, @NonNull TextView tvConfirm, @NonNull TextView tvDesiredLeverage,
      @NonNull View view1) {
    this.rootView = rootView;
    this.cbAgreement = cbAgreement;
    this.clParent = clParent;
    this.ctlCurrentLeverage = ctlCurrentLeverage;
    this.ctlLeverageChange = ctlLeverageChange;
    this.loginTitleView = loginTitleView;
    this.textOldLeverage = textOldLeverage;
    this.textOldLeverageValue = textOldLeverageValue;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.tvConfirm = tvConfirm;
    this.tvDesiredLeverage = tvDesiredLeverage;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeverageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive the root's layout params from, and
    // the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeverageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false, so the call returns the inflated layout root rather
    // than parent; passing parent still lets the inflater build layout params for the root.
    // Attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_leverage, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with a null parent this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeverageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned before every lookup, so on any break it already names the view that failed.
    // Views are checked in the order written: if textView5 and tvConfirm were both absent, the
    // error would name textView5.
    missingId: {
      id = R.id.cbAgreement;
      // findChildViewById searches the views beneath rootView, not rootView itself. Its generic
      // result is checked against the declared type on assignment, so a view that exists under
      // this id but has another class fails with ClassCastException, not the missing-view error.
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      // No lookup happens here: clParent is the root itself. The cast throws ClassCastException if
      // the layout root is not a ConstraintLayout, and clParent ends up as the same object as
      // rootView.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.ctlCurrentLeverage;
      ConstraintLayout ctlCurrentLeverage = ViewBindings.findChildViewById(rootView, id);
      if (ctlCurrentLeverage == null) {
        break missingId;
      }

      id = R.id.ctlLeverageChange;
      ConstraintLayout ctlLeverageChange = ViewBindings.findChildViewById(rootView, id);
      if (ctlLeverageChange == null) {
        break missingId;
      }

      id = R.id.loginTitleView;
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      // Runs only after the included view has been found; any exception thrown by
      // IncludeMainTitleBinding.bind passes straight out of this method uncaught.
      IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

      id = R.id.textOldLeverage;
      TextView textOldLeverage = ViewBindings.findChildViewById(rootView, id);
      if (textOldLeverage == null) {
        break missingId;
      }

      id = R.id.textOldLeverageValue;
      TextView textOldLeverageValue = ViewBindings.findChildViewById(rootView, id);
      if (textOldLeverageValue == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvDesiredLeverage;
      TextView tvDesiredLeverage = ViewBindings.findChildViewById(rootView, id);
      if (tvDesiredLeverage == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      return new ActivityLeverageBinding((ConstraintLayout) rootView, cbAgreement, clParent,
          ctlCurrentLeverage, ctlLeverageChange, binding_loginTitleView, textOldLeverage,
          textOldLeverageValue, textView5, textView6, textView7, textView8, tvConfirm,
          tvDesiredLeverage, view1);
    }
    // Reached only through a break. It turns the numeric id held in id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, which keeps the non-null promise made by bind and by both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
