/*
 * Binds the activity_scan_credit layout. inflate builds the tree and passes its root to bind,
 * which looks up a MaskSurfaceView, a Guideline, two ImageViews, the included title bar and five
 * TextViews by ID. The title bar is wrapped in its own IncludeMainTitleBinding, and the other
 * views are stored as found in final fields. bind either returns a binding with every field set or
 * throws, naming the first absent ID.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.camera.MaskSurfaceView;

public final class ActivityScanCreditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaskSurfaceView cameraSurfaceView;

  /**
   * A Guideline is a View subclass, so it is looked up and required like any other child even
   * though it only serves as a constraint anchor.
   */
  @NonNull
  public final Guideline guidelineH52;

  @NonNull
  public final ImageView ivTakePic;

  @NonNull
  public final ImageView ivXiangce;

  @NonNull
  public final IncludeMainTitleBinding loginTitleView;

  @NonNull
  public final TextView tvAddCard;

  @NonNull
  public final TextView tvCardHint;

  @NonNull
  public final TextView tvCardHint2;

  @NonNull
  public final TextView tvTakePic;

  @NonNull
  public final TextView tvXiangce;

  /**
   * Private; the only caller is bind, after every lookup has succeeded.
   */
  private ActivityScanCreditBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaskSurfaceView cameraSurfaceView, @NonNull Guideline guidelineH52,
      @NonNull ImageView ivTakePic, @NonNull ImageView ivXiangce,
      @NonNull IncludeMainTitleBinding loginTitleView, @NonNull TextView tvAddCard,
      @NonNull TextView tvCardHint, @NonNull TextView tvCardHint2, @NonNull TextView tvTakePic,
      @NonNull TextView tvXiangce) {
    this.rootView = rootView;
    this.cameraSurfaceView = cameraSurfaceView;
    this.guidelineH52 = guidelineH52;
    this.ivTakePic = ivTakePic;
    this.ivXiangce = ivXiangce;
    this.loginTitleView = loginTitleView;
    this.tvAddCard = tvAddCard;
    this.tvCardHint = tvCardHint;
    this.tvCardHint2 = tvCardHint2;
    this.tvTakePic = tvTakePic;
    this.tvXiangce = tvXiangce;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanCreditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is false on this call regardless of attachToParent, so inflate returns the layout
    // root rather than the parent and bind sees the view it expects.
    View root = inflater.inflate(R.layout.activity_scan_credit, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanCreditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first miss. With camera_surface_view present but
    // guideline_h52 absent, id still equals R.id.guideline_h52 when the block ends, and that ID
    // goes into the exception.
    missingId: {
      id = R.id.camera_surface_view;
      MaskSurfaceView cameraSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (cameraSurfaceView == null) {
        break missingId;
      }

      id = R.id.guideline_h52;
      Guideline guidelineH52 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineH52 == null) {
        break missingId;
      }

      id = R.id.ivTakePic;
      ImageView ivTakePic = ViewBindings.findChildViewById(rootView, id);
      if (ivTakePic == null) {
        break missingId;
      }

      id = R.id.ivXiangce;
      ImageView ivXiangce = ViewBindings.findChildViewById(rootView, id);
      if (ivXiangce == null) {
        break missingId;
      }

      id = R.id.loginTitleView;
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      // The include is found as a plain View and handed to IncludeMainTitleBinding.bind, so the
      // field exposes the title bar's children through that nested binding.
      IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

      id = R.id.tvAddCard;
      TextView tvAddCard = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCard == null) {
        break missingId;
      }

      id = R.id.tvCardHint;
      TextView tvCardHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCardHint == null) {
        break missingId;
      }

      id = R.id.tvCardHint2;
      TextView tvCardHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCardHint2 == null) {
        break missingId;
      }

      id = R.id.tvTakePic;
      TextView tvTakePic = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePic == null) {
        break missingId;
      }

      id = R.id.tvXiangce;
      TextView tvXiangce = ViewBindings.findChildViewById(rootView, id);
      if (tvXiangce == null) {
        break missingId;
      }

      return new ActivityScanCreditBinding((ConstraintLayout) rootView, cameraSurfaceView,
          guidelineH52, ivTakePic, ivXiangce, binding_loginTitleView, tvAddCard, tvCardHint,
          tvCardHint2, tvTakePic, tvXiangce);
    }
    // The numeric ID is converted to its resource name so the NullPointerException message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
