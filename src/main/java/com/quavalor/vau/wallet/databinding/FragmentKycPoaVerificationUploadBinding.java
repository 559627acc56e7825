/*
 * Binds the views of the fragment_kyc_poa_verification_upload layout to typed final fields: a
 * reject-reason include, image views, a Space, a LinearLayout, a RecyclerView and several text
 * views. The inflate overloads build the tree from that layout and hand its root to bind. bind
 * runs eighteen lookups and constructs the binding only when every one succeeded. The first absent
 * view, in the alphabetical order of the field names, ends the lookups and is reported by resource
 * name in a NullPointerException.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.vau.wallet.R;

public final class FragmentKycPoaVerificationUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeKycVerifyRejectReasonBinding inRejectReason;

  /**
   * Typed as Space, unlike the ImageView fields beside it. bind casts the found view to Space, so
   * the layout must keep a Space under this id or binding fails with ClassCastException.
   */
  @NonNull
  public final Space ivBlack;

  @NonNull
  public final ImageView ivBlurry;

  @NonNull
  public final ImageView ivBlurryClose;

  @NonNull
  public final ImageView ivIncomplete;

  @NonNull
  public final ImageView ivIncompleteClose;

  @NonNull
  public final ImageView ivReflective;

  @NonNull
  public final ImageView ivReflectiveClose;

  @NonNull
  public final LinearLayout llTipsContainer;

  /**
   * Only the view itself is bound; nothing in this class sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvBlurry;

  @NonNull
  public final TextView tvIncomplete;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvReflective;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvSupportTip;

  @NonNull
  public final TextView tvSupportTip2;

  @NonNull
  public final TextView tvTitle;

  /**
   * Many parameters share a type, so the argument order in bind must match this list exactly.
   * Swapping two TextView or ImageView arguments still compiles but wires fields to the wrong
   * views.
   */
  private FragmentKycPoaVerificationUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeKycVerifyRejectReasonBinding inRejectReason, @NonNull Space ivBlack,
      @NonNull ImageView ivBlurry, @NonNull ImageView ivBlurryClose, @NonNull ImageView ivIncomplete,
      @NonNull ImageView ivIncompleteClose, @NonNull ImageView ivReflective,
      @NonNull ImageView ivReflectiveClose, @NonNull LinearLayout llTipsContainer,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvBlurry,
      @NonNull TextView tvIncomplete, @NonNull TextView tvNext, @NonNull TextView tvReflective,
      @NonNull TextView tvSubTitle, @NonNull TextView tvSupportTip, @NonNull TextView tvSupportTip2,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.inRejectReason = inRejectReason;
    this.ivBlack = ivBlack;
    this.ivBlurry = ivBlurry;
    this.ivBlurryClose = ivBlurryClose;
    this.ivIncomplete = ivIncomplete;
    this.ivIncompleteClose = ivIncompleteClose;
    this.ivReflective = ivReflective;
    this.ivReflectiveClose = ivReflectiveClose;
    this.llTipsContainer = llTipsContainer;
    this.recyclerView = recyclerView;
    this.tvBlurry = tvBlurry;
    this.tvIncomplete = tvIncomplete;
    this.tvNext = tvNext;
    this.tvReflective = tvReflective;
    this.tvSubTitle = tvSubTitle;
    this.tvSupportTip = tvSupportTip;
    this.tvSupportTip2 = tvSupportTip2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKycPoaVerificationUploadBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes get no layout params and nothing is
    // attached, so the caller adds getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKycPoaVerificationUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's root, which bind needs, while
    // a given parent still provides layout params. If attachToParent is true, parent must not be
    // null, since it is added on the next line.
    View root = inflater.inflate(R.layout.fragment_kyc_poa_verification_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKycPoaVerificationUploadBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with id set to that view's id.
    int id;
    missingId: {
      id = R.id.inRejectReason;
      View inRejectReason = ViewBindings.findChildViewById(rootView, id);
      if (inRejectReason == null) {
        break missingId;
      }
      // The include is wrapped right after its lookup, before the later views are searched, so it
      // is built even when a later view turns out to be missing.
      IncludeKycVerifyRejectReasonBinding binding_inRejectReason = IncludeKycVerifyRejectReasonBinding.bind(inRejectReason);

      // findChildViewById returns the declared type through a generic cast. A view of another type
      // under this id therefore throws ClassCastException here rather than taking the missing-view
      // path.
      id = R.id.ivBlack;
      Space ivBlack = ViewBindings.findChildViewById(rootView, id);
      if (ivBlack == null) {
        break missingId;
      }

      id = R.id.ivBlurry;
      ImageView ivBlurry = ViewBindings.findChildViewById(rootView, id);
      if (ivBlurry == null) {
        break missingId;
      }

      id = R.id.ivBlurryClose;
      ImageView ivBlurryClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBlurryClose == null) {
        break missingId;
      }

      id = R.id.ivIncomplete;
      ImageView ivIncomplete = ViewBindings.findChildViewById(rootView, id);
      if (ivIncomplete == null) {
        break missingId;
      }

      id = R.id.ivIncompleteClose;
      ImageView ivIncompleteClose = ViewBindings.findChildViewById(rootView, id);
      if (ivIncompleteClose == null) {
        break missingId;
      }

      id = R.id.ivReflective;
      ImageView ivReflective = ViewBindings.findChildViewById(rootView, id);
      if (ivReflective == null) {
        break missingId;
      }

      id = R.id.ivReflectiveClose;
      ImageView ivReflectiveClose = ViewBindings.findChildViewById(rootView, id);
      if (ivReflectiveClose == null) {
        break missingId;
      }

      id = R.id.llTipsContainer;
      LinearLayout llTipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTipsContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvBlurry;
      TextView tvBlurry = ViewBindings.findChildViewById(rootView, id);
      if (tvBlurry == null) {
        break missingId;
      }

      id = R.id.tvIncomplete;
      TextView tvIncomplete = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomplete == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvReflective;
      TextView tvReflective = ViewBindings.findChildViewById(rootView, id);
      if (tvReflective == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvSupportTip;
      TextView tvSupportTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportTip == null) {
        break missingId;
      }

      id = R.id.tvSupportTip2;
      TextView tvSupportTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportTip2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every lookup above succeeded, so each field is non-null as annotated; the root cast
      // requires the layout root to be a ConstraintLayout.
      return new FragmentKycPoaVerificationUploadBinding((ConstraintLayout) rootView,
          binding_inRejectReason, ivBlack, ivBlurry, ivBlurryClose, ivIncomplete, ivIncompleteClose,
          ivReflective, ivReflectiveClose, llTipsContainer, recyclerView, tvBlurry, tvIncomplete,
          tvNext, tvReflective, tvSubTitle, tvSupportTip, tvSupportTip2, tvTitle);
    }
    // For example, if only tvSupportTip2 is absent, the lookups through tvSupportTip pass and id
    // is set to R.id.tvSupportTip2. The break then skips tvTitle, and the message ends with that
    // id's package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
