/*
 * Binds the wipe-loss event popup layout: a ConstraintLayout root that also serves as ctlParent,
 * two Guidelines and three ImageFilterViews named top, middle and bottom. bind casts the root
 * first and then resolves the five children in a fixed order. It throws a NullPointerException
 * naming the first id not found. Both inflate overloads inflate the layout and route the view
 * through bind before any binding exists.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class PopWipeLossEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlParent;

  @NonNull
  public final Guideline guidelineH6;

  @NonNull
  public final Guideline guidelineH8;

  @NonNull
  public final ImageFilterView ifvBottom;

  @NonNull
  public final ImageFilterView ifvMiddle;

  @NonNull
  public final ImageFilterView ifvTop;

  /**
   * Private, so every instance comes from bind, which passes only views it has found, with
   * ctlParent being the root itself.
   */
  private PopWipeLossEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlParent, @NonNull Guideline guidelineH6,
      @NonNull Guideline guidelineH8, @NonNull ImageFilterView ifvBottom,
      @NonNull ImageFilterView ifvMiddle, @NonNull ImageFilterView ifvTop) {
    this.rootView = rootView;
    this.ctlParent = ctlParent;
    this.guidelineH6 = guidelineH6;
    this.guidelineH8 = guidelineH8;
    this.ifvBottom = ifvBottom;
    this.ifvMiddle = ifvMiddle;
    this.ifvTop = ifvTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWipeLossEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWipeLossEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so parent only supplies layout params. It is added to
    // parent only when attachToParent is true, and a null parent with true throws at addView.
    View root = inflater.inflate(R.layout.pop_wipe_loss_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWipeLossEventBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // ctlParent is the root view itself rather than a looked-up child. A root of another type
      // therefore throws ClassCastException here before any lookup runs.
      ConstraintLayout ctlParent = (ConstraintLayout) rootView;

      // The guidelines are checked before the images. If guideline_h8 and ifv_top are both absent,
      // only guideline_h8 is reported.
      id = R.id.guideline_h6;
      Guideline guidelineH6 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineH6 == null) {
        break missingId;
      }

      id = R.id.guideline_h8;
      Guideline guidelineH8 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineH8 == null) {
        break missingId;
      }

      id = R.id.ifv_bottom;
      ImageFilterView ifvBottom = ViewBindings.findChildViewById(rootView, id);
      if (ifvBottom == null) {
        break missingId;
      }

      id = R.id.ifv_middle;
      ImageFilterView ifvMiddle = ViewBindings.findChildViewById(rootView, id);
      if (ifvMiddle == null) {
        break missingId;
      }

      id = R.id.ifv_top;
      ImageFilterView ifvTop = ViewBindings.findChildViewById(rootView, id);
      if (ifvTop == null) {
        break missingId;
      }

      return new PopWipeLossEventBinding((ConstraintLayout) rootView, ctlParent, guidelineH6,
          guidelineH8, ifvBottom, ifvMiddle, ifvTop);
    }
    // id still holds the lookup that failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
