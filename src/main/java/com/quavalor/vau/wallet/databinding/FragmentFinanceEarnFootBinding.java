/*
 * Binds the fragment_finance_earn_foot layout, whose root is a LinearLayout, to thirteen typed
 * child references. inflate creates the tree detached, optionally adds it to a parent, then calls
 * bind. bind looks each child up by id in a fixed order and constructs the binding only once all
 * are found; otherwise it throws, naming the first id that is absent. The resulting object does
 * not change: its fields are final, set once by the private constructor, and refer to views in the
 * inflated hierarchy.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.quavalor.vau.wallet.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFinanceEarnFootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnViewMore;

  @NonNull
  public final LinearLayout cardDualFaq;

  @NonNull
  public final LinearLayout cardFlexibleFaq;

  @NonNull
  public final AppCompatImageView ivDualFaqIcon;

  @NonNull
  public final AppCompatImageView ivFlexibleFaqIcon;

  @NonNull
  public final LinearLayout llGuideCards;

  @NonNull
  public final AuFontTextView tvDualFaqDesc;

  @NonNull
  public final AuFontTextView tvDualFaqText;

  @NonNull
  public final AuFontTextView tvFlexibleFaqDesc;

  @NonNull
  public final AuFontTextView tvFlexibleFaqText;

  @NonNull
  public final AuFontTextView tvGuideTitle;

  /**
   * Declared as a plain View, so callers get only View methods, such as visibility or layout
   * params, without a cast.
   */
  @NonNull
  public final View vGuideCardSpacer;

  @NonNull
  public final View viewNavBarSpace;

  /**
   * Parameters are positional and several share a type: five AuFontTextView, four LinearLayout
   * besides the root, two AppCompatImageView and two View. Reordering the arguments in bind would
   * still compile but bind the wrong views.
   */
  private FragmentFinanceEarnFootBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnViewMore, @NonNull LinearLayout cardDualFaq,
      @NonNull LinearLayout cardFlexibleFaq, @NonNull AppCompatImageView ivDualFaqIcon,
      @NonNull AppCompatImageView ivFlexibleFaqIcon, @NonNull LinearLayout llGuideCards,
      @NonNull AuFontTextView tvDualFaqDesc, @NonNull AuFontTextView tvDualFaqText,
      @NonNull AuFontTextView tvFlexibleFaqDesc, @NonNull AuFontTextView tvFlexibleFaqText,
      @NonNull AuFontTextView tvGuideTitle, @NonNull View vGuideCardSpacer,
      @NonNull View viewNavBarSpace) {
    this.rootView = rootView;
    this.btnViewMore = btnViewMore;
    this.cardDualFaq = cardDualFaq;
    this.cardFlexibleFaq = cardFlexibleFaq;
    this.ivDualFaqIcon = ivDualFaqIcon;
    this.ivFlexibleFaqIcon = ivFlexibleFaqIcon;
    this.llGuideCards = llGuideCards;
    this.tvDualFaqDesc = tvDualFaqDesc;
    this.tvDualFaqText = tvDualFaqText;
    this.tvFlexibleFaqDesc = tvFlexibleFaqDesc;
    this.tvFlexibleFaqText = tvFlexibleFaqText;
    this.tvGuideTitle = tvGuideTitle;
    this.vGuideCardSpacer = vGuideCardSpacer;
    this.viewNavBarSpace = viewNavBarSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFinanceEarnFootBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater cannot build layout params for the root, and its
    // layout_ attributes from XML are not applied until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFinanceEarnFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so that bind receives the layout root. When attachToParent is true
    // the parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_finance_earn_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFinanceEarnFootBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup skip construction with one break. id keeps the last
    // id tried, so it identifies the view that was missing.
    missingId: {
      // Lookups run alphabetically by field name. If both cardDualFaq and tvGuideTitle were
      // absent, the error would report cardDualFaq because it is checked first.
      id = R.id.btnViewMore;
      LinearLayout btnViewMore = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnViewMore == null) {
        break missingId;
      }

      id = R.id.cardDualFaq;
      LinearLayout cardDualFaq = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardDualFaq == null) {
        break missingId;
      }

      id = R.id.cardFlexibleFaq;
      LinearLayout cardFlexibleFaq = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardFlexibleFaq == null) {
        break missingId;
      }

      id = R.id.ivDualFaqIcon;
      AppCompatImageView ivDualFaqIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDualFaqIcon == null) {
        break missingId;
      }

      id = R.id.ivFlexibleFaqIcon;
      AppCompatImageView ivFlexibleFaqIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFlexibleFaqIcon == null) {
        break missingId;
      }

      id = R.id.llGuideCards;
      LinearLayout llGuideCards = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llGuideCards == null) {
        break missingId;
      }

      id = R.id.tvDualFaqDesc;
      AuFontTextView tvDualFaqDesc = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDualFaqDesc == null) {
        break missingId;
      }

      id = R.id.tvDualFaqText;
      AuFontTextView tvDualFaqText = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDualFaqText == null) {
        break missingId;
      }

      id = R.id.tvFlexibleFaqDesc;
      AuFontTextView tvFlexibleFaqDesc = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFlexibleFaqDesc == null) {
        break missingId;
      }

      id = R.id.tvFlexibleFaqText;
      AuFontTextView tvFlexibleFaqText = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFlexibleFaqText == null) {
        break missingId;
      }

      id = R.id.tvGuideTitle;
      AuFontTextView tvGuideTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTitle == null) {
        break missingId;
      }

      id = R.id.vGuideCardSpacer;
      // No cast here, matching the View-typed field, so a view of any class with this id satisfies
      // the check.
      View vGuideCardSpacer = ViewBindings.findChildViewById(rootView, id);
      if (vGuideCardSpacer == null) {
        break missingId;
      }

      id = R.id.viewNavBarSpace;
      View viewNavBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewNavBarSpace == null) {
        break missingId;
      }

      // The root cast is the last check, so a layout whose root is not a LinearLayout passes every
      // lookup and then fails with ClassCastException rather than the missing-view message.
      return new FragmentFinanceEarnFootBinding((LinearLayout) rootView, btnViewMore, cardDualFaq,
          cardFlexibleFaq, ivDualFaqIcon, ivFlexibleFaqIcon, llGuideCards, tvDualFaqDesc,
          tvDualFaqText, tvFlexibleFaqDesc, tvFlexibleFaqText, tvGuideTitle, vGuideCardSpacer,
          viewNavBarSpace);
    }
    // Reached only through a break; the resource name, in package:type/entry form, is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
