/*
 * Wraps the views of the R.layout.trade_activity_perp_start layout in one object, so callers reach
 * each child through a typed final field instead of repeated lookups. The inflate overloads build
 * the view tree and pass it to bind. Callers can also call bind directly on a tree inflated
 * elsewhere. bind looks up fifteen required children by id and builds the binding only when every
 * one is found; otherwise it throws before any object exists. Instances share no state, and each
 * field is assigned once in the private constructor.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.perp.widget.AnimationVideoView;
import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeActivityPerpStartBinding implements ViewBinding {
  /**
   * This is the layout root, exposed only through getRoot. bind casts the incoming view to
   * ConstraintLayout, so a root of another class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is non-null by construction, because bind throws before reaching the
   * constructor if any lookup returned null.
   */
  @NonNull
  public final AnimationVideoView animationVideo;

  @NonNull
  public final AuButton btnContinue;

  @NonNull
  public final ConstraintLayout clFeatures;

  @NonNull
  public final ImageView ivFeature24h;

  @NonNull
  public final ImageView ivFeatureEngine;

  @NonNull
  public final ImageView ivFeatureLeverage;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final AuFontTextView tvFeature24hDesc;

  @NonNull
  public final AuFontTextView tvFeature24hTitle;

  @NonNull
  public final AuFontTextView tvFeatureEngineDesc;

  @NonNull
  public final AuFontTextView tvFeatureEngineTitle;

  @NonNull
  public final AuFontTextView tvFeatureLeverageDesc;

  @NonNull
  public final AuFontTextView tvFeatureLeverageTitle;

  @NonNull
  public final AuFontTextView tvPerpStartSubtitle;

  @NonNull
  public final AuFontTextView tvPerpStartTitle;

  /**
   * The constructor is private, so bind is the only path in, and every argument has already passed
   * a null check.
   */
  private TradeActivityPerpStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimationVideoView animationVideo, @NonNull AuButton btnContinue,
      @NonNull ConstraintLayout clFeatures, @NonNull ImageView ivFeature24h,
      @NonNull ImageView ivFeatureEngine, @NonNull ImageView ivFeatureLeverage,
      @NonNull HeaderBar mHeaderBar, @NonNull AuFontTextView tvFeature24hDesc,
      @NonNull AuFontTextView tvFeature24hTitle, @NonNull AuFontTextView tvFeatureEngineDesc,
      @NonNull AuFontTextView tvFeatureEngineTitle, @NonNull AuFontTextView tvFeatureLeverageDesc,
      @NonNull AuFontTextView tvFeatureLeverageTitle, @NonNull AuFontTextView tvPerpStartSubtitle,
      @NonNull AuFontTextView tvPerpStartTitle) {
    this.rootView = rootView;
    this.animationVideo = animationVideo;
    this.btnContinue = btnContinue;
    this.clFeatures = clFeatures;
    this.ivFeature24h = ivFeature24h;
    this.ivFeatureEngine = ivFeatureEngine;
    this.ivFeatureLeverage = ivFeatureLeverage;
    this.mHeaderBar = mHeaderBar;
    this.tvFeature24hDesc = tvFeature24hDesc;
    this.tvFeature24hTitle = tvFeature24hTitle;
    this.tvFeatureEngineDesc = tvFeatureEngineDesc;
    this.tvFeatureEngineTitle = tvFeatureEngineTitle;
    this.tvFeatureLeverageDesc = tvFeatureLeverageDesc;
    this.tvFeatureLeverageTitle = tvFeatureLeverageTitle;
    this.tvPerpStartSubtitle = tvPerpStartSubtitle;
    this.tvPerpStartTitle = tvPerpStartTitle;
  }

  /**
   * Returns the exact view handed to bind. After a detached inflate, the caller must add it to a
   * hierarchy or set it as content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static TradeActivityPerpStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent supplies layout params during inflation, but inflation itself never attaches.
   * Attaching happens afterward through addView, so the binding wraps the layout root rather than
   * the parent. A true attachToParent with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static TradeActivityPerpStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.trade_activity_perp_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeActivityPerpStartBinding bind(@NonNull View rootView) {
    // id lives outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Each step sets id and then searches under rootView; a null result breaks out and skips the
    // remaining lookups and the constructor. Example: if animationVideo is found but btnContinue
    // is not, id equals R.id.btnContinue at the break, and only that id is reported.
    missingId: {
      id = R.id.animationVideo;
      // The cast relies on the layout: a view with this id but another class causes
      // ClassCastException here, not the missing-view error.
      AnimationVideoView animationVideo = (AnimationVideoView) ViewBindings.findChildViewById(rootView, id);
      if (animationVideo == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      AuButton btnContinue = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.clFeatures;
      ConstraintLayout clFeatures = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clFeatures == null) {
        break missingId;
      }

      id = R.id.ivFeature24h;
      ImageView ivFeature24h = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFeature24h == null) {
        break missingId;
      }

      id = R.id.ivFeatureEngine;
      ImageView ivFeatureEngine = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFeatureEngine == null) {
        break missingId;
      }

      id = R.id.ivFeatureLeverage;
      ImageView ivFeatureLeverage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFeatureLeverage == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.tvFeature24hDesc;
      AuFontTextView tvFeature24hDesc = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFeature24hDesc == null) {
        break missingId;
      }

      id = R.id.tvFeature24hTitle;
      AuFontTextView tvFeature24hTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFeature24hTitle == null) {
        break missingId;
      }

      id = R.id.tvFeatureEngineDesc;
      AuFontTextView tvFeatureEngineDesc = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureEngineDesc == null) {
        break missingId;
      }

      id = R.id.tvFeatureEngineTitle;
      AuFontTextView tvFeatureEngineTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureEngineTitle == null) {
        break missingId;
      }

      id = R.id.tvFeatureLeverageDesc;
      AuFontTextView tvFeatureLeverageDesc = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureLeverageDesc == null) {
        break missingId;
      }

      id = R.id.tvFeatureLeverageTitle;
      AuFontTextView tvFeatureLeverageTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureLeverageTitle == null) {
        break missingId;
      }

      id = R.id.tvPerpStartSubtitle;
      AuFontTextView tvPerpStartSubtitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPerpStartSubtitle == null) {
        break missingId;
      }

      id = R.id.tvPerpStartTitle;
      AuFontTextView tvPerpStartTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPerpStartTitle == null) {
        break missingId;
      }

      return new TradeActivityPerpStartBinding((ConstraintLayout) rootView, animationVideo,
          btnContinue, clFeatures, ivFeature24h, ivFeatureEngine, ivFeatureLeverage, mHeaderBar,
          tvFeature24hDesc, tvFeature24hTitle, tvFeatureEngineDesc, tvFeatureEngineTitle,
          tvFeatureLeverageDesc, tvFeatureLeverageTitle, tvPerpStartSubtitle, tvPerpStartTitle);
    }
    // getResourceName turns the numeric id into its full resource name for a readable message; it
    // runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child surfaces as NullPointerException, not as a null field, so callers must
    // handle that exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
