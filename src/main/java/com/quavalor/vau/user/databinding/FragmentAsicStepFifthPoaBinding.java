/*
 * Wraps the fragment_asic_step_fifth_poa layout, giving callers typed access to its list, its
 * scroll container, its text views and its next button. Both inflate overloads create the tree and
 * pass it to bind. bind resolves seven children in field order and builds the instance only if all
 * are found. On the first missing child, bind throws with that child's resource name, so a layout
 * edit that drops or renames an id fails as soon as binding runs and not later when the field is
 * used.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.user.R;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAsicStepFifthPoaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only bound here; no adapter or layout manager is set in this class, so the caller must supply
   * both.
   */
  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * Bound as its own field, so callers can scroll or measure the content area independently of the
   * root.
   */
  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvDriverLicenceTip;

  @NonNull
  public final AuButton tvNext;

  @NonNull
  public final AppCompatTextView tvTopDesc;

  @NonNull
  public final AppCompatTextView tvTopTitle;

  private FragmentAsicStepFifthPoaBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mRecyclerView, @NonNull NestedScrollView nsvContent,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvDriverLicenceTip,
      @NonNull AuButton tvNext, @NonNull AppCompatTextView tvTopDesc,
      @NonNull AppCompatTextView tvTopTitle) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
    this.nsvContent = nsvContent;
    this.tvDescription = tvDescription;
    this.tvDriverLicenceTip = tvDriverLicenceTip;
    this.tvNext = tvNext;
    this.tvTopDesc = tvTopDesc;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAsicStepFifthPoaBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attach, for callers that place the root
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAsicStepFifthPoaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; the explicit addView below handles
    // attaching, and it throws NullPointerException if attachToParent is true while parent is
    // null.
    View root = inflater.inflate(R.layout.fragment_asic_step_fifth_poa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAsicStepFifthPoaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Seven lookups, each preceded by storing its id; if the first four succeed and tvNext is
    // missing, id is left at R.id.tvNext and the three remaining lookups never run.
    missingId: {
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.nsvContent;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDriverLicenceTip;
      AppCompatTextView tvDriverLicenceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverLicenceTip == null) {
        break missingId;
      }

      // Typed as AuButton, so a view with this id must be an AuButton in the layout for the
      // assignment to succeed.
      id = R.id.tvNext;
      AuButton tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvTopDesc;
      AppCompatTextView tvTopDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTopDesc == null) {
        break missingId;
      }

      id = R.id.tvTopTitle;
      AppCompatTextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException here, after
      // all seven children were found.
      return new FragmentAsicStepFifthPoaBinding((ConstraintLayout) rootView, mRecyclerView,
          nsvContent, tvDescription, tvDriverLicenceTip, tvNext, tvTopDesc, tvTopTitle);
    }
    // getResourceName gives text of the form package:id/name, for example ending in id/tvTopDesc,
    // so the message names the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
