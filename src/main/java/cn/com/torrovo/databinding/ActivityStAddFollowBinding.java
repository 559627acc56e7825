/*
 * Gives typed access to the add-follow screen's views. inflate expands
 * R.layout.activity_st_add_follow and passes the root to bind. bind checks twelve required ids in
 * a fixed order and wraps two included layouts in their own bindings, IncludeMainTitleBinding and
 * LayoutSignalFollowInvestedBinding. It then hands every result to the private constructor. The
 * first missing id aborts bind with a NullPointerException naming it, so a returned binding always
 * has every field set.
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

/**
 * Can only be created through inflate or bind, because the constructor is private.
 */
public final class ActivityStAddFollowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbCopyOpenTrade;

  /**
   * Typed as the Material ShapeableImageView. A plain ImageView carrying this id would make the
   * lookup in bind throw ClassCastException.
   */
  @NonNull
  public final ShapeableImageView ifvHeader;

  @NonNull
  public final ImageView ivFaceStatus;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivTip;

  /**
   * This field and layoutInvested hold nested bindings. The included layouts' own views are
   * reached through them, not through fields here.
   */
  @NonNull
  public final IncludeMainTitleBinding layoutCommonTitle;

  @NonNull
  public final LayoutSignalFollowInvestedBinding layoutInvested;

  @NonNull
  public final LinearLayout llCopyOpenedTrades;

  @NonNull
  public final LinearLayout llUiContainer;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSl;

  /**
   * Parameters must stay in the same order as the arguments in bind's return. Several share a
   * type, so a swap would compile and silently mix up views.
   */
  private ActivityStAddFollowBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbCopyOpenTrade, @NonNull ShapeableImageView ifvHeader,
      @NonNull ImageView ivFaceStatus, @NonNull ImageView ivLevel, @NonNull ImageView ivTip,
      @NonNull IncludeMainTitleBinding layoutCommonTitle,
      @NonNull LayoutSignalFollowInvestedBinding layoutInvested,
      @NonNull LinearLayout llCopyOpenedTrades, @NonNull LinearLayout llUiContainer,
      @NonNull TextView tvNext, @NonNull TextView tvNickname, @NonNull TextView tvSl) {
    this.rootView = rootView;
    this.cbCopyOpenTrade = cbCopyOpenTrade;
    this.ifvHeader = ifvHeader;
    this.ivFaceStatus = ivFaceStatus;
    this.ivLevel = ivLevel;
    this.ivTip = ivTip;
    this.layoutCommonTitle = layoutCommonTitle;
    this.layoutInvested = layoutInvested;
    this.llCopyOpenedTrades = llCopyOpenedTrades;
    this.llUiContainer = llUiContainer;
    this.tvNext = tvNext;
    this.tvNickname = tvNickname;
    this.tvSl = tvSl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStAddFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStAddFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout root is returned itself and attached manually. A
    // non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_st_add_follow, parent, false);
    // With attachToParent true, parent must not be null because addView is called on it. The root
    // is already attached if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStAddFollowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cbCopyOpenTrade;
      // The generic result is cast at this assignment, so a view with this id that is not a
      // CheckBox throws ClassCastException instead of breaking out.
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
      // The include is found as a plain View and then validated by the nested bind. Any exception
      // there propagates straight out of this method.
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
      // A failure inside LayoutSignalFollowInvestedBinding.bind surfaces before
      // llCopyOpenedTrades, llUiContainer and the text views are checked. Its message therefore
      // comes from that class, not from this method's handler.
      LayoutSignalFollowInvestedBinding binding_layoutInvested = LayoutSignalFollowInvestedBinding.bind(layoutInvested);

      id = R.id.llCopyOpenedTrades;
      LinearLayout llCopyOpenedTrades = ViewBindings.findChildViewById(rootView, id);
      if (llCopyOpenedTrades == null) {
        break missingId;
      }

      id = R.id.llUiContainer;
      LinearLayout llUiContainer = ViewBindings.findChildViewById(rootView, id);
      if (llUiContainer == null) {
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

      id = R.id.tvSl;
      TextView tvSl = ViewBindings.findChildViewById(rootView, id);
      if (tvSl == null) {
        break missingId;
      }

      // Runs only after all twelve lookups succeed. The cast of rootView throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new ActivityStAddFollowBinding((ConstraintLayout) rootView, cbCopyOpenTrade,
          ifvHeader, ivFaceStatus, ivLevel, ivTip, binding_layoutCommonTitle,
          binding_layoutInvested, llCopyOpenedTrades, llUiContainer, tvNext, tvNickname, tvSl);
    }
    // Reached only through a break, with id set to the lookup that failed. The message carries the
    // full resource name, for example "cn.com.torrovo:id/tvNext".
    String missingId = rootView.getResources().getResourceName(id);
    // The same exception type is thrown whichever view is missing. Callers either receive a fully
    // populated binding or nothing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
