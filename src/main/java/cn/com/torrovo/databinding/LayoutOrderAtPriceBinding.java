/*
 * Wraps the layout_order_at_price resource: a ConstraintLayout root with three Guidelines, two
 * ImageViews, five TextViews, one EditText and one plain View, all required. Both inflate
 * overloads create the tree and pass it to bind. bind finds the twelve children by id in field
 * order, then casts the root and calls the private constructor. The first missing id aborts with a
 * NullPointerException that names it. The fields are final, so a binding stays tied to one tree,
 * and inflating again yields a new binding.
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

public final class LayoutOrderAtPriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three Guidelines draw nothing but are still required, so a layout that drops one fails
   * bind.
   */
  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView ivAtPriceDown;

  @NonNull
  public final ImageView ivAtPriceUp;

  @NonNull
  public final TextView tvAtPriceCenter;

  @NonNull
  public final TextView tvAtPriceDesc;

  @NonNull
  public final TextView tvAtPriceEnd;

  @NonNull
  public final TextView tvAtPriceRange;

  @NonNull
  public final TextView tvAtPriceStart;

  /**
   * An EditText despite its tv prefix, so callers can read and change the entered text through
   * this field.
   */
  @NonNull
  public final EditText tvAtPriceValue;

  /**
   * Declared only as View, so it offers no widget-specific API, and bind accepts any view class
   * under this id.
   */
  @NonNull
  public final View viewAtPrice;

  private LayoutOrderAtPriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineCenter, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull ImageView ivAtPriceDown,
      @NonNull ImageView ivAtPriceUp, @NonNull TextView tvAtPriceCenter,
      @NonNull TextView tvAtPriceDesc, @NonNull TextView tvAtPriceEnd,
      @NonNull TextView tvAtPriceRange, @NonNull TextView tvAtPriceStart,
      @NonNull EditText tvAtPriceValue, @NonNull View viewAtPrice) {
    this.rootView = rootView;
    this.guidelineCenter = guidelineCenter;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.ivAtPriceDown = ivAtPriceDown;
    this.ivAtPriceUp = ivAtPriceUp;
    this.tvAtPriceCenter = tvAtPriceCenter;
    this.tvAtPriceDesc = tvAtPriceDesc;
    this.tvAtPriceEnd = tvAtPriceEnd;
    this.tvAtPriceRange = tvAtPriceRange;
    this.tvAtPriceStart = tvAtPriceStart;
    this.tvAtPriceValue = tvAtPriceValue;
    this.viewAtPrice = viewAtPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderAtPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout_ attributes yield no LayoutParams, so the caller must
    // supply them when adding getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderAtPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root; with true, inflate
    // would return parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.layout_order_at_price, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderAtPriceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: with guidelineEnd absent, guidelineCenter is found, id becomes R.id.guidelineEnd,
    // the break skips the other ten lookups, and the message names guidelineEnd.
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

      id = R.id.ivAtPriceDown;
      ImageView ivAtPriceDown = ViewBindings.findChildViewById(rootView, id);
      if (ivAtPriceDown == null) {
        break missingId;
      }

      id = R.id.ivAtPriceUp;
      ImageView ivAtPriceUp = ViewBindings.findChildViewById(rootView, id);
      if (ivAtPriceUp == null) {
        break missingId;
      }

      id = R.id.tvAtPriceCenter;
      TextView tvAtPriceCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvAtPriceCenter == null) {
        break missingId;
      }

      id = R.id.tvAtPriceDesc;
      TextView tvAtPriceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAtPriceDesc == null) {
        break missingId;
      }

      id = R.id.tvAtPriceEnd;
      TextView tvAtPriceEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvAtPriceEnd == null) {
        break missingId;
      }

      id = R.id.tvAtPriceRange;
      TextView tvAtPriceRange = ViewBindings.findChildViewById(rootView, id);
      if (tvAtPriceRange == null) {
        break missingId;
      }

      id = R.id.tvAtPriceStart;
      TextView tvAtPriceStart = ViewBindings.findChildViewById(rootView, id);
      if (tvAtPriceStart == null) {
        break missingId;
      }

      id = R.id.tvAtPriceValue;
      // The declared EditText type makes the generic lookup check this view's class, so a plain
      // TextView under this id throws ClassCastException rather than the missing-view error.
      EditText tvAtPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAtPriceValue == null) {
        break missingId;
      }

      id = R.id.viewAtPrice;
      // Any View subclass passes here because the target type is View; only absence fails.
      View viewAtPrice = ViewBindings.findChildViewById(rootView, id);
      if (viewAtPrice == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new LayoutOrderAtPriceBinding((ConstraintLayout) rootView, guidelineCenter,
          guidelineEnd, guidelineStart, ivAtPriceDown, ivAtPriceUp, tvAtPriceCenter, tvAtPriceDesc,
          tvAtPriceEnd, tvAtPriceRange, tvAtPriceStart, tvAtPriceValue, viewAtPrice);
    }
    // getResourceName gives the package:type/entry form of the failing id; an id it cannot resolve
    // raises Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
