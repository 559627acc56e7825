/*
 * Binds the activity_open_account_success_vfsc layout and holds typed references to the views
 * beneath its ConstraintLayout root: three ConstraintLayout containers, a guideline, an
 * ImageFilterView, a Banner with its BannerIndicatorView, a CardView, a plain View and a set of
 * TextViews. Either inflate overload produces the tree and routes its root through bind, which
 * looks up each id in the same order the fields are declared. When every lookup succeeds, bind
 * calls the private constructor; when one fails, it throws NullPointerException naming the first
 * missing id. Nothing here configures the views; the binding only stores them in final public
 * fields for callers to use.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import com.quavalor.vau.base.ui.widget.BannerIndicatorView;

import com.youth.banner.Banner;

public final class ActivityOpenAccountSuccessVfscBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlCoupon;

  @NonNull
  public final ConstraintLayout ctlTypeSuccess;

  @NonNull
  public final ConstraintLayout ctlTypeUnSuccess;

  @NonNull
  public final Guideline guidelineH72;

  @NonNull
  public final ImageFilterView ivBack;

  /**
   * Only stored here; this class sets no adapter, indicator link or listener, so callers must
   * configure the Banner and mIndicator themselves.
   */
  @NonNull
  public final Banner mBanner;

  @NonNull
  public final CardView mCardView;

  /**
   * Declared as a plain View, so only base View methods are available on it without a further
   * cast.
   */
  @NonNull
  public final View mDottedLine;

  @NonNull
  public final BannerIndicatorView mIndicator;

  @NonNull
  public final TextView tvAllUser;

  @NonNull
  public final TextView tvCouponAmount;

  @NonNull
  public final TextView tvCouponContent;

  @NonNull
  public final TextView tvCouponHint;

  @NonNull
  public final TextView tvCouponType;

  @NonNull
  public final TextView tvDaysRemaining;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvHyperlink;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvOpenAccountHint;

  @NonNull
  public final TextView tvPromotions;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only by bind after every lookup returned non-null. Most parameters share the TextView
   * type, so the argument order in bind must match this list exactly; a swapped pair would compile
   * and silently bind the wrong views.
   */
  private ActivityOpenAccountSuccessVfscBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlCoupon, @NonNull ConstraintLayout ctlTypeSuccess,
      @NonNull ConstraintLayout ctlTypeUnSuccess, @NonNull Guideline guidelineH72,
      @NonNull ImageFilterView ivBack, @NonNull Banner mBanner, @NonNull CardView mCardView,
      @NonNull View mDottedLine, @NonNull BannerIndicatorView mIndicator,
      @NonNull TextView tvAllUser, @NonNull TextView tvCouponAmount,
      @NonNull TextView tvCouponContent, @NonNull TextView tvCouponHint,
      @NonNull TextView tvCouponType, @NonNull TextView tvDaysRemaining,
      @NonNull TextView tvDetails, @NonNull TextView tvHyperlink, @NonNull TextView tvNext,
      @NonNull TextView tvOpenAccountHint, @NonNull TextView tvPromotions,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ctlCoupon = ctlCoupon;
    this.ctlTypeSuccess = ctlTypeSuccess;
    this.ctlTypeUnSuccess = ctlTypeUnSuccess;
    this.guidelineH72 = guidelineH72;
    this.ivBack = ivBack;
    this.mBanner = mBanner;
    this.mCardView = mCardView;
    this.mDottedLine = mDottedLine;
    this.mIndicator = mIndicator;
    this.tvAllUser = tvAllUser;
    this.tvCouponAmount = tvCouponAmount;
    this.tvCouponContent = tvCouponContent;
    this.tvCouponHint = tvCouponHint;
    this.tvCouponType = tvCouponType;
    this.tvDaysRemaining = tvDaysRemaining;
    this.tvDetails = tvDetails;
    this.tvHyperlink = tvHyperlink;
    this.tvNext = tvNext;
    this.tvOpenAccountHint = tvOpenAccountHint;
    this.tvPromotions = tvPromotions;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the view bind received, cast to ConstraintLayout; it is the layout's own root, never
   * the parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attachment, leaving the caller to
   * add the root to a container.
   */
  @NonNull
  public static ActivityOpenAccountSuccessVfscBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so bind always sees the layout's root. parent only shapes
   * the layout params, and the separate addView attaches when asked, which needs a non-null
   * parent.
   */
  @NonNull
  public static ActivityOpenAccountSuccessVfscBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_open_account_success_vfsc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenAccountSuccessVfscBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is updated before each lookup, so a break leaves the failing id in it. If ctlCoupon and
    // tvTitle were both missing, ctlCoupon is reported since it is checked first.
    missingId: {
      id = R.id.ctlCoupon;
      ConstraintLayout ctlCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ctlCoupon == null) {
        break missingId;
      }

      id = R.id.ctlTypeSuccess;
      ConstraintLayout ctlTypeSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ctlTypeSuccess == null) {
        break missingId;
      }

      id = R.id.ctlTypeUnSuccess;
      ConstraintLayout ctlTypeUnSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ctlTypeUnSuccess == null) {
        break missingId;
      }

      id = R.id.guideline_h72;
      Guideline guidelineH72 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineH72 == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageFilterView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.mBanner;
      // The generic result of findChildViewById is cast to Banner at this assignment. A view with
      // id mBanner of another class therefore throws ClassCastException rather than the
      // missing-view exception.
      Banner mBanner = ViewBindings.findChildViewById(rootView, id);
      if (mBanner == null) {
        break missingId;
      }

      id = R.id.mCardView;
      CardView mCardView = ViewBindings.findChildViewById(rootView, id);
      if (mCardView == null) {
        break missingId;
      }

      id = R.id.mDottedLine;
      View mDottedLine = ViewBindings.findChildViewById(rootView, id);
      if (mDottedLine == null) {
        break missingId;
      }

      id = R.id.mIndicator;
      BannerIndicatorView mIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mIndicator == null) {
        break missingId;
      }

      id = R.id.tvAllUser;
      TextView tvAllUser = ViewBindings.findChildViewById(rootView, id);
      if (tvAllUser == null) {
        break missingId;
      }

      id = R.id.tvCouponAmount;
      TextView tvCouponAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponAmount == null) {
        break missingId;
      }

      id = R.id.tvCouponContent;
      TextView tvCouponContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponContent == null) {
        break missingId;
      }

      id = R.id.tvCouponHint;
      TextView tvCouponHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponHint == null) {
        break missingId;
      }

      id = R.id.tvCouponType;
      TextView tvCouponType = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponType == null) {
        break missingId;
      }

      id = R.id.tvDaysRemaining;
      TextView tvDaysRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysRemaining == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tvHyperlink;
      TextView tvHyperlink = ViewBindings.findChildViewById(rootView, id);
      if (tvHyperlink == null) {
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

      id = R.id.tvPromotions;
      TextView tvPromotions = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotions == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when no break fired; the root cast happens last, after all children were
      // found.
      return new ActivityOpenAccountSuccessVfscBinding((ConstraintLayout) rootView, ctlCoupon,
          ctlTypeSuccess, ctlTypeUnSuccess, guidelineH72, ivBack, mBanner, mCardView, mDottedLine,
          mIndicator, tvAllUser, tvCouponAmount, tvCouponContent, tvCouponHint, tvCouponType,
          tvDaysRemaining, tvDetails, tvHyperlink, tvNext, tvOpenAccountHint, tvPromotions,
          tvTitle);
    }
    // Maps the numeric id to its package:id/name string through the root's Resources so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no caller ever receives a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
