/*
 * Binds the face-result layout to typed fields for a guideline, a close image, an ImageFilterView
 * and three text views. inflate builds the tree from R.layout.activity_face_result and passes it
 * to bind. bind looks up the children by id in a fixed order, stops at the first one that is
 * missing and throws NullPointerException naming it. On success it casts the root to
 * ConstraintLayout and returns a binding whose fields are all non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ActivityFaceResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineH50;

  @NonNull
  public final ImageView ivFinish;

  /**
   * The field name is taken as-is from the view id R.id.mImageFilterView.
   */
  @NonNull
  public final ImageFilterView mImageFilterView;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvOpenAccountHint;

  @NonNull
  public final TextView tvTitle;

  private ActivityFaceResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineH50, @NonNull ImageView ivFinish,
      @NonNull ImageFilterView mImageFilterView, @NonNull TextView tvNext,
      @NonNull TextView tvOpenAccountHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.guidelineH50 = guidelineH50;
    this.ivFinish = ivFinish;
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
  public static ActivityFaceResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here; when attachToParent is true the view is added through addView below,
    // which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_face_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order, so if both guideline_h50 and tvTitle were missing, only
      // guideline_h50 is named, because id holds it at the first break.
      id = R.id.guideline_h50;
      Guideline guidelineH50 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineH50 == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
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

      // The root cast happens only after all six lookups succeed; a root of another type then
      // fails with ClassCastException.
      return new ActivityFaceResultBinding((ConstraintLayout) rootView, guidelineH50, ivFinish,
          mImageFilterView, tvNext, tvOpenAccountHint, tvTitle);
    }
    // The name is resolved from the id left by the failed lookup, so the message points at the
    // exact view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
