/*
 * Gives typed access to the activity_upload_credit_image layout: a logo, a back arrow, the picked
 * image with its delete button, photo requirement texts, upload tips and a proceed button inside a
 * scroll view. The inflate methods build the tree and pass its root to bind. bind looks up 22
 * required children in a fixed order and passes them with the root to the private constructor. No
 * field can be null after that, and a single absent id makes bind throw before any binding exists.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ActivityUploadCreditImageBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; the scroll view and everything else hang below it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline positions other views and is never drawn, but it is still a required view here, so
   * removing it from the layout breaks bind.
   */
  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final ImageFilterView ifvLogo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCredit;

  @NonNull
  public final ImageView ivCreditWarring;

  @NonNull
  public final ImageView ivDeleteImage;

  @NonNull
  public final ImageView ivRegisterTop;

  /**
   * A required field like the others. findChildViewById searches below the root's children, so
   * views nested inside this scroll view are resolved through the same lookups.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvCreditDetail;

  @NonNull
  public final TextView tvPhotoRequirement1;

  @NonNull
  public final TextView tvPhotoRequirement2;

  @NonNull
  public final TextView tvPhotoRequirement3;

  @NonNull
  public final TextView tvProceed;

  @NonNull
  public final TextView tvSeeExample;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUploadCredit;

  @NonNull
  public final TextView tvUploadCredit1;

  @NonNull
  public final TextView tvUploadCreditTip1;

  @NonNull
  public final TextView tvUploadCreditTip2;

  @NonNull
  public final TextView tvUploadTip1;

  /**
   * Typed as plain View, so any widget class under this id satisfies the lookup; cast it yourself
   * if a specific type is needed.
   */
  @NonNull
  public final View viewImportant;

  @NonNull
  public final View viewLine;

  /**
   * Called only from bind once all 22 lookups have succeeded; the argument order must match the
   * field order used there.
   */
  private ActivityUploadCreditImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineCenter, @NonNull ImageFilterView ifvLogo,
      @NonNull ImageView ivBack, @NonNull ImageView ivCredit, @NonNull ImageView ivCreditWarring,
      @NonNull ImageView ivDeleteImage, @NonNull ImageView ivRegisterTop,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvCreditDetail,
      @NonNull TextView tvPhotoRequirement1, @NonNull TextView tvPhotoRequirement2,
      @NonNull TextView tvPhotoRequirement3, @NonNull TextView tvProceed,
      @NonNull TextView tvSeeExample, @NonNull TextView tvTitle, @NonNull TextView tvUploadCredit,
      @NonNull TextView tvUploadCredit1, @NonNull TextView tvUploadCreditTip1,
      @NonNull TextView tvUploadCreditTip2, @NonNull TextView tvUploadTip1,
      @NonNull View viewImportant, @NonNull View viewLine) {
    this.rootView = rootView;
    this.guidelineCenter = guidelineCenter;
    this.ifvLogo = ifvLogo;
    this.ivBack = ivBack;
    this.ivCredit = ivCredit;
    this.ivCreditWarring = ivCreditWarring;
    this.ivDeleteImage = ivDeleteImage;
    this.ivRegisterTop = ivRegisterTop;
    this.scrollView = scrollView;
    this.tvCreditDetail = tvCreditDetail;
    this.tvPhotoRequirement1 = tvPhotoRequirement1;
    this.tvPhotoRequirement2 = tvPhotoRequirement2;
    this.tvPhotoRequirement3 = tvPhotoRequirement3;
    this.tvProceed = tvProceed;
    this.tvSeeExample = tvSeeExample;
    this.tvTitle = tvTitle;
    this.tvUploadCredit = tvUploadCredit;
    this.tvUploadCredit1 = tvUploadCredit1;
    this.tvUploadCreditTip1 = tvUploadCreditTip1;
    this.tvUploadCreditTip2 = tvUploadCreditTip2;
    this.tvUploadTip1 = tvUploadTip1;
    this.viewImportant = viewImportant;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadCreditImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root has no container layout params until the caller adds
    // it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadCreditImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens only in the step below so the
    // root is never added twice. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_upload_credit_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadCreditImageBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first absent
    // view. For example, if the first seven views are found but scrollView is absent, id is
    // R.id.scrollView and the remaining fourteen lookups never run.
    missingId: {
      id = R.id.guidelineCenter;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.ifvLogo;
      // Assignment casts the looked-up view to ImageFilterView, so a different view class under
      // this id fails with ClassCastException rather than the missing-view error.
      ImageFilterView ifvLogo = ViewBindings.findChildViewById(rootView, id);
      if (ifvLogo == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCredit;
      ImageView ivCredit = ViewBindings.findChildViewById(rootView, id);
      if (ivCredit == null) {
        break missingId;
      }

      id = R.id.ivCreditWarring;
      ImageView ivCreditWarring = ViewBindings.findChildViewById(rootView, id);
      if (ivCreditWarring == null) {
        break missingId;
      }

      id = R.id.ivDeleteImage;
      ImageView ivDeleteImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteImage == null) {
        break missingId;
      }

      id = R.id.ivRegisterTop;
      ImageView ivRegisterTop = ViewBindings.findChildViewById(rootView, id);
      if (ivRegisterTop == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvCreditDetail;
      TextView tvCreditDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditDetail == null) {
        break missingId;
      }

      // The three requirement texts are checked in numeric order, so if 1 and 2 both are absent,
      // the error names tvPhotoRequirement1.
      id = R.id.tvPhotoRequirement1;
      TextView tvPhotoRequirement1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoRequirement1 == null) {
        break missingId;
      }

      id = R.id.tvPhotoRequirement2;
      TextView tvPhotoRequirement2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoRequirement2 == null) {
        break missingId;
      }

      id = R.id.tvPhotoRequirement3;
      TextView tvPhotoRequirement3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoRequirement3 == null) {
        break missingId;
      }

      id = R.id.tvProceed;
      TextView tvProceed = ViewBindings.findChildViewById(rootView, id);
      if (tvProceed == null) {
        break missingId;
      }

      id = R.id.tvSeeExample;
      TextView tvSeeExample = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeExample == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUploadCredit;
      TextView tvUploadCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadCredit == null) {
        break missingId;
      }

      id = R.id.tvUploadCredit1;
      TextView tvUploadCredit1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadCredit1 == null) {
        break missingId;
      }

      id = R.id.tvUploadCreditTip1;
      TextView tvUploadCreditTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadCreditTip1 == null) {
        break missingId;
      }

      id = R.id.tvUploadCreditTip2;
      TextView tvUploadCreditTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadCreditTip2 == null) {
        break missingId;
      }

      id = R.id.tvUploadTip1;
      TextView tvUploadTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTip1 == null) {
        break missingId;
      }

      // Like viewLine below, this lookup accepts any View subclass, so only absence of the id can
      // make it fail.
      id = R.id.viewImportant;
      View viewImportant = ViewBindings.findChildViewById(rootView, id);
      if (viewImportant == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Unlike the children, the root is never looked up; it must be a ConstraintLayout, or this
      // cast throws ClassCastException after all lookups have passed.
      return new ActivityUploadCreditImageBinding((ConstraintLayout) rootView, guidelineCenter,
          ifvLogo, ivBack, ivCredit, ivCreditWarring, ivDeleteImage, ivRegisterTop, scrollView,
          tvCreditDetail, tvPhotoRequirement1, tvPhotoRequirement2, tvPhotoRequirement3, tvProceed,
          tvSeeExample, tvTitle, tvUploadCredit, tvUploadCredit1, tvUploadCreditTip1,
          tvUploadCreditTip2, tvUploadTip1, viewImportant, viewLine);
    }
    // Reached only through a break; getResourceName gives the full package:type/entry name of the
    // id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
