/*
 * Gives typed access to the splash layout's views. inflate expands R.layout.activity_splash and
 * passes its root to bind, which checks four child ids and returns a binding of final references.
 * The root ConstraintLayout is exposed both through getRoot and as ctlSplashParent. A missing
 * child raises a NullPointerException naming its id.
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

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, not a separate child, because bind fills both from the root.
   */
  @NonNull
  public final ConstraintLayout ctlSplashParent;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final ImageView mImageView;

  @NonNull
  public final View parentStatusBarView;

  @NonNull
  public final TextView tvSkip;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlSplashParent, @NonNull ImageView imageBg,
      @NonNull ImageView mImageView, @NonNull View parentStatusBarView, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.ctlSplashParent = ctlSplashParent;
    this.imageBg = imageBg;
    this.mImageView = mImageView;
    this.parentStatusBarView = parentStatusBarView;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is inflated unattached and added by hand below. When attachToParent is true,
    // parent must therefore be non-null.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Taken from the root itself rather than looked up, since findChildViewById searches only
      // below the root. A root that is not a ConstraintLayout throws ClassCastException here,
      // before any child is checked.
      ConstraintLayout ctlSplashParent = (ConstraintLayout) rootView;

      // The id resource is named image_bg while the field is imageBg, so renaming either one does
      // not rename the other.
      id = R.id.image_bg;
      ImageView imageBg = ViewBindings.findChildViewById(rootView, id);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.mImageView;
      ImageView mImageView = ViewBindings.findChildViewById(rootView, id);
      if (mImageView == null) {
        break missingId;
      }

      id = R.id.parentStatusBarView;
      View parentStatusBarView = ViewBindings.findChildViewById(rootView, id);
      if (parentStatusBarView == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      return new ActivitySplashBinding((ConstraintLayout) rootView, ctlSplashParent, imageBg,
          mImageView, parentStatusBarView, tvSkip);
    }
    // Reached only through a break, so id holds the lookup that failed. getResourceName gives the
    // full package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
