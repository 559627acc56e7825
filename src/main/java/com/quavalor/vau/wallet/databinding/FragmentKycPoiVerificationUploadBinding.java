/*
 * Holds typed references to the views of the fragment_kyc_poi_verification_upload layout: image
 * views, text views, a RecyclerView and a binding for an included layout. Callers get an instance
 * from inflate, which inflates the layout and hands its root to bind, or by calling bind directly
 * on a view that is already inflated. bind looks up every required id in a fixed order and calls
 * the private constructor only once all of them are found, so a constructed instance never holds a
 * missing view. getRoot returns the same root view that bind received.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentKycPoiVerificationUploadBinding implements ViewBinding {
  /**
   * The layout root, kept private and handed out only through getRoot; it is the same object
   * passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Built in bind by passing the view found under R.id.inRejectReason to the included layout's own
   * binding class, so that layout's views are reached through this field rather than through
   * fields of this class.
   */
  @NonNull
  public final IncludeKycVerifyRejectReasonBinding inRejectReason;

  /**
   * Like every public field here, this is set once in the constructor and is never null in an
   * instance, because bind refuses to construct when any lookup returns null.
   */
  @NonNull
  public final ImageView ivBlack;

  @NonNull
  public final ImageView ivBlackClose;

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
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvBlack;

  @NonNull
  public final TextView tvBlurry;

  @NonNull
  public final TextView tvIncomplete;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvNoAcceptedTips;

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
   * Private, so bind is the only way to create an instance; it only stores its arguments and does
   * no lookups of its own.
   */
  private FragmentKycPoiVerificationUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeKycVerifyRejectReasonBinding inRejectReason, @NonNull ImageView ivBlack,
      @NonNull ImageView ivBlackClose, @NonNull ImageView ivBlurry, @NonNull ImageView ivBlurryClose,
      @NonNull ImageView ivIncomplete, @NonNull ImageView ivIncompleteClose,
      @NonNull ImageView ivReflective, @NonNull ImageView ivReflectiveClose,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvBlack, @NonNull TextView tvBlurry,
      @NonNull TextView tvIncomplete, @NonNull TextView tvNext, @NonNull TextView tvNoAcceptedTips,
      @NonNull TextView tvReflective, @NonNull TextView tvSubTitle, @NonNull TextView tvSupportTip,
      @NonNull TextView tvSupportTip2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.inRejectReason = inRejectReason;
    this.ivBlack = ivBlack;
    this.ivBlackClose = ivBlackClose;
    this.ivBlurry = ivBlurry;
    this.ivBlurryClose = ivBlurryClose;
    this.ivIncomplete = ivIncomplete;
    this.ivIncompleteClose = ivIncompleteClose;
    this.ivReflective = ivReflective;
    this.ivReflectiveClose = ivReflectiveClose;
    this.recyclerView = recyclerView;
    this.tvBlack = tvBlack;
    this.tvBlurry = tvBlurry;
    this.tvIncomplete = tvIncomplete;
    this.tvNext = tvNext;
    this.tvNoAcceptedTips = tvNoAcceptedTips;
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

  /**
   * Shortcut with no parent, so the inflated root gets no parent layout params and is left
   * unattached.
   */
  @NonNull
  public static FragmentKycPoiVerificationUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKycPoiVerificationUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent so the inflater can build layout params for the root from it, but always
    // with attachToRoot false. Attaching, when asked, is done by addView below, so the result is
    // always the layout's own root view rather than the parent.
    View root = inflater.inflate(R.layout.fragment_kyc_poi_verification_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind then runs the id lookups, so an inflated layout that lacks any required id fails here
    // with the exception built in bind.
    return bind(root);
  }

  @NonNull
  public static FragmentKycPoiVerificationUploadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so on a break id still holds the id that failed. For
    // example, if ivBlack is absent, the block is left with id equal to R.id.ivBlack and none of
    // the later ids are looked up.
    missingId: {
      id = R.id.inRejectReason;
      // ViewBindings.findChildViewById searches below rootView and yields null when no view
      // carries the id. The casts on the later lookups throw ClassCastException if a view with
      // that id has a different type.
      View inRejectReason = ViewBindings.findChildViewById(rootView, id);
      if (inRejectReason == null) {
        break missingId;
      }
      // Created as soon as its view is found, ahead of the remaining lookups; this is the only
      // field that goes through another class's bind, while all the others are plain casts.
      IncludeKycVerifyRejectReasonBinding binding_inRejectReason = IncludeKycVerifyRejectReasonBinding.bind(inRejectReason);

      id = R.id.ivBlack;
      ImageView ivBlack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBlack == null) {
        break missingId;
      }

      id = R.id.ivBlackClose;
      ImageView ivBlackClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBlackClose == null) {
        break missingId;
      }

      id = R.id.ivBlurry;
      ImageView ivBlurry = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBlurry == null) {
        break missingId;
      }

      id = R.id.ivBlurryClose;
      ImageView ivBlurryClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBlurryClose == null) {
        break missingId;
      }

      id = R.id.ivIncomplete;
      ImageView ivIncomplete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIncomplete == null) {
        break missingId;
      }

      id = R.id.ivIncompleteClose;
      ImageView ivIncompleteClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIncompleteClose == null) {
        break missingId;
      }

      id = R.id.ivReflective;
      ImageView ivReflective = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivReflective == null) {
        break missingId;
      }

      id = R.id.ivReflectiveClose;
      ImageView ivReflectiveClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivReflectiveClose == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvBlack;
      TextView tvBlack = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBlack == null) {
        break missingId;
      }

      id = R.id.tvBlurry;
      TextView tvBlurry = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBlurry == null) {
        break missingId;
      }

      id = R.id.tvIncomplete;
      TextView tvIncomplete = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIncomplete == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvNoAcceptedTips;
      TextView tvNoAcceptedTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoAcceptedTips == null) {
        break missingId;
      }

      id = R.id.tvReflective;
      TextView tvReflective = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReflective == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvSupportTip;
      TextView tvSupportTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSupportTip == null) {
        break missingId;
      }

      id = R.id.tvSupportTip2;
      TextView tvSupportTip2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSupportTip2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The root itself is cast here, so a root
      // that is not a ConstraintLayout fails with ClassCastException only after all the children
      // were found.
      return new FragmentKycPoiVerificationUploadBinding((ConstraintLayout) rootView,
          binding_inRejectReason, ivBlack, ivBlackClose, ivBlurry, ivBlurryClose, ivIncomplete,
          ivIncompleteClose, ivReflective, ivReflectiveClose, recyclerView, tvBlack, tvBlurry,
          tvIncomplete, tvNext, tvNoAcceptedTips, tvReflective, tvSubTitle, tvSupportTip,
          tvSupportTip2, tvTitle);
    }
    // Reached only through a break. getResourceName turns the failing numeric id into its full
    // resource name for the message, for example one ending in id/tvNext if that view was the
    // first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as a NullPointerException, and the message carries the
    // id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
