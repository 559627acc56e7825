/*
 * Inflates the activity_uploading layout, or wraps one already inflated, and exposes its
 * guideline, image view and three text views as typed final fields. Both inflate overloads end in
 * bind. bind looks up each required child by id in a fixed order and either returns a complete
 * instance or throws, so callers never receive a partly filled binding.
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

/**
 * The private constructor assigns every field once, and only bind calls it, after all lookups
 * succeed, so no field is null on a returned instance.
 */
public final class ActivityUploadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineH50;

  @NonNull
  public final ImageFilterView mImageFilterView;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvOpenAccountHint;

  @NonNull
  public final TextView tvTitle;

  private ActivityUploadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineH50, @NonNull ImageFilterView mImageFilterView,
      @NonNull TextView tvNext, @NonNull TextView tvOpenAccountHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.guidelineH50 = guidelineH50;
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

  @NonNull
  public static ActivityUploadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can derive layout params from
    // it without adding the view. Attaching happens below, which means attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_uploading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.guideline_h50;
      // A null result means the id is absent below the root. The break skips the return and leaves
      // id at R.id.guideline_h50 for the message.
      Guideline guidelineH50 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineH50 == null) {
        break missingId;
      }

      id = R.id.mImageFilterView;
      ImageFilterView mImageFilterView = ViewBindings.findChildViewById(rootView, id);
      if (mImageFilterView == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_open_account_hint;
      TextView tvOpenAccountHint = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenAccountHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityUploadingBinding((ConstraintLayout) rootView, guidelineH50,
          mImageFilterView, tvNext, tvOpenAccountHint, tvTitle);
    }
    // getResourceName turns the saved int id into a package:type/entry string, so a missing
    // tv_title gives a message ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
