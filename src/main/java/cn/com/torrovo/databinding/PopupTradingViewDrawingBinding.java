/*
 * Gives typed access to the popup_trading_view_drawing layout: two guidelines and twelve TextViews
 * under a ConstraintLayout root, which is also exposed as ctlParent. inflate builds the tree and
 * hands it to bind. bind takes ctlParent from the root itself, then resolves the fourteen child
 * ids in a fixed order. It returns a binding only when all of them are found and otherwise throws
 * naming the first absent one, so a returned binding never holds a null field.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class PopupTradingViewDrawingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind fills it from the root rather than by
   * lookup.
   */
  @NonNull
  public final ConstraintLayout ctlParent;

  @NonNull
  public final Guideline guidelineV33;

  @NonNull
  public final Guideline guidelineV66;

  @NonNull
  public final TextView tvBrush;

  @NonNull
  public final TextView tvDrawing;

  @NonNull
  public final TextView tvEraser;

  @NonNull
  public final TextView tvHighlighter;

  @NonNull
  public final TextView tvHorizontalLine;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvPath;

  @NonNull
  public final TextView tvPolyline;

  @NonNull
  public final TextView tvRectangle;

  @NonNull
  public final TextView tvShape;

  @NonNull
  public final TextView tvTrendLine;

  @NonNull
  public final TextView tvVerticalLine;

  private PopupTradingViewDrawingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlParent, @NonNull Guideline guidelineV33,
      @NonNull Guideline guidelineV66, @NonNull TextView tvBrush, @NonNull TextView tvDrawing,
      @NonNull TextView tvEraser, @NonNull TextView tvHighlighter, @NonNull TextView tvHorizontalLine,
      @NonNull TextView tvLine, @NonNull TextView tvPath, @NonNull TextView tvPolyline,
      @NonNull TextView tvRectangle, @NonNull TextView tvShape, @NonNull TextView tvTrendLine,
      @NonNull TextView tvVerticalLine) {
    this.rootView = rootView;
    this.ctlParent = ctlParent;
    this.guidelineV33 = guidelineV33;
    this.guidelineV66 = guidelineV66;
    this.tvBrush = tvBrush;
    this.tvDrawing = tvDrawing;
    this.tvEraser = tvEraser;
    this.tvHighlighter = tvHighlighter;
    this.tvHorizontalLine = tvHorizontalLine;
    this.tvLine = tvLine;
    this.tvPath = tvPath;
    this.tvPolyline = tvPolyline;
    this.tvRectangle = tvRectangle;
    this.tvShape = tvShape;
    this.tvTrendLine = tvTrendLine;
    this.tvVerticalLine = tvVerticalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTradingViewDrawingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTradingViewDrawingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes the parent's layout params but is added only when attachToParent is true, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.popup_trading_view_drawing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTradingViewDrawingBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id before searching, so the break-to-throw path reports the view
    // that failed; with the first nine lookups succeeding and tvRectangle missing, the message
    // ends in "id/tvRectangle".
    missingId: {
      // The root is cast before any id is checked, so a root that is not a ConstraintLayout fails
      // with ClassCastException ahead of every lookup.
      ConstraintLayout ctlParent = (ConstraintLayout) rootView;

      id = R.id.guideline_v33;
      // Only descendants of rootView are searched, which is why ctlParent is taken from the root
      // directly instead of through findChildViewById.
      Guideline guidelineV33 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV33 == null) {
        break missingId;
      }

      id = R.id.guideline_v66;
      Guideline guidelineV66 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV66 == null) {
        break missingId;
      }

      id = R.id.tvBrush;
      TextView tvBrush = ViewBindings.findChildViewById(rootView, id);
      if (tvBrush == null) {
        break missingId;
      }

      id = R.id.tvDrawing;
      TextView tvDrawing = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawing == null) {
        break missingId;
      }

      id = R.id.tvEraser;
      TextView tvEraser = ViewBindings.findChildViewById(rootView, id);
      if (tvEraser == null) {
        break missingId;
      }

      id = R.id.tvHighlighter;
      TextView tvHighlighter = ViewBindings.findChildViewById(rootView, id);
      if (tvHighlighter == null) {
        break missingId;
      }

      id = R.id.tvHorizontalLine;
      TextView tvHorizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (tvHorizontalLine == null) {
        break missingId;
      }

      id = R.id.tvLine;
      TextView tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tvPath;
      TextView tvPath = ViewBindings.findChildViewById(rootView, id);
      if (tvPath == null) {
        break missingId;
      }

      id = R.id.tvPolyline;
      TextView tvPolyline = ViewBindings.findChildViewById(rootView, id);
      if (tvPolyline == null) {
        break missingId;
      }

      id = R.id.tvRectangle;
      TextView tvRectangle = ViewBindings.findChildViewById(rootView, id);
      if (tvRectangle == null) {
        break missingId;
      }

      id = R.id.tvShape;
      TextView tvShape = ViewBindings.findChildViewById(rootView, id);
      if (tvShape == null) {
        break missingId;
      }

      id = R.id.tvTrendLine;
      TextView tvTrendLine = ViewBindings.findChildViewById(rootView, id);
      if (tvTrendLine == null) {
        break missingId;
      }

      id = R.id.tvVerticalLine;
      TextView tvVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (tvVerticalLine == null) {
        break missingId;
      }

      // Repeats the earlier cast on the same object, so it cannot fail once the cast at the top of
      // the block has passed.
      return new PopupTradingViewDrawingBinding((ConstraintLayout) rootView, ctlParent, guidelineV33,
          guidelineV66, tvBrush, tvDrawing, tvEraser, tvHighlighter, tvHorizontalLine, tvLine,
          tvPath, tvPolyline, tvRectangle, tvShape, tvTrendLine, tvVerticalLine);
    }
    // getResourceName turns the last stored id into a "package:type/entry" name and throws
    // Resources.NotFoundException for an id these resources lack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
