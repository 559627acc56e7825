/*
 * Binds the activity_open_account_success_asic layout: a ConstraintLayout root with a guideline,
 * two ImageFilterView images and three TextViews. inflate builds the tree and passes its root to
 * bind. bind finds each child by id and builds the binding only when all six are present.
 * Otherwise it throws NullPointerException carrying the resource name of the first missing id.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ActivityOpenAccountSuccessAsicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineH50;

  @NonNull
  public final ImageFilterView ivBack;

  @NonNull
  public final ImageFilterView mImageFilterView;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvOpenAccountHint;

  @NonNull
  public final TextView tvTitle;

  private ActivityOpenAccountSuccessAsicBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineH50, @NonNull ImageFilterView ivBack,
      @NonNull ImageFilterView mImageFilterView, @NonNull TextView tvNext,
      @NonNull TextView tvOpenAccountHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.guidelineH50 = guidelineH50;
    this.ivBack = ivBack;
    this.mImageFilterView = mImageFilterView;
    this.tvNext = tvNext;
    this.tvOpenAccountHint = tvOpenAccountHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attachment, so the returned root has no container layout params until the
   * caller adds it somewhere.
   */
  @NonNull
  public static ActivityOpenAccountSuccessAsicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenAccountSuccessAsicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root; attaching through the
    // inflater would hand bind the parent instead. The manual addView needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_open_account_success_asic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenAccountSuccessAsicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run from guideline_h50 to tvTitle, and when several are missing the earliest in this
    // order is the one named; for example, ivBack is reported over tvTitle.
    missingId: {
      id = R.id.guideline_h50;
      Guideline guidelineH50 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineH50 == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageFilterView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.mImageFilterView;
      ImageFilterView mImageFilterView = ViewBindings.findChildViewById(rootView, id);
      if (mImageFilterView == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvOpenAccountHint;
      TextView tvOpenAccountHint = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenAccountHint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all six lookups succeeded; a root that is not a ConstraintLayout fails
      // this cast with ClassCastException.
      return new ActivityOpenAccountSuccessAsicBinding((ConstraintLayout) rootView, guidelineH50,
          ivBack, mImageFilterView, tvNext, tvOpenAccountHint, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
