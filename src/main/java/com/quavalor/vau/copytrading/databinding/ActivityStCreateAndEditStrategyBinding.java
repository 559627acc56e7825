/*
 * Gives typed access to the 36 named views of the activity_st_create_and_edit_strategy layout,
 * including the header title, avatar, two switches, a currency-format edit text and three AuButton
 * views. Callers get an instance from inflate, which builds the tree and calls bind, or from bind
 * on an existing tree. bind looks up each view by ID in the constructor's parameter order. If
 * every lookup succeeds, it passes all of them in one constructor call. The first absent view
 * stops the search and is reported by resource name in a NullPointerException, so every field of
 * an existing instance is non-null.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import com.quavalor.vau.common.widget.copytrading.SACurrencyFormatEditText;
import com.quavalor.vau.copytrading.R;
import com.torrovo.ui.component.AuAvatar;
import com.torrovo.ui.component.AuBadge;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuFontTextView;
import com.torrovo.ui.component.AuSwitch;
import com.torrovo.ui.component.AuTitle;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityStCreateAndEditStrategyBinding implements ViewBinding {
  /**
   * The LinearLayout that bind received, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AuBadge auRedDot;

  @NonNull
  public final SACurrencyFormatEditText etPublicAgentRatio;

  @NonNull
  public final FrameLayout flCopierReviewTitle;

  @NonNull
  public final FrameLayout flSourceAccountTitle;

  @NonNull
  public final FrameLayout flStrategyOffersTitle;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies to every view it
   * references in the layout.
   */
  @NonNull
  public final Group groupAuto;

  /**
   * Like groupAuto, a ConstraintLayout Group whose visibility is applied to the views it
   * references.
   */
  @NonNull
  public final Group groupId;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AuAvatar ivAvatar;

  @NonNull
  public final LinearLayout llSubmit;

  /**
   * Typed AuTitle in this layout, unlike the HeaderBar bound under the same ID name in
   * ActivityMyCopyPublicAgentBinding; each binding casts to its own layout's type.
   */
  @NonNull
  public final AuTitle mHeaderBar;

  @NonNull
  public final AuSwitch mPublicAgentSwitchButton;

  @NonNull
  public final AuSwitch mSwitchButton;

  @NonNull
  public final AuFontTextView tvAutoReview;

  @NonNull
  public final AuFontTextView tvAutoReviewPrompt;

  @NonNull
  public final AuFontTextView tvAutoReviewTitle;

  @NonNull
  public final AuFontTextView tvCopierReviewTitle;

  @NonNull
  public final AuFontTextView tvCreateTips;

  @NonNull
  public final AuFontTextView tvDescription;

  @NonNull
  public final AuFontTextView tvDescriptionTitle;

  @NonNull
  public final AuFontTextView tvID;

  @NonNull
  public final AuFontTextView tvIDTitle;

  @NonNull
  public final AuFontTextView tvName;

  /**
   * Typed AppCompatTextView, unlike the other fields ending in Title, which are AuFontTextView.
   */
  @NonNull
  public final AppCompatTextView tvNameTitle;

  @NonNull
  public final AuFontTextView tvPaymentAccount;

  @NonNull
  public final AuFontTextView tvPaymentAccountTitle;

  @NonNull
  public final AuFontTextView tvPic;

  @NonNull
  public final AuFontTextView tvPublicAgentTitle;

  /**
   * Despite the tv prefix, tvPublish, tvSave and tvUpdate are all AuButton, and bind casts them as
   * such.
   */
  @NonNull
  public final AuButton tvPublish;

  @NonNull
  public final AuButton tvSave;

  @NonNull
  public final AuFontTextView tvSourceAccount;

  @NonNull
  public final AuFontTextView tvSourceAccountTitle;

  @NonNull
  public final AuFontTextView tvStrategyOffers;

  @NonNull
  public final AuFontTextView tvStrategyOffersTitle;

  @NonNull
  public final AuButton tvUpdate;

  /**
   * Declared as plain View, so bind does no cast for it and accepts any view type under this ID.
   */
  @NonNull
  public final View viewAvatar;

  /**
   * Takes the 36 views in the same order as the fields. Many share the AuFontTextView type, so
   * swapping two such arguments in the call from bind still compiles but binds the wrong view to a
   * field.
   */
  private ActivityStCreateAndEditStrategyBinding(@NonNull LinearLayout rootView,
      @NonNull AuBadge auRedDot, @NonNull SACurrencyFormatEditText etPublicAgentRatio,
      @NonNull FrameLayout flCopierReviewTitle, @NonNull FrameLayout flSourceAccountTitle,
      @NonNull FrameLayout flStrategyOffersTitle, @NonNull Group groupAuto,
      @NonNull Group groupId, @NonNull AppCompatImageView ivArrow, @NonNull AuAvatar ivAvatar,
      @NonNull LinearLayout llSubmit, @NonNull AuTitle mHeaderBar,
      @NonNull AuSwitch mPublicAgentSwitchButton, @NonNull AuSwitch mSwitchButton,
      @NonNull AuFontTextView tvAutoReview, @NonNull AuFontTextView tvAutoReviewPrompt,
      @NonNull AuFontTextView tvAutoReviewTitle, @NonNull AuFontTextView tvCopierReviewTitle,
      @NonNull AuFontTextView tvCreateTips, @NonNull AuFontTextView tvDescription,
      @NonNull AuFontTextView tvDescriptionTitle, @NonNull AuFontTextView tvID,
      @NonNull AuFontTextView tvIDTitle, @NonNull AuFontTextView tvName,
      @NonNull AppCompatTextView tvNameTitle, @NonNull AuFontTextView tvPaymentAccount,
      @NonNull AuFontTextView tvPaymentAccountTitle, @NonNull AuFontTextView tvPic,
      @NonNull AuFontTextView tvPublicAgentTitle, @NonNull AuButton tvPublish,
      @NonNull AuButton tvSave, @NonNull AuFontTextView tvSourceAccount,
      @NonNull AuFontTextView tvSourceAccountTitle, @NonNull AuFontTextView tvStrategyOffers,
      @NonNull AuFontTextView tvStrategyOffersTitle, @NonNull AuButton tvUpdate,
      @NonNull View viewAvatar) {
    // Stores each reference as given with no checks, because bind has already ruled out nulls
    // before calling.
    this.rootView = rootView;
    this.auRedDot = auRedDot;
    this.etPublicAgentRatio = etPublicAgentRatio;
    this.flCopierReviewTitle = flCopierReviewTitle;
    this.flSourceAccountTitle = flSourceAccountTitle;
    this.flStrategyOffersTitle = flStrategyOffersTitle;
    this.groupAuto = groupAuto;
    this.groupId = groupId;
    this.ivArrow = ivArrow;
    this.ivAvatar = ivAvatar;
    this.llSubmit = llSubmit;
    this.mHeaderBar = mHeaderBar;
    this.mPublicAgentSwitchButton = mPublicAgentSwitchButton;
    this.mSwitchButton = mSwitchButton;
    this.tvAutoReview = tvAutoReview;
    this.tvAutoReviewPrompt = tvAutoReviewPrompt;
    this.tvAutoReviewTitle = tvAutoReviewTitle;
    this.tvCopierReviewTitle = tvCopierReviewTitle;
    this.tvCreateTips = tvCreateTips;
    this.tvDescription = tvDescription;
    this.tvDescriptionTitle = tvDescriptionTitle;
    this.tvID = tvID;
    this.tvIDTitle = tvIDTitle;
    this.tvName = tvName;
    this.tvNameTitle = tvNameTitle;
    this.tvPaymentAccount = tvPaymentAccount;
    this.tvPaymentAccountTitle = tvPaymentAccountTitle;
    this.tvPic = tvPic;
    this.tvPublicAgentTitle = tvPublicAgentTitle;
    this.tvPublish = tvPublish;
    this.tvSave = tvSave;
    this.tvSourceAccount = tvSourceAccount;
    this.tvSourceAccountTitle = tvSourceAccountTitle;
    this.tvStrategyOffers = tvStrategyOffers;
    this.tvStrategyOffersTitle = tvStrategyOffersTitle;
    this.tvUpdate = tvUpdate;
    this.viewAvatar = viewAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout instance stored at construction.
    return rootView;
  }

  @NonNull
  public static ActivityStCreateAndEditStrategyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStCreateAndEditStrategyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the parent only supplies layout params during
    // inflation.
    View root = inflater.inflate(R.layout.activity_st_create_and_edit_strategy, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStCreateAndEditStrategyBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID so the error below can name it.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after any break it holds the ID of the lookup that
      // failed.
      id = R.id.auRedDot;
      // findChildViewById searches the views under rootView and returns null when none has this
      // ID. If the found view is of another type, the cast throws ClassCastException, which the
      // null check does not catch.
      AuBadge auRedDot = (AuBadge) ViewBindings.findChildViewById(rootView, id);
      if (auRedDot == null) {
        break missingId;
      }

      id = R.id.etPublicAgentRatio;
      // The layout must declare SACurrencyFormatEditText, or a subclass of it, under
      // etPublicAgentRatio for this cast to pass.
      SACurrencyFormatEditText etPublicAgentRatio = (SACurrencyFormatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etPublicAgentRatio == null) {
        break missingId;
      }

      id = R.id.flCopierReviewTitle;
      FrameLayout flCopierReviewTitle = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flCopierReviewTitle == null) {
        break missingId;
      }

      id = R.id.flSourceAccountTitle;
      FrameLayout flSourceAccountTitle = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flSourceAccountTitle == null) {
        break missingId;
      }

      id = R.id.flStrategyOffersTitle;
      FrameLayout flStrategyOffersTitle = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flStrategyOffersTitle == null) {
        break missingId;
      }

      id = R.id.groupAuto;
      // Groups are found by ID like any other child, so a layout without groupAuto stops binding
      // here even though the Group draws nothing.
      Group groupAuto = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupAuto == null) {
        break missingId;
      }

      id = R.id.groupId;
      Group groupId = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupId == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      // ivAvatar is an AuAvatar, while viewAvatar, looked up last, is an uncast View; they are
      // separate IDs.
      AuAvatar ivAvatar = (AuAvatar) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.llSubmit;
      LinearLayout llSubmit = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSubmit == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      AuTitle mHeaderBar = (AuTitle) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.mPublicAgentSwitchButton;
      AuSwitch mPublicAgentSwitchButton = (AuSwitch) ViewBindings.findChildViewById(rootView, id);
      if (mPublicAgentSwitchButton == null) {
        break missingId;
      }

      id = R.id.mSwitchButton;
      // mSwitchButton and mPublicAgentSwitchButton are both AuSwitch and differ only by ID, so the
      // compiler cannot catch them being swapped in the constructor call.
      AuSwitch mSwitchButton = (AuSwitch) ViewBindings.findChildViewById(rootView, id);
      if (mSwitchButton == null) {
        break missingId;
      }

      id = R.id.tvAutoReview;
      AuFontTextView tvAutoReview = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAutoReview == null) {
        break missingId;
      }

      id = R.id.tvAutoReviewPrompt;
      AuFontTextView tvAutoReviewPrompt = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAutoReviewPrompt == null) {
        break missingId;
      }

      id = R.id.tvAutoReviewTitle;
      AuFontTextView tvAutoReviewTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAutoReviewTitle == null) {
        break missingId;
      }

      id = R.id.tvCopierReviewTitle;
      AuFontTextView tvCopierReviewTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCopierReviewTitle == null) {
        break missingId;
      }

      id = R.id.tvCreateTips;
      AuFontTextView tvCreateTips = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTips == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AuFontTextView tvDescription = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDescriptionTitle;
      AuFontTextView tvDescriptionTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.tvID;
      AuFontTextView tvID = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvID == null) {
        break missingId;
      }

      id = R.id.tvIDTitle;
      AuFontTextView tvIDTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIDTitle == null) {
        break missingId;
      }

      id = R.id.tvName;
      AuFontTextView tvName = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNameTitle;
      // Cast to AppCompatTextView to match the field; changing this view's class in the layout
      // requires changing both the field and this cast.
      AppCompatTextView tvNameTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitle == null) {
        break missingId;
      }

      id = R.id.tvPaymentAccount;
      AuFontTextView tvPaymentAccount = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentAccount == null) {
        break missingId;
      }

      id = R.id.tvPaymentAccountTitle;
      AuFontTextView tvPaymentAccountTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentAccountTitle == null) {
        break missingId;
      }

      id = R.id.tvPic;
      AuFontTextView tvPic = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPic == null) {
        break missingId;
      }

      id = R.id.tvPublicAgentTitle;
      AuFontTextView tvPublicAgentTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPublicAgentTitle == null) {
        break missingId;
      }

      id = R.id.tvPublish;
      // First of the three AuButton lookups; tvSave and tvUpdate follow in the same field order.
      AuButton tvPublish = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tvSave;
      AuButton tvSave = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvSourceAccount;
      AuFontTextView tvSourceAccount = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSourceAccount == null) {
        break missingId;
      }

      id = R.id.tvSourceAccountTitle;
      AuFontTextView tvSourceAccountTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSourceAccountTitle == null) {
        break missingId;
      }

      id = R.id.tvStrategyOffers;
      AuFontTextView tvStrategyOffers = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStrategyOffers == null) {
        break missingId;
      }

      id = R.id.tvStrategyOffersTitle;
      AuFontTextView tvStrategyOffersTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStrategyOffersTitle == null) {
        break missingId;
      }

      id = R.id.tvUpdate;
      AuButton tvUpdate = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.viewAvatar;
      // With no cast, this lookup fails only when the ID is absent, never because of the view's
      // type.
      View viewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (viewAvatar == null) {
        break missingId;
      }

      // Reached only after all 36 lookups return non-null. The root cast requires the layout's
      // root to be a LinearLayout, otherwise it throws ClassCastException.
      return new ActivityStCreateAndEditStrategyBinding((LinearLayout) rootView, auRedDot,
          etPublicAgentRatio, flCopierReviewTitle, flSourceAccountTitle, flStrategyOffersTitle,
          groupAuto, groupId, ivArrow, ivAvatar, llSubmit, mHeaderBar, mPublicAgentSwitchButton,
          mSwitchButton, tvAutoReview, tvAutoReviewPrompt, tvAutoReviewTitle, tvCopierReviewTitle,
          tvCreateTips, tvDescription, tvDescriptionTitle, tvID, tvIDTitle, tvName, tvNameTitle,
          tvPaymentAccount, tvPaymentAccountTitle, tvPic, tvPublicAgentTitle, tvPublish, tvSave,
          tvSourceAccount, tvSourceAccountTitle, tvStrategyOffers, tvStrategyOffersTitle, tvUpdate,
          viewAvatar);
    }
    // Example: if every view through tvStrategyOffersTitle exists but tvUpdate does not, id still
    // holds R.id.tvUpdate after the break, so the message ends with id/tvUpdate. viewAvatar is
    // then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
