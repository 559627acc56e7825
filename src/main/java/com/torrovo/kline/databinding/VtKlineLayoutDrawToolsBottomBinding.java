/*
 * Binds the views of the vt_kline_layout_draw_tools_bottom resource to public fields. There are
 * four LinearLayout groups, color, fill, lineStyle and lineWidth, each sharing its name with a
 * ...Triangle image and a ...View image. There are also delete, drag, fibonacciSetting and lock
 * images. Both inflate overloads finish in bind, which resolves the sixteen required children in a
 * fixed order and throws on the first one absent. A complete set goes to the private constructor.
 * vtKlineDrawToolsRoot is the root view itself, the same object getRoot() returns.
 */
package com.torrovo.kline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrovo.kline.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class VtKlineLayoutDrawToolsBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout color;

  @NonNull
  public final ImageView colorTriangle;

  @NonNull
  public final ImageView colorView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView drag;

  @NonNull
  public final ImageView fibonacciSetting;

  @NonNull
  public final LinearLayout fill;

  @NonNull
  public final ImageView fillTriangle;

  @NonNull
  public final ImageView fillView;

  @NonNull
  public final LinearLayout lineStyle;

  @NonNull
  public final ImageView lineStyleTriangle;

  @NonNull
  public final ImageView lineStyleView;

  @NonNull
  public final LinearLayout lineWidth;

  @NonNull
  public final ImageView lineWidthTriangle;

  @NonNull
  public final ImageView lineWidthView;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final LinearLayout vtKlineDrawToolsRoot;

  /**
   * Stores its arguments as given, with no null checks. Callers outside the class can only reach
   * it through bind, which has already rejected any absent view.
   */
  private VtKlineLayoutDrawToolsBottomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout color, @NonNull ImageView colorTriangle, @NonNull ImageView colorView,
      @NonNull ImageView delete, @NonNull ImageView drag, @NonNull ImageView fibonacciSetting,
      @NonNull LinearLayout fill, @NonNull ImageView fillTriangle, @NonNull ImageView fillView,
      @NonNull LinearLayout lineStyle, @NonNull ImageView lineStyleTriangle,
      @NonNull ImageView lineStyleView, @NonNull LinearLayout lineWidth,
      @NonNull ImageView lineWidthTriangle, @NonNull ImageView lineWidthView,
      @NonNull ImageView lock, @NonNull LinearLayout vtKlineDrawToolsRoot) {
    this.rootView = rootView;
    this.color = color;
    this.colorTriangle = colorTriangle;
    this.colorView = colorView;
    this.delete = delete;
    this.drag = drag;
    this.fibonacciSetting = fibonacciSetting;
    this.fill = fill;
    this.fillTriangle = fillTriangle;
    this.fillView = fillView;
    this.lineStyle = lineStyle;
    this.lineStyleTriangle = lineStyleTriangle;
    this.lineStyleView = lineStyleView;
    this.lineWidth = lineWidth;
    this.lineWidthTriangle = lineWidthTriangle;
    this.lineWidthView = lineWidthView;
    this.lock = lock;
    this.vtKlineDrawToolsRoot = vtKlineDrawToolsRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VtKlineLayoutDrawToolsBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching. The returned root has no layout
    // params tied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VtKlineLayoutDrawToolsBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so that the root's layout params fit it.
    // attachToParent false here stops the inflater from adding the view, and addView below adds it
    // instead. A true flag with a null parent fails at that addView call.
    View root = inflater.inflate(R.layout.vt_kline_layout_draw_tools_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VtKlineLayoutDrawToolsBottomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookups run from color through lock in field order, and id is overwritten before each
    // one. For example, with fill and lineWidth both absent, the loop breaks at fill and the
    // message names fill, since lineWidth is never reached.
    missingId: {
      id = R.id.color;
      // findChildViewById returns a plain View that is cast right away. If the layout gives this
      // id to something other than a LinearLayout, a ClassCastException is thrown rather than the
      // missing-view exception.
      LinearLayout color = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (color == null) {
        break missingId;
      }

      id = R.id.colorTriangle;
      ImageView colorTriangle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (colorTriangle == null) {
        break missingId;
      }

      id = R.id.colorView;
      ImageView colorView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.drag;
      ImageView drag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (drag == null) {
        break missingId;
      }

      id = R.id.fibonacciSetting;
      ImageView fibonacciSetting = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fibonacciSetting == null) {
        break missingId;
      }

      id = R.id.fill;
      LinearLayout fill = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fill == null) {
        break missingId;
      }

      id = R.id.fillTriangle;
      ImageView fillTriangle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fillTriangle == null) {
        break missingId;
      }

      id = R.id.fillView;
      ImageView fillView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fillView == null) {
        break missingId;
      }

      id = R.id.lineStyle;
      LinearLayout lineStyle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lineStyle == null) {
        break missingId;
      }

      id = R.id.lineStyleTriangle;
      ImageView lineStyleTriangle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lineStyleTriangle == null) {
        break missingId;
      }

      id = R.id.lineStyleView;
      ImageView lineStyleView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lineStyleView == null) {
        break missingId;
      }

      id = R.id.lineWidth;
      LinearLayout lineWidth = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lineWidth == null) {
        break missingId;
      }

      id = R.id.lineWidthTriangle;
      ImageView lineWidthTriangle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lineWidthTriangle == null) {
        break missingId;
      }

      id = R.id.lineWidthView;
      ImageView lineWidthView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lineWidthView == null) {
        break missingId;
      }

      id = R.id.lock;
      ImageView lock = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      // No lookup is made for this field because it aliases the root. The cast comes only after
      // all sixteen children have been found, so a wrong root type is reported after any missing
      // child.
      LinearLayout vtKlineDrawToolsRoot = (LinearLayout) rootView;

      return new VtKlineLayoutDrawToolsBottomBinding((LinearLayout) rootView, color, colorTriangle,
          colorView, delete, drag, fibonacciSetting, fill, fillTriangle, fillView, lineStyle,
          lineStyleTriangle, lineStyleView, lineWidth, lineWidthTriangle, lineWidthView, lock,
          vtKlineDrawToolsRoot);
    }
    // The message names the resource, not the number, for example com.torrovo.kline:id/fillView when
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
