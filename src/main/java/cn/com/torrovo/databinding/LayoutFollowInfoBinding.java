/*
 * Turns the layout_follow_info resource into an object whose final fields point at twenty of its
 * views, so callers reach them by type without repeating id lookups. Both inflate overloads pass
 * the inflated tree to bind. bind looks up each required child by id in a fixed order, then either
 * builds the holder through the private constructor or throws, naming the first id it could not
 * find. The holder keeps no state besides these references, which are set once and never
 * reassigned. getRoot hands back the same root that bind received, cast to ConstraintLayout.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Every public field is non-null once built, because the only constructor is private and only bind
 * calls it, after each lookup has succeeded.
 */
public final class LayoutFollowInfoBinding implements ViewBinding {
  /**
   * Root of the bound tree; it stays private and is reached through getRoot, typed as
   * ConstraintLayout because bind casts it to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final ConstraintLayout ctlHide;

  /**
   * A Guideline draws nothing, yet it is required and looked up like any visible child, so a
   * layout without it fails bind.
   */
  @NonNull
  public final Guideline guidelineMV56;

  @NonNull
  public final ImageView ivAdd;

  /**
   * Declared as the Material ShapeableImageView rather than a plain ImageView, so callers can use
   * its shape APIs without a cast.
   */
  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivFaceStatus;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final LinearLayout llInfoContainer;

  @NonNull
  public final LinearLayout mLinearLayout;

  @NonNull
  public final TextView tvBalanceTitle;

  @NonNull
  public final TextView tvCreditTitle;

  @NonNull
  public final TextView tvEquityValue;

  @NonNull
  public final TextView tvFreeMarginTitle;

  @NonNull
  public final TextView tvFreeMarginValue;

  @NonNull
  public final TextView tvInvestedValue;

  @NonNull
  public final TextView tvMarginTitle;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvProfitValue;

  /**
   * Called only from bind with references it has already checked; it stores them as given and
   * checks nothing itself.
   */
  private LayoutFollowInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnAdd,
      @NonNull ConstraintLayout ctlHide, @NonNull Guideline guidelineMV56,
      @NonNull ImageView ivAdd, @NonNull ShapeableImageView ivAvatar,
      @NonNull ImageView ivFaceStatus, @NonNull ImageView ivLevel, @NonNull ImageView ivSetting,
      @NonNull LinearLayout llAdd, @NonNull LinearLayout llInfoContainer,
      @NonNull LinearLayout mLinearLayout, @NonNull TextView tvBalanceTitle,
      @NonNull TextView tvCreditTitle, @NonNull TextView tvEquityValue,
      @NonNull TextView tvFreeMarginTitle, @NonNull TextView tvFreeMarginValue,
      @NonNull TextView tvInvestedValue, @NonNull TextView tvMarginTitle,
      @NonNull TextView tvNickname, @NonNull TextView tvProfitValue) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.ctlHide = ctlHide;
    this.guidelineMV56 = guidelineMV56;
    this.ivAdd = ivAdd;
    this.ivAvatar = ivAvatar;
    this.ivFaceStatus = ivFaceStatus;
    this.ivLevel = ivLevel;
    this.ivSetting = ivSetting;
    this.llAdd = llAdd;
    this.llInfoContainer = llInfoContainer;
    this.mLinearLayout = mLinearLayout;
    this.tvBalanceTitle = tvBalanceTitle;
    this.tvCreditTitle = tvCreditTitle;
    this.tvEquityValue = tvEquityValue;
    this.tvFreeMarginTitle = tvFreeMarginTitle;
    this.tvFreeMarginValue = tvFreeMarginValue;
    this.tvInvestedValue = tvInvestedValue;
    this.tvMarginTitle = tvMarginTitle;
    this.tvNickname = tvNickname;
    this.tvProfitValue = tvProfitValue;
  }

  /**
   * Returns the very object passed to bind, not a fresh lookup, so it is the view to add to a
   * parent or set as content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the XML root's layout_ attributes are not turned into
   * LayoutParams; the caller must supply them when adding the view.
   */
  @NonNull
  public static LayoutFollowInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used during inflation only to build fitting LayoutParams; attaching happens
   * afterwards through addView, and attachToParent true with a null parent throws
   * NullPointerException there.
   */
  @NonNull
  public static LayoutFollowInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root; with true it would return
    // parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.layout_follow_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree built from this layout, not only one from inflate; the lookups search only
   * rootView's descendants, so if rootView is not a ViewGroup the first lookup yields null and the
   * error names btnAdd.
   */
  @NonNull
  public static LayoutFollowInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: if ivLevel is absent, the six lookups before it succeed, id holds R.id.ivLevel at
    // the break, no later child is looked up, and the message names ivLevel.
    missingId: {
      id = R.id.btnAdd;
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.ctlHide;
      ConstraintLayout ctlHide = ViewBindings.findChildViewById(rootView, id);
      if (ctlHide == null) {
        break missingId;
      }

      id = R.id.guideline_m_v56;
      Guideline guidelineMV56 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMV56 == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      // The generic lookup is checked against the declared type here, so a view of another class
      // under this id throws ClassCastException instead of the missing-view error.
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivFaceStatus;
      ImageView ivFaceStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivFaceStatus == null) {
        break missingId;
      }

      id = R.id.ivLevel;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.llAdd;
      LinearLayout llAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.llInfoContainer;
      LinearLayout llInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (llInfoContainer == null) {
        break missingId;
      }

      id = R.id.mLinearLayout;
      LinearLayout mLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (mLinearLayout == null) {
        break missingId;
      }

      id = R.id.tvBalanceTitle;
      TextView tvBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceTitle == null) {
        break missingId;
      }

      id = R.id.tvCreditTitle;
      TextView tvCreditTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditTitle == null) {
        break missingId;
      }

      id = R.id.tvEquityValue;
      TextView tvEquityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEquityValue == null) {
        break missingId;
      }

      id = R.id.tvFreeMarginTitle;
      TextView tvFreeMarginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeMarginTitle == null) {
        break missingId;
      }

      id = R.id.tvFreeMarginValue;
      TextView tvFreeMarginValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeMarginValue == null) {
        break missingId;
      }

      id = R.id.tvInvestedValue;
      TextView tvInvestedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestedValue == null) {
        break missingId;
      }

      id = R.id.tvMarginTitle;
      TextView tvMarginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginTitle == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvProfitValue;
      TextView tvProfitValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitValue == null) {
        break missingId;
      }

      // The root is cast only after all twenty children were found, so a root of another class
      // fails here with ClassCastException.
      return new LayoutFollowInfoBinding((ConstraintLayout) rootView, btnAdd, ctlHide,
          guidelineMV56, ivAdd, ivAvatar, ivFaceStatus, ivLevel, ivSetting, llAdd, llInfoContainer,
          mLinearLayout, tvBalanceTitle, tvCreditTitle, tvEquityValue, tvFreeMarginTitle,
          tvFreeMarginValue, tvInvestedValue, tvMarginTitle, tvNickname, tvProfitValue);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message; it
    // throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
