/*
 * Holds typed references to the twenty-three views of the card-opening guide layout under a
 * ConstraintLayout root, so callers use fields instead of looking views up by id. Either inflate
 * overload builds the layout and passes its root to bind. bind looks up each id in a fixed order
 * and either returns a binding with every field filled or throws, naming the first id it could not
 * find. Every field is final and set once in the private constructor, and bind is the only code
 * that calls it.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.base.ui.widget.DashSpanTextView;
import com.quavalor.vau.wallet.R;
import com.quavalor.vau.wallet.card.widget.AnimationVideoView;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuCheckBox;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCardOpenGuideBinding implements ViewBinding {
  /**
   * The root handed to bind, kept private and exposed only through getRoot as ViewBinding
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimationVideoView animationVideo;

  @NonNull
  public final AuCheckBox cbAgreement;

  @NonNull
  public final ConstraintLayout clBottomContainer;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * A ConstraintLayout Group, so setting its visibility applies to the views it references rather
   * than to children of its own.
   */
  @NonNull
  public final Group gpAgreement;

  /**
   * ivSplit1, ivSplit2 and viewVerticalSplit are declared as plain View, so they are stored
   * without a cast and offer only View methods.
   */
  @NonNull
  public final View ivSplit1;

  @NonNull
  public final View ivSplit2;

  @NonNull
  public final LinearLayout llRewardsContainer;

  @NonNull
  public final LinearLayout llSignatureContainer;

  @NonNull
  public final SkeletonView mSkeletonView;

  @NonNull
  public final NestedScrollView nslContainer;

  @NonNull
  public final RecyclerView rvPermissionBenefits;

  @NonNull
  public final DashSpanTextView tvAgreement;

  @NonNull
  public final AppCompatTextView tvCardDesc;

  @NonNull
  public final TextView tvCurrencyDesc;

  @NonNull
  public final AppCompatTextView tvCurrencyTitle;

  @NonNull
  public final TextView tvFreeDesc;

  @NonNull
  public final AppCompatTextView tvFreeTitle;

  @NonNull
  public final TextView tvHeaderCardDesc;

  @NonNull
  public final AuButton tvNext;

  @NonNull
  public final TextView tvSplitTips;

  @NonNull
  public final TextView tvTipsDesc;

  @NonNull
  public final View viewVerticalSplit;

  private FragmentCardOpenGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimationVideoView animationVideo, @NonNull AuCheckBox cbAgreement,
      @NonNull ConstraintLayout clBottomContainer, @NonNull ConstraintLayout clContent,
      @NonNull Group gpAgreement, @NonNull View ivSplit1, @NonNull View ivSplit2,
      @NonNull LinearLayout llRewardsContainer, @NonNull LinearLayout llSignatureContainer,
      @NonNull SkeletonView mSkeletonView, @NonNull NestedScrollView nslContainer,
      @NonNull RecyclerView rvPermissionBenefits, @NonNull DashSpanTextView tvAgreement,
      @NonNull AppCompatTextView tvCardDesc, @NonNull TextView tvCurrencyDesc,
      @NonNull AppCompatTextView tvCurrencyTitle, @NonNull TextView tvFreeDesc,
      @NonNull AppCompatTextView tvFreeTitle, @NonNull TextView tvHeaderCardDesc,
      @NonNull AuButton tvNext, @NonNull TextView tvSplitTips, @NonNull TextView tvTipsDesc,
      @NonNull View viewVerticalSplit) {
    this.rootView = rootView;
    this.animationVideo = animationVideo;
    this.cbAgreement = cbAgreement;
    this.clBottomContainer = clBottomContainer;
    this.clContent = clContent;
    this.gpAgreement = gpAgreement;
    this.ivSplit1 = ivSplit1;
    this.ivSplit2 = ivSplit2;
    this.llRewardsContainer = llRewardsContainer;
    this.llSignatureContainer = llSignatureContainer;
    this.mSkeletonView = mSkeletonView;
    this.nslContainer = nslContainer;
    this.rvPermissionBenefits = rvPermissionBenefits;
    this.tvAgreement = tvAgreement;
    this.tvCardDesc = tvCardDesc;
    this.tvCurrencyDesc = tvCurrencyDesc;
    this.tvCurrencyTitle = tvCurrencyTitle;
    this.tvFreeDesc = tvFreeDesc;
    this.tvFreeTitle = tvFreeTitle;
    this.tvHeaderCardDesc = tvHeaderCardDesc;
    this.tvNext = tvNext;
    this.tvSplitTips = tvSplitTips;
    this.tvTipsDesc = tvTipsDesc;
    this.viewVerticalSplit = viewVerticalSplit;
  }

  /**
   * Returns the same ConstraintLayout instance on every call; this is the view to place into a
   * hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent
   * until something adds it to one.
   */
  @NonNull
  public static FragmentCardOpenGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent true needs a non-null parent, because parent.addView is called
   * directly and a null parent throws NullPointerException there.
   */
  @NonNull
  public static FragmentCardOpenGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed, with attach set to false, so the inflater can build layout
    // params for the root while attaching is left to the addView below.
    View root = inflater.inflate(R.layout.fragment_card_open_guide, parent, false);
    // Adding here instead of through the inflater keeps root equal to the layout's own root. If
    // the inflater attached, it would return the parent, and bind would then search and cast the
    // wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view still throws after the root has been added
    // to parent.
    return bind(root);
  }

  /**
   * Each id is resolved and cast to its declared type in the same order as the fields. A view that
   * exists but has the wrong class throws ClassCastException at its cast. A root that is not a
   * ConstraintLayout fails only at the final cast, after every lookup has succeeded.
   */
  @NonNull
  public static FragmentCardOpenGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is written before each lookup so that on a break it still holds the id that failed;
      // assigning it after the lookup would report the previous view instead.
      id = R.id.animationVideo;
      AnimationVideoView animationVideo = (AnimationVideoView) ViewBindings.findChildViewById(rootView, id);
      if (animationVideo == null) {
        break missingId;
      }

      // Example: if animationVideo is found but cbAgreement is absent, this lookup returns null,
      // id stays R.id.cbAgreement, and the thrown message ends with that id's resource name.
      id = R.id.cbAgreement;
      AuCheckBox cbAgreement = (AuCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.clBottomContainer;
      ConstraintLayout clBottomContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBottomContainer == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.gpAgreement;
      Group gpAgreement = (Group) ViewBindings.findChildViewById(rootView, id);
      if (gpAgreement == null) {
        break missingId;
      }

      id = R.id.ivSplit1;
      // No cast is needed here because the field type is View.
      View ivSplit1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSplit1 == null) {
        break missingId;
      }

      id = R.id.ivSplit2;
      View ivSplit2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSplit2 == null) {
        break missingId;
      }

      id = R.id.llRewardsContainer;
      LinearLayout llRewardsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRewardsContainer == null) {
        break missingId;
      }

      id = R.id.llSignatureContainer;
      LinearLayout llSignatureContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSignatureContainer == null) {
        break missingId;
      }

      id = R.id.mSkeletonView;
      SkeletonView mSkeletonView = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (mSkeletonView == null) {
        break missingId;
      }

      id = R.id.nslContainer;
      NestedScrollView nslContainer = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nslContainer == null) {
        break missingId;
      }

      id = R.id.rvPermissionBenefits;
      RecyclerView rvPermissionBenefits = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPermissionBenefits == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      DashSpanTextView tvAgreement = (DashSpanTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvCardDesc;
      AppCompatTextView tvCardDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCardDesc == null) {
        break missingId;
      }

      id = R.id.tvCurrencyDesc;
      TextView tvCurrencyDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyDesc == null) {
        break missingId;
      }

      id = R.id.tvCurrencyTitle;
      AppCompatTextView tvCurrencyTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyTitle == null) {
        break missingId;
      }

      id = R.id.tvFreeDesc;
      TextView tvFreeDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFreeDesc == null) {
        break missingId;
      }

      id = R.id.tvFreeTitle;
      AppCompatTextView tvFreeTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTitle == null) {
        break missingId;
      }

      id = R.id.tvHeaderCardDesc;
      TextView tvHeaderCardDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderCardDesc == null) {
        break missingId;
      }

      id = R.id.tvNext;
      AuButton tvNext = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvSplitTips;
      TextView tvSplitTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSplitTips == null) {
        break missingId;
      }

      id = R.id.tvTipsDesc;
      TextView tvTipsDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipsDesc == null) {
        break missingId;
      }

      id = R.id.viewVerticalSplit;
      View viewVerticalSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewVerticalSplit == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned non-null.
      return new FragmentCardOpenGuideBinding((ConstraintLayout) rootView, animationVideo,
          cbAgreement, clBottomContainer, clContent, gpAgreement, ivSplit1, ivSplit2,
          llRewardsContainer, llSignatureContainer, mSkeletonView, nslContainer, rvPermissionBenefits,
          tvAgreement, tvCardDesc, tvCurrencyDesc, tvCurrencyTitle, tvFreeDesc, tvFreeTitle,
          tvHeaderCardDesc, tvNext, tvSplitTips, tvTipsDesc, viewVerticalSplit);
    }
    // getResourceName turns the integer id into its full name, of the form package:id/entry, for
    // the message; it throws Resources.NotFoundException if rootView's resources do not know the
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    // Not caught here, so a layout without any one required view fails when bind runs rather than
    // later, when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
