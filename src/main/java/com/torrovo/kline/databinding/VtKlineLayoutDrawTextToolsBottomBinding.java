/*
 * Binds the views of the vt_kline_layout_draw_text_tools_bottom resource to public fields. These
 * are the delete, drag and lock images, four ToolsTextIcon views, a text-size TextView and three
 * triangle images. Both inflate overloads end in bind, so every instance passes the same checks.
 * bind fetches the eleven required children in a fixed order, stops at the first absent one, and
 * only a full set reaches the private constructor. vtKlineDrawTextToolsRoot is the root itself
 * rather than a child, so it and getRoot() are one LinearLayout.
 */
package com.torrovo.kline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrovo.kline.R;
import com.torrovo.kline.biz.ui.ToolsTextIcon;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class VtKlineLayoutDrawTextToolsBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView drag;

  @NonNull
  public final ToolsTextIcon iconTextBackground;

  @NonNull
  public final ToolsTextIcon iconTextBlod;

  @NonNull
  public final ToolsTextIcon iconTextColor;

  @NonNull
  public final ToolsTextIcon iconTextItalic;

  @NonNull
  public final TextView iconTextSize;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final ImageView textBackgroundTriangle;

  @NonNull
  public final ImageView textColorTriangle;

  @NonNull
  public final ImageView textSizeTriangle;

  @NonNull
  public final LinearLayout vtKlineDrawTextToolsRoot;

  /**
   * The constructor does no checking of its own. It is private, and bind calls it only after every
   * argument has been found non-null.
   */
  private VtKlineLayoutDrawTextToolsBottomBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView delete, @NonNull ImageView drag,
      @NonNull ToolsTextIcon iconTextBackground, @NonNull ToolsTextIcon iconTextBlod,
      @NonNull ToolsTextIcon iconTextColor, @NonNull ToolsTextIcon iconTextItalic,
      @NonNull TextView iconTextSize, @NonNull ImageView lock,
      @NonNull ImageView textBackgroundTriangle, @NonNull ImageView textColorTriangle,
      @NonNull ImageView textSizeTriangle, @NonNull LinearLayout vtKlineDrawTextToolsRoot) {
    this.rootView = rootView;
    this.delete = delete;
    this.drag = drag;
    this.iconTextBackground = iconTextBackground;
    this.iconTextBlod = iconTextBlod;
    this.iconTextColor = iconTextColor;
    this.iconTextItalic = iconTextItalic;
    this.iconTextSize = iconTextSize;
    this.lock = lock;
    this.textBackgroundTriangle = textBackgroundTriangle;
    this.textColorTriangle = textColorTriangle;
    this.textSizeTriangle = textSizeTriangle;
    this.vtKlineDrawTextToolsRoot = vtKlineDrawTextToolsRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VtKlineLayoutDrawTextToolsBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no parent-specific layout params.
    // Any attaching is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VtKlineLayoutDrawTextToolsBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false makes the inflater size the root's layout params for that parent
    // without adding it. addView below does the attaching, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.vt_kline_layout_draw_text_tools_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VtKlineLayoutDrawTextToolsBottomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each search, so after a break it still holds the id that failed. The checks
    // run in field order, so if both drag and lock are absent, the message names drag.
    missingId: {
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

      id = R.id.iconTextBackground;
      // The cast follows the lookup. A view that carries this id but is of another type throws
      // ClassCastException and never reaches the missing-view message.
      ToolsTextIcon iconTextBackground = (ToolsTextIcon) ViewBindings.findChildViewById(rootView, id);
      if (iconTextBackground == null) {
        break missingId;
      }

      id = R.id.iconTextBlod;
      ToolsTextIcon iconTextBlod = (ToolsTextIcon) ViewBindings.findChildViewById(rootView, id);
      if (iconTextBlod == null) {
        break missingId;
      }

      // This id is written icon_text_color, in snake case, while the field is iconTextColor. The
      // field name does not follow the id spelling here.
      id = R.id.icon_text_color;
      ToolsTextIcon iconTextColor = (ToolsTextIcon) ViewBindings.findChildViewById(rootView, id);
      if (iconTextColor == null) {
        break missingId;
      }

      id = R.id.iconTextItalic;
      ToolsTextIcon iconTextItalic = (ToolsTextIcon) ViewBindings.findChildViewById(rootView, id);
      if (iconTextItalic == null) {
        break missingId;
      }

      id = R.id.iconTextSize;
      TextView iconTextSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (iconTextSize == null) {
        break missingId;
      }

      id = R.id.lock;
      ImageView lock = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.textBackgroundTriangle;
      ImageView textBackgroundTriangle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (textBackgroundTriangle == null) {
        break missingId;
      }

      id = R.id.textColorTriangle;
      ImageView textColorTriangle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (textColorTriangle == null) {
        break missingId;
      }

      id = R.id.textSizeTriangle;
      ImageView textSizeTriangle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (textSizeTriangle == null) {
        break missingId;
      }

      // The root is cast, not looked up. Because this happens after all eleven child checks, a
      // root of the wrong type is only reported once every child has been found.
      LinearLayout vtKlineDrawTextToolsRoot = (LinearLayout) rootView;

      return new VtKlineLayoutDrawTextToolsBottomBinding((LinearLayout) rootView, delete, drag,
          iconTextBackground, iconTextBlod, iconTextColor, iconTextItalic, iconTextSize, lock,
          textBackgroundTriangle, textColorTriangle, textSizeTriangle, vtKlineDrawTextToolsRoot);
    }
    // getResourceName yields the package:type/entry form, so the message ends with a name like
    // com.torrovo.kline:id/lock, not a numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
