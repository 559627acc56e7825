/*
 * Binds the right-hand drawing-tools layout to typed view references. inflate loads the layout
 * resource, attaches it to a parent if asked, and hands the root to bind. bind looks up each
 * required child by id and builds a binding whose public final fields give callers the tool icons,
 * dividers, scroll view and container, and getRoot gives the whole panel for adding to a
 * hierarchy. A missing child ends binding with an exception that names that id.
 */
package com.torrovo.kline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrovo.kline.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VtKlineLayoutDrawToolsRightBinding implements ViewBinding {
  /**
   * Holds the layout's root, which bind casts to RelativeLayout; it is private and reached only
   * through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * baseLine, vtKlineDrawToolsRightCenterDivider and waves are plain Views, so bind applies no
   * cast to them, while every other child is cast to the widget type declared for its field.
   */
  @NonNull
  public final View baseLine;

  @NonNull
  public final ImageView drawToolClose;

  @NonNull
  public final ImageView drawToolContinuation;

  @NonNull
  public final ImageView drawToolDelete;

  @NonNull
  public final ImageView drawToolEye;

  @NonNull
  public final ImageView drawToolMagnet;

  @NonNull
  public final ImageView drawToolsPenBrush;

  @NonNull
  public final ImageView drawToolsText;

  @NonNull
  public final ImageView fibonacciLine;

  @NonNull
  public final ImageView rectLine;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final ScrollView topScrollView;

  @NonNull
  public final ImageView trendLine;

  @NonNull
  public final ImageView trendLineTriangle;

  @NonNull
  public final View vtKlineDrawToolsRightCenterDivider;

  @NonNull
  public final ImageView waveLine;

  @NonNull
  public final ImageView waveLineTriangle;

  @NonNull
  public final View waves;

  /**
   * The constructor is private, so instances come only from bind, which passes non-null views for
   * every field.
   */
  private VtKlineLayoutDrawToolsRightBinding(@NonNull RelativeLayout rootView,
      @NonNull View baseLine, @NonNull ImageView drawToolClose,
      @NonNull ImageView drawToolContinuation, @NonNull ImageView drawToolDelete,
      @NonNull ImageView drawToolEye, @NonNull ImageView drawToolMagnet,
      @NonNull ImageView drawToolsPenBrush, @NonNull ImageView drawToolsText,
      @NonNull ImageView fibonacciLine, @NonNull ImageView rectLine,
      @NonNull ConstraintLayout topContainer, @NonNull ScrollView topScrollView,
      @NonNull ImageView trendLine, @NonNull ImageView trendLineTriangle,
      @NonNull View vtKlineDrawToolsRightCenterDivider, @NonNull ImageView waveLine,
      @NonNull ImageView waveLineTriangle, @NonNull View waves) {
    this.rootView = rootView;
    this.baseLine = baseLine;
    this.drawToolClose = drawToolClose;
    this.drawToolContinuation = drawToolContinuation;
    this.drawToolDelete = drawToolDelete;
    this.drawToolEye = drawToolEye;
    this.drawToolMagnet = drawToolMagnet;
    this.drawToolsPenBrush = drawToolsPenBrush;
    this.drawToolsText = drawToolsText;
    this.fibonacciLine = fibonacciLine;
    this.rectLine = rectLine;
    this.topContainer = topContainer;
    this.topScrollView = topScrollView;
    this.trendLine = trendLine;
    this.trendLineTriangle = trendLineTriangle;
    this.vtKlineDrawToolsRightCenterDivider = vtKlineDrawToolsRightCenterDivider;
    this.waveLine = waveLine;
    this.waveLineTriangle = waveLineTriangle;
    this.waves = waves;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VtKlineLayoutDrawToolsRightBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container, and the
    // caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VtKlineLayoutDrawToolsRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params suited to
    // the parent's type without adding the view; the add is done below instead.
    View root = inflater.inflate(R.layout.vt_kline_layout_draw_tools_right, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VtKlineLayoutDrawToolsRightBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id of
    // the lookup that failed.
    int id;
    // Each lookup breaks out on null, so the return at the end runs only when all 18 children are
    // found. The lookup order decides the reported id: if both drawToolEye and waves are missing,
    // the message names drawToolEye.
    missingId: {
      id = R.id.baseLine;
      View baseLine = ViewBindings.findChildViewById(rootView, id);
      if (baseLine == null) {
        break missingId;
      }

      id = R.id.drawToolClose;
      // If a view with this id exists but is not an ImageView, the cast throws ClassCastException
      // instead of taking the missing-id path.
      ImageView drawToolClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (drawToolClose == null) {
        break missingId;
      }

      id = R.id.drawToolContinuation;
      ImageView drawToolContinuation = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (drawToolContinuation == null) {
        break missingId;
      }

      id = R.id.drawToolDelete;
      ImageView drawToolDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (drawToolDelete == null) {
        break missingId;
      }

      id = R.id.drawToolEye;
      ImageView drawToolEye = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (drawToolEye == null) {
        break missingId;
      }

      id = R.id.drawToolMagnet;
      ImageView drawToolMagnet = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (drawToolMagnet == null) {
        break missingId;
      }

      id = R.id.drawToolsPenBrush;
      ImageView drawToolsPenBrush = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (drawToolsPenBrush == null) {
        break missingId;
      }

      id = R.id.drawToolsText;
      ImageView drawToolsText = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (drawToolsText == null) {
        break missingId;
      }

      id = R.id.fibonacciLine;
      ImageView fibonacciLine = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fibonacciLine == null) {
        break missingId;
      }

      id = R.id.rectLine;
      ImageView rectLine = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rectLine == null) {
        break missingId;
      }

      id = R.id.topContainer;
      ConstraintLayout topContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.topScrollView;
      ScrollView topScrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (topScrollView == null) {
        break missingId;
      }

      id = R.id.trendLine;
      ImageView trendLine = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (trendLine == null) {
        break missingId;
      }

      id = R.id.trendLineTriangle;
      ImageView trendLineTriangle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (trendLineTriangle == null) {
        break missingId;
      }

      id = R.id.vt_kline_draw_tools_right_center_divider;
      View vtKlineDrawToolsRightCenterDivider = ViewBindings.findChildViewById(rootView, id);
      if (vtKlineDrawToolsRightCenterDivider == null) {
        break missingId;
      }

      id = R.id.waveLine;
      ImageView waveLine = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (waveLine == null) {
        break missingId;
      }

      id = R.id.waveLineTriangle;
      ImageView waveLineTriangle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (waveLineTriangle == null) {
        break missingId;
      }

      id = R.id.waves;
      View waves = ViewBindings.findChildViewById(rootView, id);
      if (waves == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException when the layout's root is not a
      // RelativeLayout, even if every child was found.
      return new VtKlineLayoutDrawToolsRightBinding((RelativeLayout) rootView, baseLine,
          drawToolClose, drawToolContinuation, drawToolDelete, drawToolEye, drawToolMagnet,
          drawToolsPenBrush, drawToolsText, fibonacciLine, rectLine, topContainer, topScrollView,
          trendLine, trendLineTriangle, vtKlineDrawToolsRightCenterDivider, waveLine, waveLineTriangle,
          waves);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view and not a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
