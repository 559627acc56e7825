/*
 * Binds the activity_liveness layout, whose only required child is an included face-result view
 * wrapped in its own ActivityFaceResultBinding. inflate builds the tree and calls bind. bind finds
 * that child, delegates to ActivityFaceResultBinding.bind, and throws a NullPointerException
 * naming the id if the child is absent.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ActivityLivenessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActivityFaceResultBinding faceResult;

  private ActivityLivenessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActivityFaceResultBinding faceResult) {
    this.rootView = rootView;
    this.faceResult = faceResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivenessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivenessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is false, so the returned view is the layout root, not parent. Attaching
    // follows and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_liveness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivenessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.face_result;
      View faceResult = ViewBindings.findChildViewById(rootView, id);
      if (faceResult == null) {
        break missingId;
      }
      ActivityFaceResultBinding binding_faceResult = ActivityFaceResultBinding.bind(faceResult);

      // The cast requires the layout root to be a ConstraintLayout; otherwise it throws
      // ClassCastException after the child binding already succeeded.
      return new ActivityLivenessBinding((ConstraintLayout) rootView, binding_faceResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
