/*
 * Gives typed access to the views of the fragment_asic_step_first layout, so callers do not look
 * them up one by one. Either inflate overload builds the view tree from that layout and passes it
 * to bind. bind resolves ten required children by id and hands them, with the root, to the private
 * constructor. A caller that already holds an inflated tree can call bind directly. Every
 * reference is final and assigned once, so an instance stays tied to one tree for its whole life.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.base.ui.widget.system.LinkSpanTextView;
import com.quavalor.vau.business.account.widget.OpenAccountDatePicker;
import com.quavalor.vau.business.account.widget.OpenAccountEditText;
import com.quavalor.vau.business.account.widget.OpenAccountForActivityResult;
import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAsicStepFirstBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and reached only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvBasicInformation;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final LinkSpanTextView tvVantageLink;

  @NonNull
  public final OpenAccountDatePicker viewEtBirth;

  @NonNull
  public final OpenAccountEditText viewEtEmail;

  @NonNull
  public final OpenAccountEditText viewEtFirstName;

  @NonNull
  public final OpenAccountEditText viewEtLastName;

  @NonNull
  public final OpenAccountEditText viewEtMiddleName;

  @NonNull
  public final OpenAccountForActivityResult viewEtNationality;

  /**
   * Private, so instances come only from bind after every child has been found non-null. The
   * constructor therefore stores the references without checking them again.
   */
  private FragmentAsicStepFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAgreement, @NonNull TextView tvBasicInformation,
      @NonNull TextView tvNext, @NonNull LinkSpanTextView tvVantageLink,
      @NonNull OpenAccountDatePicker viewEtBirth, @NonNull OpenAccountEditText viewEtEmail,
      @NonNull OpenAccountEditText viewEtFirstName, @NonNull OpenAccountEditText viewEtLastName,
      @NonNull OpenAccountEditText viewEtMiddleName,
      @NonNull OpenAccountForActivityResult viewEtNationality) {
    this.rootView = rootView;
    this.tvAgreement = tvAgreement;
    this.tvBasicInformation = tvBasicInformation;
    this.tvNext = tvNext;
    this.tvVantageLink = tvVantageLink;
    this.viewEtBirth = viewEtBirth;
    this.viewEtEmail = viewEtEmail;
    this.viewEtFirstName = viewEtFirstName;
    this.viewEtLastName = viewEtLastName;
    this.viewEtMiddleName = viewEtMiddleName;
    this.viewEtNationality = viewEtNationality;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAsicStepFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent. The root gets no layout parameters from a container and is
    // not attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAsicStepFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here whatever attachToParent says, so the inflater never attaches the view
    // itself. The parent, when given, still supplies layout parameters for the root, and attaching
    // is left to the addView step that follows.
    View root = inflater.inflate(R.layout.fragment_asic_step_first, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind works the same on an attached or detached root, since it searches by id inside the tree
    // rather than through the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAsicStepFirstBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup skip the constructor call and land on the error
    // path, with id still holding the id that failed. For example, if tvAgreement is found but
    // tvBasicInformation is not, the break leaves id at R.id.tvBasicInformation, and the six
    // lookups after it never run.
    missingId: {
      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvBasicInformation;
      TextView tvBasicInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvBasicInformation == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvVantageLink;
      LinkSpanTextView tvVantageLink = ViewBindings.findChildViewById(rootView, id);
      if (tvVantageLink == null) {
        break missingId;
      }

      id = R.id.viewEtBirth;
      OpenAccountDatePicker viewEtBirth = ViewBindings.findChildViewById(rootView, id);
      if (viewEtBirth == null) {
        break missingId;
      }

      id = R.id.viewEtEmail;
      OpenAccountEditText viewEtEmail = ViewBindings.findChildViewById(rootView, id);
      if (viewEtEmail == null) {
        break missingId;
      }

      id = R.id.viewEtFirstName;
      OpenAccountEditText viewEtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (viewEtFirstName == null) {
        break missingId;
      }

      id = R.id.viewEtLastName;
      OpenAccountEditText viewEtLastName = ViewBindings.findChildViewById(rootView, id);
      if (viewEtLastName == null) {
        break missingId;
      }

      id = R.id.viewEtMiddleName;
      OpenAccountEditText viewEtMiddleName = ViewBindings.findChildViewById(rootView, id);
      if (viewEtMiddleName == null) {
        break missingId;
      }

      id = R.id.viewEtNationality;
      OpenAccountForActivityResult viewEtNationality = ViewBindings.findChildViewById(rootView, id);
      if (viewEtNationality == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout. Any other root type
      // throws ClassCastException here, even when all ten children were found.
      return new FragmentAsicStepFirstBinding((ConstraintLayout) rootView, tvAgreement,
          tvBasicInformation, tvNext, tvVantageLink, viewEtBirth, viewEtEmail, viewEtFirstName,
          viewEtLastName, viewEtMiddleName, viewEtNationality);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
