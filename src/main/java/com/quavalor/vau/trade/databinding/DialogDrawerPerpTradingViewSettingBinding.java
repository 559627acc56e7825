/*
 * Binds the dialog_drawer_perp_trading_view_setting layout, whose root is a NestedScrollView, to
 * typed view fields. inflate creates the view tree and delegates to bind. bind resolves each
 * required child in order and builds the instance, or throws naming the first absent id. One
 * field, ctlParent, is not looked up at all: it is the root itself, so it always refers to the
 * same object as getRoot().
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
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.quavalor.vau.trade.R;
import com.quavalor.vau.trade.widget.SelectableItemView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogDrawerPerpTradingViewSettingBinding implements ViewBinding {
  /**
   * bind casts its argument to NestedScrollView, so this layout's top element must be of that
   * type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SelectableItemView cbCountDown;

  @NonNull
  public final ConstraintLayout clExtraLine;

  /**
   * Same object as rootView; bind assigns it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final NestedScrollView ctlParent;

  @NonNull
  public final ConstraintLayout groupLine;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final AppCompatTextView tvChartDisplayTitle;

  @NonNull
  public final TextView tvLineTitle;

  private DialogDrawerPerpTradingViewSettingBinding(@NonNull NestedScrollView rootView,
      @NonNull SelectableItemView cbCountDown, @NonNull ConstraintLayout clExtraLine,
      @NonNull NestedScrollView ctlParent, @NonNull ConstraintLayout groupLine,
      @NonNull Guideline guideline1, @NonNull AppCompatTextView tvChartDisplayTitle,
      @NonNull TextView tvLineTitle) {
    this.rootView = rootView;
    this.cbCountDown = cbCountDown;
    this.clExtraLine = clExtraLine;
    this.ctlParent = ctlParent;
    this.groupLine = groupLine;
    this.guideline1 = guideline1;
    this.tvChartDisplayTitle = tvChartDisplayTitle;
    this.tvLineTitle = tvLineTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDrawerPerpTradingViewSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDrawerPerpTradingViewSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; actual attachment happens through addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_drawer_perp_trading_view_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDrawerPerpTradingViewSettingBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block and lands on the exception below, with id still
    // naming the view that was not found.
    missingId: {
      id = R.id.cbCountDown;
      SelectableItemView cbCountDown = ViewBindings.findChildViewById(rootView, id);
      if (cbCountDown == null) {
        break missingId;
      }

      id = R.id.clExtraLine;
      ConstraintLayout clExtraLine = ViewBindings.findChildViewById(rootView, id);
      if (clExtraLine == null) {
        break missingId;
      }

      // findChildViewById does not match the root itself, so the view carrying this id has to be
      // taken by casting the root. It cannot fail the missing-id check, but a non-NestedScrollView
      // root throws ClassCastException here.
      NestedScrollView ctlParent = (NestedScrollView) rootView;

      id = R.id.groupLine;
      ConstraintLayout groupLine = ViewBindings.findChildViewById(rootView, id);
      if (groupLine == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.tvChartDisplayTitle;
      AppCompatTextView tvChartDisplayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChartDisplayTitle == null) {
        break missingId;
      }

      id = R.id.tvLineTitle;
      TextView tvLineTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLineTitle == null) {
        break missingId;
      }

      return new DialogDrawerPerpTradingViewSettingBinding((NestedScrollView) rootView, cbCountDown,
          clExtraLine, ctlParent, groupLine, guideline1, tvChartDisplayTitle, tvLineTitle);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
