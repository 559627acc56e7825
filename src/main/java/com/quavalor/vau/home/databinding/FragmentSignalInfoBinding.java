/*
 * Holds direct references to the 25 child views of the fragment_signal_info layout, whose root is
 * a NestedScrollView, so callers avoid repeated lookups. Either inflate overload builds the view
 * tree and hands its root to bind, which looks up each child by ID, stops at the first absent one
 * and throws, and otherwise builds the holder through the private constructor. bind can also wrap
 * a tree inflated elsewhere. Every reference is final and set once, so later changes to the tree,
 * such as inflating the stub, do not update these fields.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implementing ViewBinding lets generic fragment code reach the root through getRoot without
 * knowing this concrete layout.
 */
public final class FragmentSignalInfoBinding implements ViewBinding {
  /**
   * The same object bind received, after a cast; it is reachable only through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A ConstraintLayout Group: changing its visibility changes the visibility of each view it
   * references, so the referenced views are shown or hidden together through this one field.
   */
  @NonNull
  public final Group groupAuth;

  @NonNull
  public final AppCompatImageView ivTelegram;

  @NonNull
  public final AppCompatImageView ivVerifyAlert;

  @NonNull
  public final SkeletonView mSkeletonView;

  /**
   * A ViewStub removes itself from its parent when inflated, so after inflation this field still
   * points to the detached stub, not the new content; keep the View that inflate returns to reach
   * that content.
   */
  @NonNull
  public final ViewStub mVsNoDataScroll;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvAddressTitle;

  @NonNull
  public final AppCompatTextView tvAuthentication;

  @NonNull
  public final AppCompatTextView tvBirthday;

  @NonNull
  public final AppCompatTextView tvBirthdayTitle;

  @NonNull
  public final AppCompatTextView tvEmail;

  @NonNull
  public final AppCompatTextView tvEmailTitle;

  @NonNull
  public final AppCompatTextView tvInfoDescBio;

  @NonNull
  public final AppCompatTextView tvInfoDescEdit;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvNameTitle;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final AppCompatTextView tvPhoneTitle;

  @NonNull
  public final AppCompatTextView tvResidence;

  @NonNull
  public final AppCompatTextView tvResidenceTitle;

  @NonNull
  public final AppCompatTextView tvTelegram;

  @NonNull
  public final AppCompatTextView tvTelegramTitle;

  @NonNull
  public final AppCompatTextView tvUid;

  @NonNull
  public final AppCompatTextView tvUidTitle;

  @NonNull
  public final AppCompatTextView tvVerified;

