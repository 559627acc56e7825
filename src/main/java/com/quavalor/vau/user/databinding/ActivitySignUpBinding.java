/*
 * Gives typed access to the views of activity_sign_up under a ConstraintLayout root. Both inflate
 * overloads end in bind, which checks each id in a fixed order and only then calls the private
 * constructor, so a built instance never holds a null field. The first missing id stops the
 * process with a NullPointerException that names it.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.base.ui.widget.system.LinkSpanTextView;
import com.quavalor.vau.user.R;
import com.quavalor.vau.user.widget.SelectCountryView;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuCheckBox;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySignUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuCheckBox cbNotUs;

  @NonNull
  public final HeaderBar mHeaderBar;

  /**
   * Same class as selectResidenceView, so the two are told apart only by their ids. Swapping those
   * ids in the layout would swap these fields without any error.
   */
  @NonNull
  public final SelectCountryView selectNationalityView;

  @NonNull
  public final SelectCountryView selectResidenceView;

  @NonNull
  public final LinkSpanTextView tvLogin;

  @NonNull
  public final AuButton tvNext;

  @NonNull
  public final AppCompatTextView tvTopTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivitySignUpBinding(@NonNull ConstraintLayout rootView, @NonNull AuCheckBox cbNotUs,
      @NonNull HeaderBar mHeaderBar, @NonNull SelectCountryView selectNationalityView,
      @NonNull SelectCountryView selectResidenceView, @NonNull LinkSpanTextView tvLogin,
      @NonNull AuButton tvNext, @NonNull AppCompatTextView tvTopTitle) {
    this.rootView = rootView;
    this.cbNotUs = cbNotUs;
    this.mHeaderBar = mHeaderBar;
    this.selectNationalityView = selectNationalityView;
    this.selectResidenceView = selectResidenceView;
    this.tvLogin = tvLogin;
    this.tvNext = tvNext;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's LayoutParams. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.cbNotUs;
      AuCheckBox cbNotUs = ViewBindings.findChildViewById(rootView, id);
      if (cbNotUs == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.selectNationalityView;
      // The result is cast to SelectCountryView at this assignment. A view with this id of another
      // class fails with ClassCastException rather than the missing-id error.
      SelectCountryView selectNationalityView = ViewBindings.findChildViewById(rootView, id);
      if (selectNationalityView == null) {
        break missingId;
      }

      id = R.id.selectResidenceView;
      SelectCountryView selectResidenceView = ViewBindings.findChildViewById(rootView, id);
      if (selectResidenceView == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      LinkSpanTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvNext;
      AuButton tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvTopTitle;
      AppCompatTextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if bind is handed a root of a
      // different class.
      return new ActivitySignUpBinding((ConstraintLayout) rootView, cbNotUs, mHeaderBar,
          selectNationalityView, selectResidenceView, tvLogin, tvNext, tvTopTitle);
    }
    // The lookups stop at the first failure. If both country selectors are missing, id is left at
    // R.id.selectNationalityView, so only that id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
