/*
 * Holds typed references to the views of the fragment_st_academy layout: ConstraintLayout
 * containers, ImageViews and TextViews, all final and non-null once built. Callers either use an
 * inflate overload, which inflates the layout and passes its root to bind, or call bind directly
 * on a root that is already inflated. bind resolves each required child by id in one fixed
 * sequence and collects them into locals for the private constructor. The first id that cannot be
 * found stops the sequence and ends in a NullPointerException naming that resource. The root
 * itself serves both as rootView and as clParent.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class FragmentStAcademyBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind takes it from its argument after
   * casting it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The cl fields are ConstraintLayout children found by id in bind; each is non-null because bind
   * throws before construction whenever a lookup returns null.
   */
  @NonNull
  public final ConstraintLayout clAboutVantage1;

  @NonNull
  public final ConstraintLayout clAboutVantage2;

  @NonNull
  public final ConstraintLayout clApp;

  @NonNull
  public final ConstraintLayout clAppUserManual1;

  @NonNull
  public final ConstraintLayout clAppUserManual2;

  @NonNull
  public final ConstraintLayout clBasic1;

  @NonNull
  public final ConstraintLayout clBasic2;

  @NonNull
  public final ConstraintLayout clBasicItem;

  @NonNull
  public final ConstraintLayout clGlossary;

  @NonNull
  public final ConstraintLayout clLeft;

  @NonNull
  public final ConstraintLayout clMust;

  /**
   * Unlike the other fields, clParent is not looked up: bind assigns it the root view cast to
   * ConstraintLayout, so it is the same object as rootView and getRoot().
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clSocial;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ConstraintLayout clWhatRight1;

  @NonNull
  public final ConstraintLayout clWhatRight2;

  /**
   * ImageView children located in bind; if the view carrying one of these ids is not an ImageView,
   * the assignment from the generic lookup throws ClassCastException rather than taking the
   * missing-id path.
   */
  @NonNull
  public final ImageView ivAboutVantage1;

  @NonNull
  public final ImageView ivAboutVantage2;

  @NonNull
  public final ImageView ivApp;

  @NonNull
  public final ImageView ivAppUserManual1;

  @NonNull
  public final ImageView ivAppUserManual2;

  @NonNull
  public final ImageView ivAwareOf;

  @NonNull
  public final ImageView ivBasic1;

  @NonNull
  public final ImageView ivBasic2;

  @NonNull
  public final ImageView ivGlossary;

  @NonNull
  public final ImageView ivGood;

  @NonNull
  public final ImageView ivSocial;

  @NonNull
  public final ImageView ivWhat;

  /**
   * TextView children, declared in the same order in which bind searches for them and the
   * constructor takes them, an order to keep when a view is added.
   */
  @NonNull
  public final TextView tvAboutVantage;

  @NonNull
  public final TextView tvAboutVantageContent1;

  @NonNull
  public final TextView tvAboutVantageContent2;

  @NonNull
  public final TextView tvAboutVantageTitle1;

  @NonNull
  public final TextView tvAboutVantageTitle2;

  @NonNull
  public final TextView tvApp;

  @NonNull
  public final TextView tvAppUserManual;

  @NonNull
  public final TextView tvAppUserManualContent1;

  @NonNull
  public final TextView tvAppUserManualContent2;

  /**
   * Typed ConstraintLayout, unlike the TextView fields around it, matching the type bind requests
   * for R.id.tvAppUserManualItem; changing it means changing that lookup and the constructor
   * parameter too.
   */
  @NonNull
  public final ConstraintLayout tvAppUserManualItem;

  @NonNull
  public final TextView tvAppUserManualTitle1;

  @NonNull
  public final TextView tvAppUserManualTitle2;

  @NonNull
  public final TextView tvAwareOf;

  @NonNull
  public final TextView tvBasics;

  @NonNull
  public final TextView tvBasicsContent1;

  @NonNull
  public final TextView tvBasicsContent2;

  @NonNull
  public final TextView tvBasicsTitle1;

  @NonNull
  public final TextView tvBasicsTitle2;

  @NonNull
  public final TextView tvGlossary;

  @NonNull
  public final TextView tvGood;

  @NonNull
  public final TextView tvMustRead;

  @NonNull
  public final TextView tvSocial;

  @NonNull
  public final TextView tvWhat;

  /**
   * Receives each view already checked by bind, in field declaration order; being private and
   * called only from bind, it keeps callers from building a binding with a missing view.
   */
  private FragmentStAcademyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAboutVantage1, @NonNull ConstraintLayout clAboutVantage2,
      @NonNull ConstraintLayout clApp, @NonNull ConstraintLayout clAppUserManual1,
      @NonNull ConstraintLayout clAppUserManual2, @NonNull ConstraintLayout clBasic1,
      @NonNull ConstraintLayout clBasic2, @NonNull ConstraintLayout clBasicItem,
      @NonNull ConstraintLayout clGlossary, @NonNull ConstraintLayout clLeft,
      @NonNull ConstraintLayout clMust, @NonNull ConstraintLayout clParent,
      @NonNull ConstraintLayout clSocial, @NonNull ConstraintLayout clTop,
      @NonNull ConstraintLayout clWhatRight1, @NonNull ConstraintLayout clWhatRight2,
      @NonNull ImageView ivAboutVantage1, @NonNull ImageView ivAboutVantage2,
      @NonNull ImageView ivApp, @NonNull ImageView ivAppUserManual1,
      @NonNull ImageView ivAppUserManual2, @NonNull ImageView ivAwareOf, @NonNull ImageView ivBasic1,
      @NonNull ImageView ivBasic2, @NonNull ImageView ivGlossary, @NonNull ImageView ivGood,
      @NonNull ImageView ivSocial, @NonNull ImageView ivWhat, @NonNull TextView tvAboutVantage,
      @NonNull TextView tvAboutVantageContent1, @NonNull TextView tvAboutVantageContent2,
      @NonNull TextView tvAboutVantageTitle1, @NonNull TextView tvAboutVantageTitle2,
      @NonNull TextView tvApp, @NonNull TextView tvAppUserManual,
      @NonNull TextView tvAppUserManualContent1, @NonNull TextView tvAppUserManualContent2,
      @NonNull ConstraintLayout tvAppUserManualItem, @NonNull TextView tvAppUserManualTitle1,
      @NonNull TextView tvAppUserManualTitle2, @NonNull TextView tvAwareOf,
      @NonNull TextView tvBasics, @NonNull TextView tvBasicsContent1,
      @NonNull TextView tvBasicsContent2, @NonNull TextView tvBasicsTitle1,
      @NonNull TextView tvBasicsTitle2, @NonNull TextView tvGlossary, @NonNull TextView tvGood,
      @NonNull TextView tvMustRead, @NonNull TextView tvSocial, @NonNull TextView tvWhat) {
    // Plain stores with no copying or validation; the non-null guarantee comes entirely from the
    // checks bind makes before this call.
    this.rootView = rootView;
    this.clAboutVantage1 = clAboutVantage1;
    this.clAboutVantage2 = clAboutVantage2;
    this.clApp = clApp;
    this.clAppUserManual1 = clAppUserManual1;
    this.clAppUserManual2 = clAppUserManual2;
    this.clBasic1 = clBasic1;
    this.clBasic2 = clBasic2;
    this.clBasicItem = clBasicItem;
    this.clGlossary = clGlossary;
    this.clLeft = clLeft;
    this.clMust = clMust;
    this.clParent = clParent;
    this.clSocial = clSocial;
    this.clTop = clTop;
    this.clWhatRight1 = clWhatRight1;
    this.clWhatRight2 = clWhatRight2;
    this.ivAboutVantage1 = ivAboutVantage1;
    this.ivAboutVantage2 = ivAboutVantage2;
    this.ivApp = ivApp;
    this.ivAppUserManual1 = ivAppUserManual1;
    this.ivAppUserManual2 = ivAppUserManual2;
    this.ivAwareOf = ivAwareOf;
    this.ivBasic1 = ivBasic1;
    this.ivBasic2 = ivBasic2;
    this.ivGlossary = ivGlossary;
    this.ivGood = ivGood;
    this.ivSocial = ivSocial;
    this.ivWhat = ivWhat;
    this.tvAboutVantage = tvAboutVantage;
    this.tvAboutVantageContent1 = tvAboutVantageContent1;
    this.tvAboutVantageContent2 = tvAboutVantageContent2;
    this.tvAboutVantageTitle1 = tvAboutVantageTitle1;
    this.tvAboutVantageTitle2 = tvAboutVantageTitle2;
    this.tvApp = tvApp;
    this.tvAppUserManual = tvAppUserManual;
    this.tvAppUserManualContent1 = tvAppUserManualContent1;
    this.tvAppUserManualContent2 = tvAppUserManualContent2;
    this.tvAppUserManualItem = tvAppUserManualItem;
    this.tvAppUserManualTitle1 = tvAppUserManualTitle1;
    this.tvAppUserManualTitle2 = tvAppUserManualTitle2;
    this.tvAwareOf = tvAwareOf;
    this.tvBasics = tvBasics;
    this.tvBasicsContent1 = tvBasicsContent1;
    this.tvBasicsContent2 = tvBasicsContent2;
    this.tvBasicsTitle1 = tvBasicsTitle1;
    this.tvBasicsTitle2 = tvBasicsTitle2;
    this.tvGlossary = tvGlossary;
    this.tvGood = tvGood;
    this.tvMustRead = tvMustRead;
    this.tvSocial = tvSocial;
    this.tvWhat = tvWhat;
  }

  /**
   * Narrows ViewBinding.getRoot to return ConstraintLayout, so callers get the layout root without
   * casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_ attributes are not turned
   * into layout params until it is added to a container.
   */
  @NonNull
  public static FragmentStAcademyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStAcademyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so the returned view is the layout root, which bind
    // needs. When attachToParent is true the root is added to parent afterwards, so parent must be
    // non-null in that case or addView throws.
    View root = inflater.inflate(R.layout.fragment_st_academy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view is reported only after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout. The argument must be a ConstraintLayout
   * containing each required id; otherwise the cast or a lookup ends in an exception and no
   * binding is returned.
   */
  @NonNull
  public static FragmentStAcademyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below, with id
    // still holding the value it was searching for; only a run where every lookup succeeds reaches
    // the return inside the block.
    missingId: {
      // Lookups run in field declaration order and stop at the first null, so later views are
      // never searched. Example: if clApp is absent, clAboutVantage1 and clAboutVantage2 are
      // found, id becomes R.id.clApp, the break fires, and the message names clApp even if other
      // ids are missing too.
      id = R.id.clAboutVantage1;
      ConstraintLayout clAboutVantage1 = ViewBindings.findChildViewById(rootView, id);
      if (clAboutVantage1 == null) {
        break missingId;
      }

      id = R.id.clAboutVantage2;
      ConstraintLayout clAboutVantage2 = ViewBindings.findChildViewById(rootView, id);
      if (clAboutVantage2 == null) {
        break missingId;
      }

      id = R.id.clApp;
      ConstraintLayout clApp = ViewBindings.findChildViewById(rootView, id);
      if (clApp == null) {
        break missingId;
      }

      id = R.id.clAppUserManual1;
      ConstraintLayout clAppUserManual1 = ViewBindings.findChildViewById(rootView, id);
      if (clAppUserManual1 == null) {
        break missingId;
      }

      id = R.id.clAppUserManual2;
      ConstraintLayout clAppUserManual2 = ViewBindings.findChildViewById(rootView, id);
      if (clAppUserManual2 == null) {
        break missingId;
      }

      id = R.id.clBasic1;
      ConstraintLayout clBasic1 = ViewBindings.findChildViewById(rootView, id);
      if (clBasic1 == null) {
        break missingId;
      }

      id = R.id.clBasic2;
      ConstraintLayout clBasic2 = ViewBindings.findChildViewById(rootView, id);
      if (clBasic2 == null) {
        break missingId;
      }

      id = R.id.clBasicItem;
      ConstraintLayout clBasicItem = ViewBindings.findChildViewById(rootView, id);
      if (clBasicItem == null) {
        break missingId;
      }

      id = R.id.clGlossary;
      ConstraintLayout clGlossary = ViewBindings.findChildViewById(rootView, id);
      if (clGlossary == null) {
        break missingId;
      }

      id = R.id.clLeft;
      ConstraintLayout clLeft = ViewBindings.findChildViewById(rootView, id);
      if (clLeft == null) {
        break missingId;
      }

      id = R.id.clMust;
      ConstraintLayout clMust = ViewBindings.findChildViewById(rootView, id);
      if (clMust == null) {
        break missingId;
      }

      // No lookup here, so clParent can never trigger the missing-id path; id keeps R.id.clMust
      // until the next assignment.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.clSocial;
      ConstraintLayout clSocial = ViewBindings.findChildViewById(rootView, id);
      if (clSocial == null) {
        break missingId;
      }

      id = R.id.clTop;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.clWhatRight1;
      ConstraintLayout clWhatRight1 = ViewBindings.findChildViewById(rootView, id);
      if (clWhatRight1 == null) {
        break missingId;
      }

      id = R.id.clWhatRight2;
      ConstraintLayout clWhatRight2 = ViewBindings.findChildViewById(rootView, id);
      if (clWhatRight2 == null) {
        break missingId;
      }

      // The ImageView lookups follow the same find-then-break pattern; a found view is used as is,
      // with no check of its visibility or content.
      id = R.id.ivAboutVantage1;
      ImageView ivAboutVantage1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAboutVantage1 == null) {
        break missingId;
      }

      id = R.id.ivAboutVantage2;
      ImageView ivAboutVantage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAboutVantage2 == null) {
        break missingId;
      }

      id = R.id.ivApp;
      ImageView ivApp = ViewBindings.findChildViewById(rootView, id);
      if (ivApp == null) {
        break missingId;
      }

      id = R.id.ivAppUserManual1;
      ImageView ivAppUserManual1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAppUserManual1 == null) {
        break missingId;
      }

      id = R.id.ivAppUserManual2;
      ImageView ivAppUserManual2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAppUserManual2 == null) {
        break missingId;
      }

      id = R.id.ivAwareOf;
      ImageView ivAwareOf = ViewBindings.findChildViewById(rootView, id);
      if (ivAwareOf == null) {
        break missingId;
      }

      id = R.id.ivBasic1;
      ImageView ivBasic1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBasic1 == null) {
        break missingId;
      }

      id = R.id.ivBasic2;
      ImageView ivBasic2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBasic2 == null) {
        break missingId;
      }

      id = R.id.ivGlossary;
      ImageView ivGlossary = ViewBindings.findChildViewById(rootView, id);
      if (ivGlossary == null) {
        break missingId;
      }

      id = R.id.ivGood;
      ImageView ivGood = ViewBindings.findChildViewById(rootView, id);
      if (ivGood == null) {
        break missingId;
      }

      id = R.id.ivSocial;
      ImageView ivSocial = ViewBindings.findChildViewById(rootView, id);
      if (ivSocial == null) {
        break missingId;
      }

      id = R.id.ivWhat;
      ImageView ivWhat = ViewBindings.findChildViewById(rootView, id);
      if (ivWhat == null) {
        break missingId;
      }

      id = R.id.tvAboutVantage;
      TextView tvAboutVantage = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutVantage == null) {
        break missingId;
      }

      id = R.id.tvAboutVantageContent1;
      TextView tvAboutVantageContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutVantageContent1 == null) {
        break missingId;
      }

      id = R.id.tvAboutVantageContent2;
      TextView tvAboutVantageContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutVantageContent2 == null) {
        break missingId;
      }

      id = R.id.tvAboutVantageTitle1;
      TextView tvAboutVantageTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutVantageTitle1 == null) {
        break missingId;
      }

      id = R.id.tvAboutVantageTitle2;
      TextView tvAboutVantageTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutVantageTitle2 == null) {
        break missingId;
      }

      id = R.id.tvApp;
      TextView tvApp = ViewBindings.findChildViewById(rootView, id);
      if (tvApp == null) {
        break missingId;
      }

      id = R.id.tvAppUserManual;
      TextView tvAppUserManual = ViewBindings.findChildViewById(rootView, id);
      if (tvAppUserManual == null) {
        break missingId;
      }

      id = R.id.tvAppUserManualContent1;
      TextView tvAppUserManualContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAppUserManualContent1 == null) {
        break missingId;
      }

      id = R.id.tvAppUserManualContent2;
      TextView tvAppUserManualContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAppUserManualContent2 == null) {
        break missingId;
      }

      // Requested as ConstraintLayout, the only non-TextView lookup in this run of tv ids; it must
      // stay in sync with the field and constructor parameter types.
      id = R.id.tvAppUserManualItem;
      ConstraintLayout tvAppUserManualItem = ViewBindings.findChildViewById(rootView, id);
      if (tvAppUserManualItem == null) {
        break missingId;
      }

      id = R.id.tvAppUserManualTitle1;
      TextView tvAppUserManualTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAppUserManualTitle1 == null) {
        break missingId;
      }

      id = R.id.tvAppUserManualTitle2;
      TextView tvAppUserManualTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAppUserManualTitle2 == null) {
        break missingId;
      }

      id = R.id.tvAwareOf;
      TextView tvAwareOf = ViewBindings.findChildViewById(rootView, id);
      if (tvAwareOf == null) {
        break missingId;
      }

      id = R.id.tvBasics;
      TextView tvBasics = ViewBindings.findChildViewById(rootView, id);
      if (tvBasics == null) {
        break missingId;
      }

      id = R.id.tvBasicsContent1;
      TextView tvBasicsContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBasicsContent1 == null) {
        break missingId;
      }

      id = R.id.tvBasicsContent2;
      TextView tvBasicsContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBasicsContent2 == null) {
        break missingId;
      }

      id = R.id.tvBasicsTitle1;
      TextView tvBasicsTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBasicsTitle1 == null) {
        break missingId;
      }

      id = R.id.tvBasicsTitle2;
      TextView tvBasicsTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBasicsTitle2 == null) {
        break missingId;
      }

      id = R.id.tvGlossary;
      TextView tvGlossary = ViewBindings.findChildViewById(rootView, id);
      if (tvGlossary == null) {
        break missingId;
      }

      id = R.id.tvGood;
      TextView tvGood = ViewBindings.findChildViewById(rootView, id);
      if (tvGood == null) {
        break missingId;
      }

      id = R.id.tvMustRead;
      TextView tvMustRead = ViewBindings.findChildViewById(rootView, id);
      if (tvMustRead == null) {
        break missingId;
      }

      id = R.id.tvSocial;
      TextView tvSocial = ViewBindings.findChildViewById(rootView, id);
      if (tvSocial == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every searched id resolved, so the
      // constructor receives no null argument.
      id = R.id.tvWhat;
      TextView tvWhat = ViewBindings.findChildViewById(rootView, id);
      if (tvWhat == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many of them share a
      // type, so swapping two TextViews or two ConstraintLayouts would still compile and bind the
      // wrong view to a field.
      return new FragmentStAcademyBinding((ConstraintLayout) rootView, clAboutVantage1,
          clAboutVantage2, clApp, clAppUserManual1, clAppUserManual2, clBasic1, clBasic2,
          clBasicItem, clGlossary, clLeft, clMust, clParent, clSocial, clTop, clWhatRight1,
          clWhatRight2, ivAboutVantage1, ivAboutVantage2, ivApp, ivAppUserManual1, ivAppUserManual2,
          ivAwareOf, ivBasic1, ivBasic2, ivGlossary, ivGood, ivSocial, ivWhat, tvAboutVantage,
          tvAboutVantageContent1, tvAboutVantageContent2, tvAboutVantageTitle1, tvAboutVantageTitle2,
          tvApp, tvAppUserManual, tvAppUserManualContent1, tvAppUserManualContent2,
          tvAppUserManualItem, tvAppUserManualTitle1, tvAppUserManualTitle2, tvAwareOf, tvBasics,
          tvBasicsContent1, tvBasicsContent2, tvBasicsTitle1, tvBasicsTitle2, tvGlossary, tvGood,
          tvMustRead, tvSocial, tvWhat);
    }
    // getResourceName turns the stored numeric id into its full resource name in the
    // package:type/entry form, so the message identifies the layout entry rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is signalled by a NullPointerException whose message is the fixed prefix
    // followed by the resource name of the first id that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
