/*
 * Binds the eleven required views of the activity_open_acco_asic_example layout under a
 * ConstraintLayout root. They are a HeaderBar, a NestedScrollView, the ImageView ivSamplePic,
 * several TextViews, an ImageView named tvNext and four SerialTextViews. The inflate overloads
 * only create the view tree and hand its root to bind, which does all the lookups and is the sole
 * caller of the private constructor. A missing id ends bind with a NullPointerException naming
 * that id, so an instance never holds a null field.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.base.ui.widget.SerialTextView;
import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityOpenAccoAsicExampleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSamplePic;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView tvBottomTip;

  /**
   * Despite the tv prefix this field is an ImageView, and bind casts it as one, so a TextView with
   * this id would throw ClassCastException.
   */
  @NonNull
  public final ImageView tvNext;

  @NonNull
  public final TextView tvQuickTipsTitle;

  @NonNull
  public final TextView tvTopTip;

  /**
   * The four upload tip fields are separate SerialTextViews, each bound to its own id. bind looks
   * them up in order from 1 to 4.
   */
  @NonNull
  public final SerialTextView tvUploadTip1;

  @NonNull
  public final SerialTextView tvUploadTip2;

  @NonNull
  public final SerialTextView tvUploadTip3;

  @NonNull
  public final SerialTextView tvUploadTip4;

  /**
   * Several parameters share the TextView, ImageView or SerialTextView types, so the arguments
   * must stay in the same order as bind's call. The compiler would not catch a swap between, say,
   * tvTopTip and tvBottomTip.
   */
  private ActivityOpenAccoAsicExampleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSamplePic, @NonNull HeaderBar mHeaderBar,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView tvBottomTip,
      @NonNull ImageView tvNext, @NonNull TextView tvQuickTipsTitle, @NonNull TextView tvTopTip,
      @NonNull SerialTextView tvUploadTip1, @NonNull SerialTextView tvUploadTip2,
      @NonNull SerialTextView tvUploadTip3, @NonNull SerialTextView tvUploadTip4) {
    this.rootView = rootView;
    this.ivSamplePic = ivSamplePic;
    this.mHeaderBar = mHeaderBar;
    this.nestedScrollView = nestedScrollView;
    this.tvBottomTip = tvBottomTip;
    this.tvNext = tvNext;
    this.tvQuickTipsTitle = tvQuickTipsTitle;
    this.tvTopTip = tvTopTip;
    this.tvUploadTip1 = tvUploadTip1;
    this.tvUploadTip2 = tvUploadTip2;
    this.tvUploadTip3 = tvUploadTip3;
    this.tvUploadTip4 = tvUploadTip4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenAccoAsicExampleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenAccoAsicExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false, and any attaching happens only in the check below.
    // Asking to attach with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_open_acco_asic_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenAccoAsicExampleBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run from ivSamplePic to tvUploadTip4. If tvNext and tvUploadTip3 were both missing,
    // the break at tvNext leaves id at R.id.tvNext, and tvUploadTip3 is never checked.
    missingId: {
      id = R.id.ivSamplePic;
      ImageView ivSamplePic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSamplePic == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.tvBottomTip;
      TextView tvBottomTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTip == null) {
        break missingId;
      }

      id = R.id.tvNext;
      ImageView tvNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvQuickTipsTitle;
      TextView tvQuickTipsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQuickTipsTitle == null) {
        break missingId;
      }

      id = R.id.tvTopTip;
      TextView tvTopTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTopTip == null) {
        break missingId;
      }

      id = R.id.tvUploadTip1;
      SerialTextView tvUploadTip1 = (SerialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTip1 == null) {
        break missingId;
      }

      id = R.id.tvUploadTip2;
      SerialTextView tvUploadTip2 = (SerialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTip2 == null) {
        break missingId;
      }

      id = R.id.tvUploadTip3;
      SerialTextView tvUploadTip3 = (SerialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTip3 == null) {
        break missingId;
      }

      id = R.id.tvUploadTip4;
      SerialTextView tvUploadTip4 = (SerialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTip4 == null) {
        break missingId;
      }

      // rootView is cast only after all eleven lookups pass, so a root that is not a
      // ConstraintLayout surfaces as ClassCastException rather than as a missing-view message.
      return new ActivityOpenAccoAsicExampleBinding((ConstraintLayout) rootView, ivSamplePic,
          mHeaderBar, nestedScrollView, tvBottomTip, tvNext, tvQuickTipsTitle, tvTopTip,
          tvUploadTip1, tvUploadTip2, tvUploadTip3, tvUploadTip4);
    }
    // Reached only by a break. The numeric id is turned into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
