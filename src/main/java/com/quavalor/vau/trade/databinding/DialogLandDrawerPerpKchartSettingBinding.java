/*
 * Binds the dialog_land_drawer_perp_kchart_setting layout, rooted at a NestedScrollView, to typed
 * fields. inflate builds the tree and calls bind, which finds each required child by ID and throws
 * on the first one absent. Three of the children are included layouts. For those, bind finds the
 * include's root view and wraps it in an ItemSelectableViewBinding, so the fields hold nested
 * bindings rather than the views themselves.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogLandDrawerPerpKchartSettingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A nested binding for the view with ID cbCoordinateType, not a view; callers reach its inner
   * views through it. The next two fields are built the same way.
   */
  @NonNull
  public final ItemSelectableViewBinding cbCoordinateType;

  @NonNull
  public final ItemSelectableViewBinding cbCountDown;

  @NonNull
  public final ItemSelectableViewBinding cbInvertedView;

  @NonNull
  public final ConstraintLayout clExtraLine;

  /**
   * Same object as rootView: bind casts the root rather than searching for a child.
   */
  @NonNull
  public final NestedScrollView ctlParent;

  @NonNull
  public final AppCompatTextView tvChartDisplayTitle;

  @NonNull
  public final TextView tvLineTitle;

  private DialogLandDrawerPerpKchartSettingBinding(@NonNull NestedScrollView rootView,
      @NonNull ItemSelectableViewBinding cbCoordinateType,
      @NonNull ItemSelectableViewBinding cbCountDown,
      @NonNull ItemSelectableViewBinding cbInvertedView,
      @NonNull ConstraintLayout clExtraLine, @NonNull NestedScrollView ctlParent,
      @NonNull AppCompatTextView tvChartDisplayTitle, @NonNull TextView tvLineTitle) {
    this.rootView = rootView;
    this.cbCoordinateType = cbCoordinateType;
    this.cbCountDown = cbCountDown;
    this.cbInvertedView = cbInvertedView;
    this.clExtraLine = clExtraLine;
    this.ctlParent = ctlParent;
    this.tvChartDisplayTitle = tvChartDisplayTitle;
    this.tvLineTitle = tvLineTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLandDrawerPerpKchartSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent lends layout params to the inflated root, but the inflater does not attach it. The
   * root is added only when attachToParent is true, and the binding is built from the inflated
   * root either way.
   */
  @NonNull
  public static DialogLandDrawerPerpKchartSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_land_drawer_perp_kchart_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLandDrawerPerpKchartSettingBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its ID for the error message.
    int id;
    missingId: {
      id = R.id.cbCoordinateType;
      // The found view is kept untyped and handed to ItemSelectableViewBinding.bind only after the
      // null check, so a missing include reports its own ID here.
      View cbCoordinateType = ViewBindings.findChildViewById(rootView, id);
      if (cbCoordinateType == null) {
        break missingId;
      }
      ItemSelectableViewBinding viewcbCoordinateType = ItemSelectableViewBinding.bind(cbCoordinateType);

      id = R.id.cbCountDown;
      View cbCountDown = ViewBindings.findChildViewById(rootView, id);
      if (cbCountDown == null) {
        break missingId;
      }
      ItemSelectableViewBinding viewcbCountDown = ItemSelectableViewBinding.bind(cbCountDown);

      id = R.id.cbInvertedView;
      View cbInvertedView = ViewBindings.findChildViewById(rootView, id);
      if (cbInvertedView == null) {
        break missingId;
      }
      ItemSelectableViewBinding viewcbInvertedView = ItemSelectableViewBinding.bind(cbInvertedView);

      id = R.id.clExtraLine;
      ConstraintLayout clExtraLine = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clExtraLine == null) {
        break missingId;
      }

      // Requires the root to be a NestedScrollView; otherwise this cast throws ClassCastException
      // before tvChartDisplayTitle and tvLineTitle are checked.
      NestedScrollView ctlParent = (NestedScrollView) rootView;

      id = R.id.tvChartDisplayTitle;
      AppCompatTextView tvChartDisplayTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChartDisplayTitle == null) {
        break missingId;
      }

      id = R.id.tvLineTitle;
      TextView tvLineTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLineTitle == null) {
        break missingId;
      }

      return new DialogLandDrawerPerpKchartSettingBinding((NestedScrollView) rootView,
          viewcbCoordinateType, viewcbCountDown, viewcbInvertedView, clExtraLine, ctlParent,
          tvChartDisplayTitle, tvLineTitle);
    }
    // Reached only by a break. For example, a missing cbCountDown leaves id at R.id.cbCountDown,
    // since cbCoordinateType was found and id had already been reassigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
