/*
 * Gives typed access to the views of the activity_st_sl_tp_follow layout. Either inflate method
 * builds the view tree and passes its root to bind. bind resolves every required child by id and
 * wraps the three included layouts in their own binding objects. Every field is final and set once
 * in the private constructor, so a binding exists only after all lookups succeed; a layout lacking
 * any expected id makes bind throw instead of returning a partial binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityStSlTpFollowBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which callers pass to setContentView or attach
   * elsewhere.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ifvHeader;

  @NonNull
  public final ImageView ivFaceStatus;

  @NonNull
  public final ImageView ivLevel;

  /**
   * Holds the binding of an included layout rather than a view; its own getRoot returns the
   * included view, and its fields reach that layout's children.
   */
  @NonNull
  public final IncludeMainTitleBinding layoutCommonTitle;

  @NonNull
  public final LayoutSignalFollowStopLostBinding layoutStopLoss;

  @NonNull
  public final LayoutSignalFollowTakeProfitBinding layoutTakeProfit;

  @NonNull
  public final LinearLayout llUiContainer;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvNickname;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, which is what makes
   * the NonNull field annotations hold.
   */
  private ActivityStSlTpFollowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ifvHeader, @NonNull ImageView ivFaceStatus,
      @NonNull ImageView ivLevel, @NonNull IncludeMainTitleBinding layoutCommonTitle,
      @NonNull LayoutSignalFollowStopLostBinding layoutStopLoss,
      @NonNull LayoutSignalFollowTakeProfitBinding layoutTakeProfit,
      @NonNull LinearLayout llUiContainer, @NonNull TextView tvNext, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.ifvHeader = ifvHeader;
    this.ivFaceStatus = ivFaceStatus;
    this.ivLevel = ivLevel;
    this.layoutCommonTitle = layoutCommonTitle;
    this.layoutStopLoss = layoutStopLoss;
    this.layoutTakeProfit = layoutTakeProfit;
    this.llUiContainer = llUiContainer;
    this.tvNext = tvNext;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStSlTpFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, so the caller must add it
    // somewhere, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStSlTpFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout params, but attachment is
    // left to the step below so the root is added at most once. attachToParent true with a null
    // parent fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_st_sl_tp_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStSlTpFollowBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the first absent view
    // in this order. For example, if ifvHeader and ivFaceStatus are found but ivLevel is not, id
    // holds R.id.ivLevel, the remaining lookups never run, and the error names ivLevel.
    missingId: {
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

      id = R.id.layoutCommonTitle;
      View layoutCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommonTitle == null) {
        break missingId;
      }
      // The nested bind resolves the included layout's own children and can itself throw for one
      // of its ids, even though the include was found here.
      IncludeMainTitleBinding binding_layoutCommonTitle = IncludeMainTitleBinding.bind(layoutCommonTitle);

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

      // The cast needs the layout's root element to be a ConstraintLayout; any other root type
      // fails here with ClassCastException.
      return new ActivityStSlTpFollowBinding((ConstraintLayout) rootView, ifvHeader, ivFaceStatus,
          ivLevel, binding_layoutCommonTitle, binding_layoutStopLoss, binding_layoutTakeProfit,
          llUiContainer, tvNext, tvNickname);
    }
    // Reached only through a break. getResourceName turns the integer id into its
    // package:type/entry name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
