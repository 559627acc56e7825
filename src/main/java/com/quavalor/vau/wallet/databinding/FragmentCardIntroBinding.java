/*
 * Gives typed access to the views of the fragment_card_intro layout, so callers can reach them
 * without repeated lookups. A caller either uses one of the inflate methods, which inflate the
 * layout and hand the new root to bind, or passes a root it already holds straight to bind. bind
 * looks up each required id under that root in a fixed order and casts each result to its declared
 * type. It calls the private constructor only when every lookup has returned a view. The first
 * absent id ends the search with a NullPointerException that names that id's resource. The
 * instance holds no mutable state, because every reference is set once in the constructor and
 * never reassigned.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.quavalor.vau.wallet.R;
import com.quavalor.vau.wallet.card.widget.AnimationVideoView;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds direct references to the views under a root such as the one inflated from
 * R.layout.fragment_card_intro. Every public field is final and non-null because bind only
 * constructs an instance once all required views are found. The constructor is private, so bind is
 * the only way to obtain one.
 */
public final class FragmentCardIntroBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Unlike the public fields, it holds the view
   * handed to bind itself, not a view found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the first id bind looks up. The view at this id must be an AnimationVideoView or a
   * subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final AnimationVideoView animationVideo;

  /**
   * Typed as the imported AuButton component, so the layout must put that class or a subclass at
   * this id for the cast in bind to succeed.
   */
  @NonNull
  public final AuButton auBtnNext;

  @NonNull
  public final ConstraintLayout clStepsContainer;

  @NonNull
  public final ConstraintLayout cvHeroCard;

  @NonNull
  public final ConstraintLayout cvSecurityCard1;

  @NonNull
  public final ConstraintLayout cvSecurityCard2;

  @NonNull
  public final ConstraintLayout cvSecurityCard3;

  @NonNull
  public final ImageView ivBonusIcon;

  @NonNull
  public final ImageView ivCashbackIcon;

  @NonNull
  public final ImageView ivHeroCardImage;

  @NonNull
  public final ImageView ivSecurityIcon1;

  @NonNull
  public final ImageView ivSecurityIcon2;

  @NonNull
  public final ImageView ivSecurityIcon3;

  /**
   * Declared as ConstraintLayout, so the view with this id must be one for the cast in bind to
   * succeed.
   */
  @NonNull
  public final ConstraintLayout llBenefitsContainer;

  @NonNull
  public final LinearLayout llRewardsContainer;

  @NonNull
  public final LinearLayout llSignatureContainer;

  @NonNull
  public final NestedScrollView nslContainer;

  @NonNull
  public final TextView tvBenefitsSubtitle;

  @NonNull
  public final TextView tvBenefitsTitle;

  @NonNull
  public final TextView tvBonusTitle;

  @NonNull
  public final TextView tvCardDesc;

  @NonNull
  public final TextView tvCashbackTitle;

  @NonNull
  public final TextView tvCurrencyDesc;

  /**
   * One of two text fields typed as AppCompatTextView rather than TextView. bind casts to that
   * narrower type, so the layout must place an AppCompatTextView or a subclass here.
   */
  @NonNull
  public final AppCompatTextView tvCurrencyTitle;

  @NonNull
  public final TextView tvFreeDesc;

  /**
   * Like tvCurrencyTitle, this is cast to AppCompatTextView; a plain TextView at this id would
   * fail the cast even though the view is present.
   */
  @NonNull
  public final AppCompatTextView tvFreeTitle;

  @NonNull
  public final TextView tvHeaderCardDesc;

  @NonNull
  public final TextView tvHeroDescription;

  @NonNull
  public final TextView tvHeroTitle;

  @NonNull
  public final TextView tvProtectionDescription;

  @NonNull
  public final TextView tvProtectionTitle;

  @NonNull
  public final TextView tvSecurityDesc1;

  @NonNull
  public final TextView tvSecurityDesc2;

  @NonNull
  public final TextView tvSecurityDesc3;

  @NonNull
  public final TextView tvStep1Description;

  @NonNull
  public final TextView tvStep1Title;

  @NonNull
  public final TextView tvStep2Description;

  @NonNull
  public final TextView tvStep2Title;

  @NonNull
  public final TextView tvStep3Description;

  @NonNull
  public final TextView tvStep3Title;

  @NonNull
  public final TextView tvStepsTitle;

  /**
   * This field and the View fields after it come back from the lookup with no cast, so any view
   * class satisfies them; bind checks only that they are present.
   */
  @NonNull
  public final View viewBenefitsLine1;

  @NonNull
  public final View viewBenefitsLine2;

  @NonNull
  public final View viewTimelineDot1;

  @NonNull
  public final View viewTimelineDot2;

  @NonNull
  public final View viewTimelineDot3;

  @NonNull
  public final View viewTimelineLine1;

  @NonNull
  public final View viewTimelineLine2;

  @NonNull
  public final View viewVerticalSplit;

  /**
   * Stores each reference as given and performs no checks of its own. The non-null promise of the
   * fields rests entirely on bind having tested every value before making this call.
   */
  private FragmentCardIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimationVideoView animationVideo, @NonNull AuButton auBtnNext,
      @NonNull ConstraintLayout clStepsContainer, @NonNull ConstraintLayout cvHeroCard,
      @NonNull ConstraintLayout cvSecurityCard1, @NonNull ConstraintLayout cvSecurityCard2,
      @NonNull ConstraintLayout cvSecurityCard3, @NonNull ImageView ivBonusIcon,
      @NonNull ImageView ivCashbackIcon, @NonNull ImageView ivHeroCardImage,
      @NonNull ImageView ivSecurityIcon1, @NonNull ImageView ivSecurityIcon2,
      @NonNull ImageView ivSecurityIcon3, @NonNull ConstraintLayout llBenefitsContainer,
      @NonNull LinearLayout llRewardsContainer, @NonNull LinearLayout llSignatureContainer,
      @NonNull NestedScrollView nslContainer, @NonNull TextView tvBenefitsSubtitle,
      @NonNull TextView tvBenefitsTitle, @NonNull TextView tvBonusTitle,
      @NonNull TextView tvCardDesc, @NonNull TextView tvCashbackTitle,
      @NonNull TextView tvCurrencyDesc, @NonNull AppCompatTextView tvCurrencyTitle,
      @NonNull TextView tvFreeDesc, @NonNull AppCompatTextView tvFreeTitle,
      @NonNull TextView tvHeaderCardDesc, @NonNull TextView tvHeroDescription,
      @NonNull TextView tvHeroTitle, @NonNull TextView tvProtectionDescription,
      @NonNull TextView tvProtectionTitle, @NonNull TextView tvSecurityDesc1,
      @NonNull TextView tvSecurityDesc2, @NonNull TextView tvSecurityDesc3,
      @NonNull TextView tvStep1Description, @NonNull TextView tvStep1Title,
      @NonNull TextView tvStep2Description, @NonNull TextView tvStep2Title,
      @NonNull TextView tvStep3Description, @NonNull TextView tvStep3Title,
      @NonNull TextView tvStepsTitle, @NonNull View viewBenefitsLine1,
      @NonNull View viewBenefitsLine2, @NonNull View viewTimelineDot1,
      @NonNull View viewTimelineDot2, @NonNull View viewTimelineDot3,
      @NonNull View viewTimelineLine1, @NonNull View viewTimelineLine2,
      @NonNull View viewVerticalSplit) {
    // Parameter order must match the argument order at the single call in bind. Many neighbouring
    // parameters share a type, so a swapped pair would still compile and would bind the wrong view
    // to a field.
    this.rootView = rootView;
    this.animationVideo = animationVideo;
    this.auBtnNext = auBtnNext;
    this.clStepsContainer = clStepsContainer;
    this.cvHeroCard = cvHeroCard;
    this.cvSecurityCard1 = cvSecurityCard1;
    this.cvSecurityCard2 = cvSecurityCard2;
    this.cvSecurityCard3 = cvSecurityCard3;
    this.ivBonusIcon = ivBonusIcon;
    this.ivCashbackIcon = ivCashbackIcon;
    this.ivHeroCardImage = ivHeroCardImage;
    this.ivSecurityIcon1 = ivSecurityIcon1;
    this.ivSecurityIcon2 = ivSecurityIcon2;
    this.ivSecurityIcon3 = ivSecurityIcon3;
    this.llBenefitsContainer = llBenefitsContainer;
    this.llRewardsContainer = llRewardsContainer;
    this.llSignatureContainer = llSignatureContainer;
    this.nslContainer = nslContainer;
    this.tvBenefitsSubtitle = tvBenefitsSubtitle;
    this.tvBenefitsTitle = tvBenefitsTitle;
    this.tvBonusTitle = tvBonusTitle;
    this.tvCardDesc = tvCardDesc;
    this.tvCashbackTitle = tvCashbackTitle;
    this.tvCurrencyDesc = tvCurrencyDesc;
    this.tvCurrencyTitle = tvCurrencyTitle;
    this.tvFreeDesc = tvFreeDesc;
    this.tvFreeTitle = tvFreeTitle;
    this.tvHeaderCardDesc = tvHeaderCardDesc;
    this.tvHeroDescription = tvHeroDescription;
    this.tvHeroTitle = tvHeroTitle;
    this.tvProtectionDescription = tvProtectionDescription;
    this.tvProtectionTitle = tvProtectionTitle;
    this.tvSecurityDesc1 = tvSecurityDesc1;
    this.tvSecurityDesc2 = tvSecurityDesc2;
    this.tvSecurityDesc3 = tvSecurityDesc3;
    this.tvStep1Description = tvStep1Description;
    this.tvStep1Title = tvStep1Title;
    this.tvStep2Description = tvStep2Description;
    this.tvStep2Title = tvStep2Title;
    this.tvStep3Description = tvStep3Description;
    this.tvStep3Title = tvStep3Title;
    this.tvStepsTitle = tvStepsTitle;
    this.viewBenefitsLine1 = viewBenefitsLine1;
    this.viewBenefitsLine2 = viewBenefitsLine2;
    this.viewTimelineDot1 = viewTimelineDot1;
    this.viewTimelineDot2 = viewTimelineDot2;
    this.viewTimelineDot3 = viewTimelineDot3;
    this.viewTimelineLine1 = viewTimelineLine1;
    this.viewTimelineLine2 = viewTimelineLine2;
    this.viewVerticalSplit = viewVerticalSplit;
  }

  /**
   * Returns the view that was given to bind, which is the top of the layout rather than any of the
   * child fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The cast to ConstraintLayout already happened in bind, so no check is needed here.
    return rootView;
  }

  /**
   * Shortcut with no parent: the root gets no layout params from a parent and is not attached
   * anywhere, leaving the caller to add it where needed.
   */
  @NonNull
  public static FragmentCardIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_card_intro and binds it. Precondition: parent must be non-null whenever
   * attachToParent is true, because the attach step calls addView on it.
   */
  @NonNull
  public static FragmentCardIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
    // from the parent while leaving the root detached. As a result, the View returned here is the
    // layout root itself and not the parent.
    View root = inflater.inflate(R.layout.fragment_card_intro, parent, false);
    // Attaching by hand after inflation keeps the layout root, not the parent, as the value passed
    // to bind, which needs the layout's top view.
    if (attachToParent) {
      parent.addView(root);
    }
    // If the freshly inflated layout lacks any required id, the failure surfaces here as the
    // NullPointerException thrown by bind.
    return bind(root);
  }

  /**
   * Accepts any root that already holds this layout, whether it was inflated above or obtained
   * elsewhere. The labeled block gives one exit for every failure: each null check jumps past the
   * return to the throw at the end, and id still holds the id that was not found.
   */
  @NonNull
  public static FragmentCardIntroBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives a break and tells the error
    // path which lookup failed.
    int id;
    missingId: {
      // Each step sets id before its lookup, so if the step fails, id already names it.
      // ViewBindings.findChildViewById searches beneath rootView and skips rootView itself.
      id = R.id.animationVideo;
      AnimationVideoView animationVideo = (AnimationVideoView) ViewBindings.findChildViewById(rootView, id);
      if (animationVideo == null) {
        break missingId;
      }

      id = R.id.auBtnNext;
      AuButton auBtnNext = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (auBtnNext == null) {
        break missingId;
      }

      id = R.id.clStepsContainer;
      ConstraintLayout clStepsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clStepsContainer == null) {
        break missingId;
      }

      id = R.id.cvHeroCard;
      ConstraintLayout cvHeroCard = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cvHeroCard == null) {
        break missingId;
      }

      id = R.id.cvSecurityCard1;
      ConstraintLayout cvSecurityCard1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cvSecurityCard1 == null) {
        break missingId;
      }

      id = R.id.cvSecurityCard2;
      ConstraintLayout cvSecurityCard2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cvSecurityCard2 == null) {
        break missingId;
      }

      id = R.id.cvSecurityCard3;
      ConstraintLayout cvSecurityCard3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cvSecurityCard3 == null) {
        break missingId;
      }

      id = R.id.ivBonusIcon;
      ImageView ivBonusIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      // Worked example: suppose the layout lacks ivBonusIcon but has every earlier id. The seven
      // lookups above succeed, id becomes R.id.ivBonusIcon, and this check breaks out. The
      // exception then reads "Missing required view with ID: " followed by that id's resource
      // name.
      if (ivBonusIcon == null) {
        break missingId;
      }

      id = R.id.ivCashbackIcon;
      ImageView ivCashbackIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCashbackIcon == null) {
        break missingId;
      }

      id = R.id.ivHeroCardImage;
      ImageView ivHeroCardImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHeroCardImage == null) {
        break missingId;
      }

      id = R.id.ivSecurityIcon1;
      ImageView ivSecurityIcon1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSecurityIcon1 == null) {
        break missingId;
      }

      id = R.id.ivSecurityIcon2;
      ImageView ivSecurityIcon2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSecurityIcon2 == null) {
        break missingId;
      }

      id = R.id.ivSecurityIcon3;
      ImageView ivSecurityIcon3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSecurityIcon3 == null) {
        break missingId;
      }

      id = R.id.llBenefitsContainer;
      // A view found with this id but of another class is not treated as missing. Here the cast
      // throws ClassCastException before the null check runs.
      ConstraintLayout llBenefitsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBenefitsContainer == null) {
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

      id = R.id.nslContainer;
      // The scroll container is looked up like any other child; the ids found after it may sit
      // inside it, because the search covers all descendants of rootView.
      NestedScrollView nslContainer = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nslContainer == null) {
        break missingId;
      }

      id = R.id.tvBenefitsSubtitle;
      TextView tvBenefitsSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitsSubtitle == null) {
        break missingId;
      }

      id = R.id.tvBenefitsTitle;
      TextView tvBenefitsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitsTitle == null) {
        break missingId;
      }

      id = R.id.tvBonusTitle;
      TextView tvBonusTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBonusTitle == null) {
        break missingId;
      }

      id = R.id.tvCardDesc;
      TextView tvCardDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCardDesc == null) {
        break missingId;
      }

      id = R.id.tvCashbackTitle;
      TextView tvCashbackTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCashbackTitle == null) {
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

      id = R.id.tvHeroDescription;
      TextView tvHeroDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeroDescription == null) {
        break missingId;
      }

      id = R.id.tvHeroTitle;
      TextView tvHeroTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeroTitle == null) {
        break missingId;
      }

      id = R.id.tvProtectionDescription;
      TextView tvProtectionDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProtectionDescription == null) {
        break missingId;
      }

      id = R.id.tvProtectionTitle;
      TextView tvProtectionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProtectionTitle == null) {
        break missingId;
      }

      id = R.id.tvSecurityDesc1;
      TextView tvSecurityDesc1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityDesc1 == null) {
        break missingId;
      }

      id = R.id.tvSecurityDesc2;
      TextView tvSecurityDesc2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityDesc2 == null) {
        break missingId;
      }

      id = R.id.tvSecurityDesc3;
      TextView tvSecurityDesc3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityDesc3 == null) {
        break missingId;
      }

      id = R.id.tvStep1Description;
      TextView tvStep1Description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStep1Description == null) {
        break missingId;
      }

      id = R.id.tvStep1Title;
      TextView tvStep1Title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStep1Title == null) {
        break missingId;
      }

      id = R.id.tvStep2Description;
      TextView tvStep2Description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStep2Description == null) {
        break missingId;
      }

      id = R.id.tvStep2Title;
      TextView tvStep2Title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStep2Title == null) {
        break missingId;
      }

      id = R.id.tvStep3Description;
      TextView tvStep3Description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStep3Description == null) {
        break missingId;
      }

      id = R.id.tvStep3Title;
      TextView tvStep3Title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStep3Title == null) {
        break missingId;
      }

      id = R.id.tvStepsTitle;
      TextView tvStepsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStepsTitle == null) {
        break missingId;
      }

      // From here on the lookups return plain View values. For each of these steps, absence is the
      // only failure, and the same break handles it.
      id = R.id.viewBenefitsLine1;
      View viewBenefitsLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewBenefitsLine1 == null) {
        break missingId;
      }

      id = R.id.viewBenefitsLine2;
      View viewBenefitsLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewBenefitsLine2 == null) {
        break missingId;
      }

      id = R.id.viewTimelineDot1;
      View viewTimelineDot1 = ViewBindings.findChildViewById(rootView, id);
      if (viewTimelineDot1 == null) {
        break missingId;
      }

      id = R.id.viewTimelineDot2;
      View viewTimelineDot2 = ViewBindings.findChildViewById(rootView, id);
      if (viewTimelineDot2 == null) {
        break missingId;
      }

      id = R.id.viewTimelineDot3;
      View viewTimelineDot3 = ViewBindings.findChildViewById(rootView, id);
      if (viewTimelineDot3 == null) {
        break missingId;
      }

      id = R.id.viewTimelineLine1;
      View viewTimelineLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewTimelineLine1 == null) {
        break missingId;
      }

      id = R.id.viewTimelineLine2;
      View viewTimelineLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewTimelineLine2 == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means every required id resolved to a
      // view of the expected class.
      id = R.id.viewVerticalSplit;
      View viewVerticalSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewVerticalSplit == null) {
        break missingId;
      }

      // The root is cast only here, after all the lookups, so a root that is not a
      // ConstraintLayout fails with ClassCastException only once every child has been found. The
      // arguments follow the constructor's parameter order exactly.
      return new FragmentCardIntroBinding((ConstraintLayout) rootView, animationVideo, auBtnNext,
          clStepsContainer, cvHeroCard, cvSecurityCard1, cvSecurityCard2, cvSecurityCard3,
          ivBonusIcon, ivCashbackIcon, ivHeroCardImage, ivSecurityIcon1, ivSecurityIcon2,
          ivSecurityIcon3, llBenefitsContainer, llRewardsContainer, llSignatureContainer,
          nslContainer, tvBenefitsSubtitle, tvBenefitsTitle, tvBonusTitle, tvCardDesc,
          tvCashbackTitle, tvCurrencyDesc, tvCurrencyTitle, tvFreeDesc, tvFreeTitle,
          tvHeaderCardDesc, tvHeroDescription, tvHeroTitle, tvProtectionDescription,
          tvProtectionTitle, tvSecurityDesc1, tvSecurityDesc2, tvSecurityDesc3, tvStep1Description,
          tvStep1Title, tvStep2Description, tvStep2Title, tvStep3Description, tvStep3Title,
          tvStepsTitle, viewBenefitsLine1, viewBenefitsLine2, viewTimelineDot1, viewTimelineDot2,
          viewTimelineDot3, viewTimelineLine1, viewTimelineLine2, viewVerticalSplit);
    }
    // Reached only through a break. getResourceName turns the failing id into its full name, with
    // package, type and entry. It throws Resources.NotFoundException if these resources do not
    // know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resolved name, so the message shows which id the layout is missing
    // rather than a bare integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
