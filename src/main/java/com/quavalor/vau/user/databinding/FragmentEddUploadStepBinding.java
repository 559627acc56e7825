/*
 * Binds the fragment_edd_upload_step layout to typed fields under a ConstraintLayout root. They
 * cover one AuAlert, two AuButtons, five LinearLayouts, a NestedScrollView and three
 * AppCompatTextViews. Instances come from inflate, which inflates the layout, attaches it if asked
 * and calls bind, or from bind applied to an existing root. bind checks twelve ids in a fixed
 * order, casts each match, and constructs the holder only if all of them are found. Every field is
 * final and non-null, so callers can use any of them without null checks but cannot replace them
 * later.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.quavalor.vau.user.R;
import com.torrovo.ui.component.AuAlert;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentEddUploadStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuAlert alertEddBanner;

  @NonNull
  public final AuButton btnEddNext;

  @NonNull
  public final AuButton btnEddPrev;

  @NonNull
  public final LinearLayout llCardSections;

  @NonNull
  public final LinearLayout llEddFooter;

  @NonNull
  public final LinearLayout llEddReqSections;

  @NonNull
  public final LinearLayout llEddRequirements;

  @NonNull
  public final LinearLayout llEddViewSample;

  @NonNull
  public final NestedScrollView svEddContent;

  @NonNull
  public final AppCompatTextView tvEddReqTitle;

  @NonNull
  public final AppCompatTextView tvEddStepTitle;

  @NonNull
  public final AppCompatTextView tvEddViewSample;

  /**
   * Several parameters share a type, so a swapped argument in the call at the end of bind would
   * still compile and bind the wrong view. Keep this parameter order in step with that call.
   */
  private FragmentEddUploadStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuAlert alertEddBanner, @NonNull AuButton btnEddNext, @NonNull AuButton btnEddPrev,
      @NonNull LinearLayout llCardSections, @NonNull LinearLayout llEddFooter,
      @NonNull LinearLayout llEddReqSections, @NonNull LinearLayout llEddRequirements,
      @NonNull LinearLayout llEddViewSample, @NonNull NestedScrollView svEddContent,
      @NonNull AppCompatTextView tvEddReqTitle, @NonNull AppCompatTextView tvEddStepTitle,
      @NonNull AppCompatTextView tvEddViewSample) {
    this.rootView = rootView;
    this.alertEddBanner = alertEddBanner;
    this.btnEddNext = btnEddNext;
    this.btnEddPrev = btnEddPrev;
    this.llCardSections = llCardSections;
    this.llEddFooter = llEddFooter;
    this.llEddReqSections = llEddReqSections;
    this.llEddRequirements = llEddRequirements;
    this.llEddViewSample = llEddViewSample;
    this.svEddContent = svEddContent;
    this.tvEddReqTitle = tvEddReqTitle;
    this.tvEddStepTitle = tvEddStepTitle;
    this.tvEddViewSample = tvEddViewSample;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEddUploadStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the null parent is never
    // dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEddUploadStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to build layout params. Attaching is done by addView, so a
    // true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_edd_upload_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEddUploadStepBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.alertEddBanner;
      // AuAlert and AuButton lookups cast to those component types, so a view with the id but an
      // unrelated class throws ClassCastException.
      AuAlert alertEddBanner = (AuAlert) ViewBindings.findChildViewById(rootView, id);
      if (alertEddBanner == null) {
        break missingId;
      }

      id = R.id.btnEddNext;
      AuButton btnEddNext = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (btnEddNext == null) {
        break missingId;
      }

      id = R.id.btnEddPrev;
      AuButton btnEddPrev = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (btnEddPrev == null) {
        break missingId;
      }

      id = R.id.llCardSections;
      // Five LinearLayout lookups follow. Because they share a type, only their ids tell them
      // apart, and an id put on the wrong layout would not fail the cast.
      LinearLayout llCardSections = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCardSections == null) {
        break missingId;
      }

      id = R.id.llEddFooter;
      LinearLayout llEddFooter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEddFooter == null) {
        break missingId;
      }

      id = R.id.llEddReqSections;
      LinearLayout llEddReqSections = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEddReqSections == null) {
        break missingId;
      }

      id = R.id.llEddRequirements;
      LinearLayout llEddRequirements = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEddRequirements == null) {
        break missingId;
      }

      id = R.id.llEddViewSample;
      LinearLayout llEddViewSample = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEddViewSample == null) {
        break missingId;
      }

      id = R.id.svEddContent;
      NestedScrollView svEddContent = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (svEddContent == null) {
        break missingId;
      }

      id = R.id.tvEddReqTitle;
      AppCompatTextView tvEddReqTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEddReqTitle == null) {
        break missingId;
      }

      id = R.id.tvEddStepTitle;
      AppCompatTextView tvEddStepTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEddStepTitle == null) {
        break missingId;
      }

      id = R.id.tvEddViewSample;
      AppCompatTextView tvEddViewSample = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEddViewSample == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters. Since several parameters share a
      // type, the compiler would not catch a swap.
      return new FragmentEddUploadStepBinding((ConstraintLayout) rootView, alertEddBanner,
          btnEddNext, btnEddPrev, llCardSections, llEddFooter, llEddReqSections, llEddRequirements,
          llEddViewSample, svEddContent, tvEddReqTitle, tvEddStepTitle, tvEddViewSample);
    }
    // For example, if only tvEddViewSample is missing, eleven lookups succeed, id holds
    // R.id.tvEddViewSample at the break, and the message ends with id/tvEddViewSample.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