  /**
   * Private so instances come only from bind, which has already checked that each argument is
   * non-null; the constructor just stores the references.
   */
  private FragmentSignalInfoBinding(@NonNull NestedScrollView rootView, @NonNull Group groupAuth,
      @NonNull AppCompatImageView ivTelegram, @NonNull AppCompatImageView ivVerifyAlert,
      @NonNull SkeletonView mSkeletonView, @NonNull ViewStub mVsNoDataScroll,
      @NonNull AppCompatTextView tvAddress, @NonNull AppCompatTextView tvAddressTitle,
      @NonNull AppCompatTextView tvAuthentication, @NonNull AppCompatTextView tvBirthday,
      @NonNull AppCompatTextView tvBirthdayTitle, @NonNull AppCompatTextView tvEmail,
      @NonNull AppCompatTextView tvEmailTitle, @NonNull AppCompatTextView tvInfoDescBio,
      @NonNull AppCompatTextView tvInfoDescEdit, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvNameTitle, @NonNull AppCompatTextView tvPhone,
      @NonNull AppCompatTextView tvPhoneTitle, @NonNull AppCompatTextView tvResidence,
      @NonNull AppCompatTextView tvResidenceTitle, @NonNull AppCompatTextView tvTelegram,
      @NonNull AppCompatTextView tvTelegramTitle, @NonNull AppCompatTextView tvUid,
      @NonNull AppCompatTextView tvUidTitle, @NonNull AppCompatTextView tvVerified) {
    this.rootView = rootView;
    this.groupAuth = groupAuth;
    this.ivTelegram = ivTelegram;
    this.ivVerifyAlert = ivVerifyAlert;
    this.mSkeletonView = mSkeletonView;
    this.mVsNoDataScroll = mVsNoDataScroll;
    this.tvAddress = tvAddress;
    this.tvAddressTitle = tvAddressTitle;
    this.tvAuthentication = tvAuthentication;
    this.tvBirthday = tvBirthday;
    this.tvBirthdayTitle = tvBirthdayTitle;
    this.tvEmail = tvEmail;
    this.tvEmailTitle = tvEmailTitle;
    this.tvInfoDescBio = tvInfoDescBio;
    this.tvInfoDescEdit = tvInfoDescEdit;
    this.tvName = tvName;
    this.tvNameTitle = tvNameTitle;
    this.tvPhone = tvPhone;
    this.tvPhoneTitle = tvPhoneTitle;
    this.tvResidence = tvResidence;
    this.tvResidenceTitle = tvResidenceTitle;
    this.tvTelegram = tvTelegram;
    this.tvTelegramTitle = tvTelegramTitle;
    this.tvUid = tvUid;
    this.tvUidTitle = tvUidTitle;
    this.tvVerified = tvVerified;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_signal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignalInfoBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its ID can be reported.
    int id;
    missingId: {
      id = R.id.groupAuth;
      // findChildViewById searches the views below rootView and returns null when none has the ID;
      // the result is cast to the declared type, so a view of another type carrying this ID fails
      // with ClassCastException instead.
      Group groupAuth = ViewBindings.findChildViewById(rootView, id);
      if (groupAuth == null) {
        break missingId;
      }

      id = R.id.ivTelegram;
      AppCompatImageView ivTelegram = ViewBindings.findChildViewById(rootView, id);
      if (ivTelegram == null) {
        break missingId;
      }

      id = R.id.ivVerifyAlert;
      AppCompatImageView ivVerifyAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivVerifyAlert == null) {
        break missingId;
      }

      id = R.id.mSkeletonView;
      SkeletonView mSkeletonView = ViewBindings.findChildViewById(rootView, id);
      if (mSkeletonView == null) {
        break missingId;
      }

      id = R.id.mVsNoDataScroll;
      // The stub is a child only until it is inflated, so bind needs a tree in which it has not
      // yet been inflated.
      ViewStub mVsNoDataScroll = ViewBindings.findChildViewById(rootView, id);
      if (mVsNoDataScroll == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      AppCompatTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAddressTitle;
      AppCompatTextView tvAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTitle == null) {
        break missingId;
      }

      id = R.id.tvAuthentication;
      AppCompatTextView tvAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthentication == null) {
        break missingId;
      }

      id = R.id.tvBirthday;
      AppCompatTextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tvBirthdayTitle;
      AppCompatTextView tvBirthdayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayTitle == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      AppCompatTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvEmailTitle;
      AppCompatTextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = R.id.tvInfoDescBio;
      AppCompatTextView tvInfoDescBio = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoDescBio == null) {
        break missingId;
      }

      id = R.id.tvInfoDescEdit;
      AppCompatTextView tvInfoDescEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoDescEdit == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNameTitle;
      AppCompatTextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitle == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      AppCompatTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvPhoneTitle;
      AppCompatTextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      id = R.id.tvResidence;
      AppCompatTextView tvResidence = ViewBindings.findChildViewById(rootView, id);
      if (tvResidence == null) {
        break missingId;
      }

      id = R.id.tvResidenceTitle;
      AppCompatTextView tvResidenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResidenceTitle == null) {
        break missingId;
      }

      id = R.id.tvTelegram;
      AppCompatTextView tvTelegram = ViewBindings.findChildViewById(rootView, id);
      if (tvTelegram == null) {
        break missingId;
      }

      id = R.id.tvTelegramTitle;
      AppCompatTextView tvTelegramTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTelegramTitle == null) {
        break missingId;
      }

      id = R.id.tvUid;
      AppCompatTextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      id = R.id.tvUidTitle;
      AppCompatTextView tvUidTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUidTitle == null) {
        break missingId;
      }

      id = R.id.tvVerified;
      AppCompatTextView tvVerified = ViewBindings.findChildViewById(rootView, id);
      if (tvVerified == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeed; the cast runs last, so a root that is not a
      // NestedScrollView throws ClassCastException only after every child was found.
      return new FragmentSignalInfoBinding((NestedScrollView) rootView, groupAuth, ivTelegram,
          ivVerifyAlert, mSkeletonView, mVsNoDataScroll, tvAddress, tvAddressTitle,
          tvAuthentication, tvBirthday, tvBirthdayTitle, tvEmail, tvEmailTitle, tvInfoDescBio,
          tvInfoDescEdit, tvName, tvNameTitle, tvPhone, tvPhoneTitle, tvResidence,
          tvResidenceTitle, tvTelegram, tvTelegramTitle, tvUid, tvUidTitle, tvVerified);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // the XML name rather than a number; it throws Resources.NotFoundException if rootView's
    // resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException backs the @NonNull contract of the fields: a holder is not built while
    // any reference would be null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
