/*
 * Binds the views of the activity_st_copy_follow layout, whose root is a ConstraintLayout, to
 * typed fields. inflate creates the layout and hands its root to bind, or callers pass an existing
 * root to bind directly. bind finds each required view by id in a fixed order. Four of them are
 * included layouts, each found as a plain View and then wrapped in its own binding class. The
 * instance is built only when all fourteen lookups succeed; otherwise the first missing id is
 * reported in a NullPointerException.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityStCopyFollowBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is not looked up, since it is the view passed to bind, and unlike the
   * commission screens no public field repeats it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbCopyOpenTrade;

  @NonNull
  public final ShapeableImageView ifvHeader;

  @NonNull
  public final ImageView ivFaceStatus;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivTip;

  /**
   * This field and the next three hold nested bindings for included layouts; their inner views are
   * reached through these objects, not through fields of this class.
   */
  @NonNull
  public final IncludeMainTitleBinding layoutCommonTitle;

  @NonNull
  public final LayoutSignalFollowInvestedBinding layoutInvested;

  @NonNull
  public final LayoutSignalFollowStopLostBinding layoutStopLoss;

  @NonNull
  public final LayoutSignalFollowTakeProfitBinding layoutTakeProfit;

  @NonNull
  public final LinearLayout llUiContainer;

  @NonNull
  public final TextView tvFollowEquityLbl;

  @NonNull
  public final TextView tvFollowEquityValue;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvNickname;

  /**
   * Private so that instances come only from bind, after every view has been found; it only stores
   * the references.
   */
  private ActivityStCopyFollowBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbCopyOpenTrade, @NonNull ShapeableImageView ifvHeader,
      @NonNull ImageView ivFaceStatus, @NonNull ImageView ivLevel, @NonNull ImageView ivTip,
      @NonNull IncludeMainTitleBinding layoutCommonTitle,
      @NonNull LayoutSignalFollowInvestedBinding layoutInvested,
      @NonNull LayoutSignalFollowStopLostBinding layoutStopLoss,
      @NonNull LayoutSignalFollowTakeProfitBinding layoutTakeProfit,
      @NonNull LinearLayout llUiContainer, @NonNull TextView tvFollowEquityLbl,
      @NonNull TextView tvFollowEquityValue, @NonNull TextView tvNext,
      @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.cbCopyOpenTrade = cbCopyOpenTrade;
    this.ifvHeader = ifvHeader;
    this.ivFaceStatus = ivFaceStatus;
    this.ivLevel = ivLevel;
    this.ivTip = ivTip;
    this.layoutCommonTitle = layoutCommonTitle;
    this.layoutInvested = layoutInvested;
    this.layoutStopLoss = layoutStopLoss;
    this.layoutTakeProfit = layoutTakeProfit;
    this.llUiContainer = llUiContainer;
    this.tvFollowEquityLbl = tvFollowEquityLbl;
    this.tvFollowEquityValue = tvFollowEquityValue;
    this.tvNext = tvNext;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStCopyFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view with no parent and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStCopyFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, because attaching through the inflater would return the
    // parent rather than this layout's root. Attaching is done below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_st_copy_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStCopyFollowBinding bind(@NonNull View rootView) {
    int id;
    // id records the view being sought; a break jumps past the block with that id still set for
    // the error message.
    missingId: {
      id = R.id.cbCopyOpenTrade;
      CheckBox cbCopyOpenTrade = ViewBindings.findChildViewById(rootView, id);
      if (cbCopyOpenTrade == null) {
        break missingId;
      }

      id = R.id.ifvHeader;
      ShapeableImageView ifvHeader = ViewBindings.findChildViewById(rootView, id);
      if (ifvHeader == null) {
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

      id = R.id.ivTip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.layoutCommonTitle;
      // Included layouts are found as plain Views, and each is then passed to its binding class's
      // bind to fill the nested fields.
      View layoutCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommonTitle == null) {
        break missingId;
      }
      IncludeMainTitleBinding binding_layoutCommonTitle = IncludeMainTitleBinding.bind(layoutCommonTitle);

      id = R.id.layoutInvested;
      View layoutInvested = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvested == null) {
        break missingId;
      }
      LayoutSignalFollowInvestedBinding binding_layoutInvested = LayoutSignalFollowInvestedBinding.bind(layoutInvested);

      id = R.id.layoutStopLoss;
      View layoutStopLoss = ViewBindings.findChildViewById(rootView, id);
      if (layoutStopLoss == null) {
        break missingId;
      }
      LayoutSignalFollowStopLostBinding binding_layoutStopLoss = LayoutSignalFollowStopLostBinding.bind(layoutStopLoss);

      id = R.id.layoutTakeProfit;
      View layoutTakeProfit = ViewBindings.findChildViewById(rootView, id);
      if (layoutTakeProfit == null) {
        break missingId;
      }
      LayoutSignalFollowTakeProfitBinding binding_layoutTakeProfit = LayoutSignalFollowTakeProfitBinding.bind(layoutTakeProfit);

      id = R.id.llUiContainer;
      LinearLayout llUiContainer = ViewBindings.findChildViewById(rootView, id);
      if (llUiContainer == null) {
        break missingId;
      }

      id = R.id.tvFollowEquityLbl;
      TextView tvFollowEquityLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowEquityLbl == null) {
        break missingId;
      }

      id = R.id.tvFollowEquityValue;
      TextView tvFollowEquityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowEquityValue == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups found a view; the root is cast to ConstraintLayout
      // for the root field.
      return new ActivityStCopyFollowBinding((ConstraintLayout) rootView, cbCopyOpenTrade, ifvHeader,
          ivFaceStatus, ivLevel, ivTip, binding_layoutCommonTitle, binding_layoutInvested,
          binding_layoutStopLoss, binding_layoutTakeProfit, llUiContainer, tvFollowEquityLbl,
          tvFollowEquityValue, tvNext, tvNickname);
    }
    // Example: if everything through layoutTakeProfit was found but llUiContainer was missing, id
    // is R.id.llUiContainer and the exception names it. The nested bindings already built are
    // dropped, and no instance is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
