/*
 * Gathers the 23 required views of the activity_help_center layout: a ConstraintLayout root
 * holding a header, a SmartRefreshLayout, a SkeletonView, a Guideline and four nested
 * ConstraintLayouts alongside image and text views. inflate creates the tree, and bind resolves
 * each child by id in the order the fields are declared, casting it to its declared type. bind
 * either returns a binding with every field set or throws a NullPointerException naming the first
 * id it could not find, so callers never receive a partly filled binding.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.user.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityHelpCenterBinding implements ViewBinding {
  /**
   * The root ConstraintLayout passed to bind; getRoot returns it with the same type, so callers
   * need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView contactUs;

  @NonNull
  public final AppCompatTextView cs;

  @NonNull
  public final AppCompatTextView csHint;

  /**
   * ctlContactUs, ctlCs, ctlFaqs and ctlWhatsApp are nested ConstraintLayouts found by id like any
   * other child, separate from the root.
   */
  @NonNull
  public final ConstraintLayout ctlContactUs;

  @NonNull
  public final ConstraintLayout ctlCs;

  @NonNull
  public final ConstraintLayout ctlFaqs;

  @NonNull
  public final ConstraintLayout ctlWhatsApp;

  @NonNull
  public final AppCompatTextView faqs;

  /**
   * imVip and ivVip are both AppCompatImageView but have separate ids, so each lookup must succeed
   * on its own.
   */
  @NonNull
  public final AppCompatImageView imVip;

  /**
   * ivContactUs, ivCs, ivFaq and ivWhatsApp are typed as plain ImageView, so an AppCompatImageView
   * or another subclass at those ids still passes the cast.
   */
  @NonNull
  public final ImageView ivContactUs;

  @NonNull
  public final ImageView ivCs;

  @NonNull
  public final ImageView ivFaq;

  @NonNull
  public final AppCompatImageView ivVip;

  @NonNull
  public final ImageView ivWhatsApp;

  @NonNull
  public final AppCompatImageView ivWhatsAppArrow;

  @NonNull
  public final HeaderBar mHeaderBar;

  /**
   * Held only as a reference; nothing in this class shows or hides it.
   */
  @NonNull
  public final SkeletonView mSkeletonView;

  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tv2;

  @NonNull
  public final AppCompatTextView tvWhatsApp;

  /**
   * A Guideline is a View subclass, so it is found and stored like the other children even though
   * it only positions other views.
   */
  @NonNull
  public final Guideline verticalGuideline;

  @NonNull
  public final AppCompatTextView whatsappHint;

  private ActivityHelpCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView contactUs, @NonNull AppCompatTextView cs,
      @NonNull AppCompatTextView csHint, @NonNull ConstraintLayout ctlContactUs,
      @NonNull ConstraintLayout ctlCs, @NonNull ConstraintLayout ctlFaqs,
      @NonNull ConstraintLayout ctlWhatsApp, @NonNull AppCompatTextView faqs,
      @NonNull AppCompatImageView imVip, @NonNull ImageView ivContactUs, @NonNull ImageView ivCs,
      @NonNull ImageView ivFaq, @NonNull AppCompatImageView ivVip, @NonNull ImageView ivWhatsApp,
      @NonNull AppCompatImageView ivWhatsAppArrow, @NonNull HeaderBar mHeaderBar,
      @NonNull SkeletonView mSkeletonView, @NonNull SmartRefreshLayout mSmartRefreshLayout,
      @NonNull AppCompatTextView tv1, @NonNull AppCompatTextView tv2,
      @NonNull AppCompatTextView tvWhatsApp, @NonNull Guideline verticalGuideline,
      @NonNull AppCompatTextView whatsappHint) {
    this.rootView = rootView;
    this.contactUs = contactUs;
    this.cs = cs;
    this.csHint = csHint;
    this.ctlContactUs = ctlContactUs;
    this.ctlCs = ctlCs;
    this.ctlFaqs = ctlFaqs;
    this.ctlWhatsApp = ctlWhatsApp;
    this.faqs = faqs;
    this.imVip = imVip;
    this.ivContactUs = ivContactUs;
    this.ivCs = ivCs;
    this.ivFaq = ivFaq;
    this.ivVip = ivVip;
    this.ivWhatsApp = ivWhatsApp;
    this.ivWhatsAppArrow = ivWhatsAppArrow;
    this.mHeaderBar = mHeaderBar;
    this.mSkeletonView = mSkeletonView;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvWhatsApp = tvWhatsApp;
    this.verticalGuideline = verticalGuideline;
    this.whatsappHint = whatsappHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout parameters are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attachToParent true needs a non-null parent
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_help_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpCenterBinding bind(@NonNull View rootView) {
    int id;
    // Twenty-three lookups share this block; the first null breaks out with id holding that view's
    // id, and the views after it are never searched.
    missingId: {
      id = R.id.contactUs;
      // findChildViewById looks below the root, not at the root itself, and a view of another
      // class at this id throws ClassCastException at the cast instead of being reported as
      // missing.
      AppCompatTextView contactUs = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.cs;
      AppCompatTextView cs = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (cs == null) {
        break missingId;
      }

      id = R.id.csHint;
      AppCompatTextView csHint = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (csHint == null) {
        break missingId;
      }

      id = R.id.ctlContactUs;
      ConstraintLayout ctlContactUs = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ctlContactUs == null) {
        break missingId;
      }

      id = R.id.ctlCs;
      ConstraintLayout ctlCs = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ctlCs == null) {
        break missingId;
      }

      id = R.id.ctlFaqs;
      ConstraintLayout ctlFaqs = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ctlFaqs == null) {
        break missingId;
      }

      id = R.id.ctlWhatsApp;
      ConstraintLayout ctlWhatsApp = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ctlWhatsApp == null) {
        break missingId;
      }

      id = R.id.faqs;
      AppCompatTextView faqs = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (faqs == null) {
        break missingId;
      }

      id = R.id.imVip;
      AppCompatImageView imVip = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imVip == null) {
        break missingId;
      }

      id = R.id.ivContactUs;
      ImageView ivContactUs = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivContactUs == null) {
        break missingId;
      }

      id = R.id.ivCs;
      ImageView ivCs = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCs == null) {
        break missingId;
      }

      id = R.id.ivFaq;
      ImageView ivFaq = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFaq == null) {
        break missingId;
      }

      id = R.id.ivVip;
      AppCompatImageView ivVip = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ivWhatsApp;
      ImageView ivWhatsApp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWhatsApp == null) {
        break missingId;
      }

      id = R.id.ivWhatsAppArrow;
      AppCompatImageView ivWhatsAppArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWhatsAppArrow == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.mSkeletonView;
      SkeletonView mSkeletonView = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (mSkeletonView == null) {
        break missingId;
      }

      // The refresh layout and any views inside it are all found from the root, so their nesting
      // does not change these lookups.
      id = R.id.mSmartRefreshLayout;
      SmartRefreshLayout mSmartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (mSmartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv1;
      AppCompatTextView tv1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      AppCompatTextView tv2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvWhatsApp;
      AppCompatTextView tvWhatsApp = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWhatsApp == null) {
        break missingId;
      }

      id = R.id.verticalGuideline;
      // For example, if the layout lacked verticalGuideline, the 21 lookups before it would
      // succeed, this one would break out, whatsappHint would not be searched, and the message
      // would end with verticalGuideline's resource name.
      Guideline verticalGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      id = R.id.whatsappHint;
      AppCompatTextView whatsappHint = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (whatsappHint == null) {
        break missingId;
      }

      // Reached only after all 23 views are found; the argument order must match the constructor's
      // parameters, since many share a type and a swap would still compile.
      return new ActivityHelpCenterBinding((ConstraintLayout) rootView, contactUs, cs, csHint,
          ctlContactUs, ctlCs, ctlFaqs, ctlWhatsApp, faqs, imVip, ivContactUs, ivCs, ivFaq, ivVip,
          ivWhatsApp, ivWhatsAppArrow, mHeaderBar, mSkeletonView, mSmartRefreshLayout, tv1, tv2,
          tvWhatsApp, verticalGuideline, whatsappHint);
    }
    // getResourceName gives the full package:type/entry name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
