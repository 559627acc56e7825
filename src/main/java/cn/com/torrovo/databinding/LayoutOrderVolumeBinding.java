/*
 * Wraps the view tree of R.layout.layout_order_volume, whose root is a ConstraintLayout, exposing
 * guidelines, image views, text views, one EditText and a plain view as typed final fields. Both
 * inflate methods funnel into bind, which can also wrap a tree inflated elsewhere. bind resolves
 * twelve child ids in a fixed order. If all resolve, it builds the binding through the private
 * constructor; otherwise it throws a NullPointerException naming the first id it could not find.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class LayoutOrderVolumeBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; it is the view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView ivHandCountDown;

  @NonNull
  public final ImageView ivHandCountUp;

  @NonNull
  public final TextView tvCountCenter;

  @NonNull
  public final TextView tvCountEnd;

  @NonNull
  public final TextView tvCountStart;

  @NonNull
  public final TextView tvOrderVolumeDesc;

  @NonNull
  public final TextView tvOrderVolumeRange;

  /**
   * Declared as EditText, so the view with this id must be an editable text field; a plain
   * TextView there would make the assignment in bind throw ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final EditText tvOrderVolumeValue;

  @NonNull
  public final View viewVolume;

  /**
   * Private; it only stores references, so every guarantee about them comes from bind.
   */
  private LayoutOrderVolumeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineCenter, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull ImageView ivHandCountDown,
      @NonNull ImageView ivHandCountUp, @NonNull TextView tvCountCenter,
      @NonNull TextView tvCountEnd, @NonNull TextView tvCountStart,
      @NonNull TextView tvOrderVolumeDesc, @NonNull TextView tvOrderVolumeRange,
      @NonNull EditText tvOrderVolumeValue, @NonNull View viewVolume) {
    this.rootView = rootView;
    this.guidelineCenter = guidelineCenter;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.ivHandCountDown = ivHandCountDown;
    this.ivHandCountUp = ivHandCountUp;
    this.tvCountCenter = tvCountCenter;
    this.tvCountEnd = tvCountEnd;
    this.tvCountStart = tvCountStart;
    this.tvOrderVolumeDesc = tvOrderVolumeDesc;
    this.tvOrderVolumeRange = tvOrderVolumeRange;
    this.tvOrderVolumeValue = tvOrderVolumeValue;
    this.viewVolume = viewVolume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root has no layout params from a container
   * until the caller adds it somewhere.
   */
  @NonNull
  public static LayoutOrderVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so LayoutInflater returns the root rather than the parent, which is
    // what bind must receive; parent only supplies layout params.
    View root = inflater.inflate(R.layout.layout_order_volume, parent, false);
    // attachToParent true needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first id it cannot find and later lookups never run, so fixing one absent view
   * can reveal the next on the following call.
   */
  @NonNull
  public static LayoutOrderVolumeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    missingId: {
      id = R.id.guidelineCenter;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.ivHandCountDown;
      ImageView ivHandCountDown = ViewBindings.findChildViewById(rootView, id);
      if (ivHandCountDown == null) {
        break missingId;
      }

      id = R.id.ivHandCountUp;
      ImageView ivHandCountUp = ViewBindings.findChildViewById(rootView, id);
      if (ivHandCountUp == null) {
        break missingId;
      }

      id = R.id.tvCountCenter;
      TextView tvCountCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCountCenter == null) {
        break missingId;
      }

      id = R.id.tvCountEnd;
      TextView tvCountEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvCountEnd == null) {
        break missingId;
      }

      id = R.id.tvCountStart;
      TextView tvCountStart = ViewBindings.findChildViewById(rootView, id);
      if (tvCountStart == null) {
        break missingId;
      }

      id = R.id.tvOrderVolumeDesc;
      TextView tvOrderVolumeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderVolumeDesc == null) {
        break missingId;
      }

      id = R.id.tvOrderVolumeRange;
      TextView tvOrderVolumeRange = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderVolumeRange == null) {
        break missingId;
      }

      // For example, if the ten views above resolve and tvOrderVolumeValue does not, id is
      // R.id.tvOrderVolumeValue when the break fires, and viewVolume is never looked up.
      id = R.id.tvOrderVolumeValue;
      EditText tvOrderVolumeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderVolumeValue == null) {
        break missingId;
      }

      id = R.id.viewVolume;
      View viewVolume = ViewBindings.findChildViewById(rootView, id);
      if (viewVolume == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the tree was not rooted at a ConstraintLayout.
      return new LayoutOrderVolumeBinding((ConstraintLayout) rootView, guidelineCenter,
          guidelineEnd, guidelineStart, ivHandCountDown, ivHandCountUp, tvCountCenter, tvCountEnd,
          tvCountStart, tvOrderVolumeDesc, tvOrderVolumeRange, tvOrderVolumeValue, viewVolume);
    }
    // getResourceName gives the package:type/entry form of the id for the message; it throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
