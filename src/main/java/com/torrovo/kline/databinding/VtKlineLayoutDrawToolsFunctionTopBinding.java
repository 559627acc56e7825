/*
 * Binds the views of the vt_kline_layout_draw_tools_function_top resource to public fields. These
 * are two LinearLayouts, baseLine and waves, and thirteen ImageViews for the draw tool, line and
 * triangle buttons. inflate creates the tree and always hands it to bind, so there is one
 * validation path. bind looks up all fifteen children in declaration order and breaks out at the
 * first that is absent. No field aliases the root, so getRoot() is the only way to reach it and
 * every public field is a child found by id.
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

public final class VtKlineLayoutDrawToolsFunctionTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout baseLine;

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
  public final ImageView trendLine;

  @NonNull
  public final ImageView trendLineTriangle;

  @NonNull
  public final ImageView waveLine;

  @NonNull
  public final ImageView waveLineTriangle;

  @NonNull
  public final LinearLayout waves;

  /**
   * Private and free of checks. It relies on bind having confirmed that each of the fifteen
   * children is non-null before the call.
   */
  private VtKlineLayoutDrawToolsFunctionTopBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout baseLine, @NonNull ImageView drawToolClose,
      @NonNull ImageView drawToolContinuation, @NonNull ImageView drawToolDelete,
      @NonNull ImageView drawToolEye, @NonNull ImageView drawToolMagnet,
      @NonNull ImageView drawToolsPenBrush, @NonNull ImageView drawToolsText,
      @NonNull ImageView fibonacciLine, @NonNull ImageView rectLine, @NonNull ImageView trendLine,
      @NonNull ImageView trendLineTriangle, @NonNull ImageView waveLine,
      @NonNull ImageView waveLineTriangle, @NonNull LinearLayout waves) {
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
    this.trendLine = trendLine;
    this.trendLineTriangle = trendLineTriangle;
    this.waveLine = waveLine;
    this.waveLineTriangle = waveLineTriangle;
    this.waves = waves;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VtKlineLayoutDrawToolsFunctionTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching. The root is returned detached, and the caller
    // must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VtKlineLayoutDrawToolsFunctionTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only shapes the root's layout params, because the inflater is told
    // not to attach. The explicit addView then attaches, and it requires parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.vt_kline_layout_draw_tools_function_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VtKlineLayoutDrawToolsFunctionTopBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The search order fixes which id is reported. For example, if drawToolEye and waves are both
    // absent, the break happens at drawToolEye, the fifth lookup, and waves is never checked.
    missingId: {
      id = R.id.baseLine;
      // The cast applies to whatever view holds this id. A non-LinearLayout under baseLine throws
      // ClassCastException here instead of producing the missing-view message.
      LinearLayout baseLine = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (baseLine == null) {
        break missingId;
      }

      id = R.id.drawToolClose;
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
      // waves is the last lookup, so its absence is reported only when the other fourteen children
      // are all present.
      LinearLayout waves = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (waves == null) {
        break missingId;
      }

      // rootView is cast only at construction, after all fifteen lookups succeed. A root that is
      // not a LinearLayout therefore shows up only after every child is found, and any missing
      // child is reported first.
      return new VtKlineLayoutDrawToolsFunctionTopBinding((LinearLayout) rootView, baseLine,
          drawToolClose, drawToolContinuation, drawToolDelete, drawToolEye, drawToolMagnet,
          drawToolsPenBrush, drawToolsText, fibonacciLine, rectLine, trendLine, trendLineTriangle,
          waveLine, waveLineTriangle, waves);
    }
    // The message carries the resource name, for example com.torrovo.kline:id/drawToolMagnet, so a
    // broken layout is named without looking up numbers.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
