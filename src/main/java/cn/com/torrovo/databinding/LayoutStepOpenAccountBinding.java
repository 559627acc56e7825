/*
 * Binds the layout_step_open_account layout, a LinearLayout root holding six required child views
 * exposed as plain View references. inflate builds the view tree and hands its root to bind. bind
 * resolves each child by id and throws, naming the id, if any is absent.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class LayoutStepOpenAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are ordered alphabetically, not by position, so fifthView comes before firstView here
   * and in the constructor.
   */
  @NonNull
  public final View fifthView;

  @NonNull
  public final View firstView;

  @NonNull
  public final View fourthView;

  @NonNull
  public final View secondView;

  @NonNull
  public final View sixthView;

  @NonNull
  public final View thirdView;

  /**
   * Private, and bind is its only caller. All six view parameters share the type View, so swapping
   * two arguments would still compile but bind the wrong views.
   */
  private LayoutStepOpenAccountBinding(@NonNull LinearLayout rootView, @NonNull View fifthView,
      @NonNull View firstView, @NonNull View fourthView, @NonNull View secondView,
      @NonNull View sixthView, @NonNull View thirdView) {
    this.rootView = rootView;
    this.fifthView = fifthView;
    this.firstView = firstView;
    this.fourthView = fourthView;
    this.secondView = secondView;
    this.sixthView = sixthView;
    this.thirdView = thirdView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStepOpenAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStepOpenAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that any attaching happens by an explicit addView. parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_step_open_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStepOpenAccountBinding bind(@NonNull View rootView) {
    int id;
    // If, say, only thirdView is absent, the first five lookups pass. id is left at
    // R.id.thirdView, and the break carries it to the exception below.
    missingId: {
      id = R.id.fifthView;
      View fifthView = ViewBindings.findChildViewById(rootView, id);
      if (fifthView == null) {
        break missingId;
      }

      id = R.id.firstView;
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.fourthView;
      View fourthView = ViewBindings.findChildViewById(rootView, id);
      if (fourthView == null) {
        break missingId;
      }

      id = R.id.secondView;
      View secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      id = R.id.sixthView;
      View sixthView = ViewBindings.findChildViewById(rootView, id);
      if (sixthView == null) {
        break missingId;
      }

      id = R.id.thirdView;
      View thirdView = ViewBindings.findChildViewById(rootView, id);
      if (thirdView == null) {
        break missingId;
      }

      // The root is cast here, so a layout with a different root type fails with
      // ClassCastException.
      return new LayoutStepOpenAccountBinding((LinearLayout) rootView, fifthView, firstView,
          fourthView, secondView, sixthView, thirdView);
    }
    // The resolved name, not the bare number, goes into the message so the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
