/*
 * Wraps the activity_open_fifth_identify_example layout in a binding with typed references to its
 * root and thirteen children found by id. The inflate overloads create the view tree and delegate
 * to bind. bind alone calls the private constructor, and it does so only once every required child
 * is found. A missing child ends bind with an exception naming that child's resource id.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ActivityOpenFifthIdentifyExampleBinding implements ViewBinding {

  /**
   * Same object as clParent, because bind fills both from one cast of the root view.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ConstraintLayout clParent;

  @NonNull public final ImageView ivBack;

  @NonNull public final ImageView ivSamplePic;

  @NonNull public final ImageView ivUploadTip1;

  @NonNull public final ImageView ivUploadTip2;

  @NonNull public final ImageView ivUploadTip3;

  @NonNull public final NestedScrollView nestedScrollView;

  @NonNull public final TextView tvBottomTip;

  /**
   * Declared and looked up as an ImageView despite its tv prefix. A layout element under that id
   * that is not an ImageView would fail when cast in bind.
   */
  @NonNull public final ImageView tvNext;

  @NonNull public final TextView tvQuickTipsTitle;

  @NonNull public final TextView tvTopTip;

  @NonNull public final TextView tvUploadTip1;

  @NonNull public final TextView tvUploadTip2;

  @NonNull public final TextView tvUploadTip3;

  /**
   * Only bind calls this, passing values that are all non-null. Most parameters share a type, so
   * their order must stay in step with the call in bind.
   */
  private ActivityOpenFifthIdentifyExampleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull ImageView ivBack, @NonNull ImageView ivSamplePic,
      @NonNull ImageView ivUploadTip1, @NonNull ImageView ivUploadTip2,
      @NonNull ImageView ivUploadTip3, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView tvBottomTip, @NonNull ImageView tvNext, @NonNull TextView tvQuickTipsTitle,
      @NonNull TextView tvTopTip, @NonNull TextView tvUploadTip1, @NonNull TextView tvUploadTip2,
      @NonNull TextView tvUploadTip3) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.ivBack = ivBack;
    this.ivSamplePic = ivSamplePic;
    this.ivUploadTip1 = ivUploadTip1;
    this.ivUploadTip2 = ivUploadTip2;
    this.ivUploadTip3 = ivUploadTip3;
    this.nestedScrollView = nestedScrollView;
    this.tvBottomTip = tvBottomTip;
    this.tvNext = tvNext;
    this.tvQuickTipsTitle = tvQuickTipsTitle;
    this.tvTopTip = tvTopTip;
    this.tvUploadTip1 = tvUploadTip1;
    this.tvUploadTip2 = tvUploadTip2;
    this.tvUploadTip3 = tvUploadTip3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenFifthIdentifyExampleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenFifthIdentifyExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is always the layout's root. A non-null
    // parent is used only to generate layout params for it.
    View root = inflater.inflate(R.layout.activity_open_fifth_identify_example, parent, false);
    // parent must be non-null whenever attachToParent is true. Because the view is added before
    // bind, a failure in bind leaves it already added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenFifthIdentifyExampleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, before any child is
      // looked up.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      // Each lookup first records its id in id, so the exception below can name the exact child
      // that was missing. The checks run in a fixed order, and the first missing one wins.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivSamplePic;
      ImageView ivSamplePic = ViewBindings.findChildViewById(rootView, id);
      if (ivSamplePic == null) {
        break missingId;
      }

      id = R.id.ivUploadTip1;
      ImageView ivUploadTip1 = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadTip1 == null) {
        break missingId;
      }

      id = R.id.ivUploadTip2;
      ImageView ivUploadTip2 = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadTip2 == null) {
        break missingId;
      }

      id = R.id.ivUploadTip3;
      ImageView ivUploadTip3 = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadTip3 == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.tvBottomTip;
      TextView tvBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTip == null) {
        break missingId;
      }

      // Fetched as an ImageView, matching the field's type rather than its name.
      id = R.id.tvNext;
      ImageView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvQuickTipsTitle;
      TextView tvQuickTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickTipsTitle == null) {
        break missingId;
      }

      id = R.id.tvTopTip;
      TextView tvTopTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTip == null) {
        break missingId;
      }

      id = R.id.tvUploadTip1;
      TextView tvUploadTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTip1 == null) {
        break missingId;
      }

      id = R.id.tvUploadTip2;
      TextView tvUploadTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTip2 == null) {
        break missingId;
      }

      id = R.id.tvUploadTip3;
      TextView tvUploadTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTip3 == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups found a view. The root is passed both as rootView
      // and, through clParent, a second time.
      return new ActivityOpenFifthIdentifyExampleBinding((ConstraintLayout) rootView, clParent,
          ivBack, ivSamplePic, ivUploadTip1, ivUploadTip2, ivUploadTip3, nestedScrollView,
          tvBottomTip, tvNext, tvQuickTipsTitle, tvTopTip, tvUploadTip1, tvUploadTip2, tvUploadTip3
      );
    }
    // Reached only through a break. It converts the failing numeric id to its full
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
