/*
 * Binds the activity_fcm_skip layout, which needs just two children: a guideline and an
 * ImageFilterView. inflate builds the tree and passes it to bind. bind finds both by id and throws
 * NullPointerException naming the first one that is missing; on success it wraps them with the
 * root, cast to ConstraintLayout.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ActivityFcmSkipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineH32;

  @NonNull
  public final ImageFilterView mImageFilterView;

  private ActivityFcmSkipBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineH32, @NonNull ImageFilterView mImageFilterView) {
    this.rootView = rootView;
    this.guidelineH32 = guidelineH32;
    this.mImageFilterView = mImageFilterView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFcmSkipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFcmSkipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching under the control of attachToParent; if that flag is true and
    // parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_fcm_skip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFcmSkipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so when both ids are missing the error names guideline_h32.
      id = R.id.guideline_h32;
      Guideline guidelineH32 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineH32 == null) {
        break missingId;
      }

      id = R.id.mImageFilterView;
      ImageFilterView mImageFilterView = ViewBindings.findChildViewById(rootView, id);
      if (mImageFilterView == null) {
        break missingId;
      }

      // Both lookups have succeeded by this point; the root cast fails with ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new ActivityFcmSkipBinding((ConstraintLayout) rootView, guidelineH32, mImageFilterView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
