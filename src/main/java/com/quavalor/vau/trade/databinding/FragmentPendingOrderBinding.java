/*
 * Builds typed references to the views of the fragment_pending_order layout. Both inflate
 * overloads lead to bind, which looks up each required child by ID and passes the results to the
 * private constructor. A missing view stops the build with a NullPointerException naming its ID.
 * The root ConstraintLayout is exposed both through getRoot and through flParent.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.base.ui.widget.system.MyRecyclerView;
import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuCheckBox;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPendingOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuCheckBox acbHideOther;

  @NonNull
  public final ConstraintLayout clHideOther;

  /**
   * Same object as rootView; bind gets it by casting the root instead of by a child lookup.
   */
  @NonNull
  public final ConstraintLayout flParent;

  @NonNull
  public final MyRecyclerView mRecyclerView;

  /**
   * Placeholder that is replaced in its parent once inflated; after that, this field still refers
   * to the detached stub.
   */
  @NonNull
  public final ViewStub mVsNoDataScroll;

  @NonNull
  public final AppCompatTextView tvHideOther;

  private FragmentPendingOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuCheckBox acbHideOther, @NonNull ConstraintLayout clHideOther,
      @NonNull ConstraintLayout flParent, @NonNull MyRecyclerView mRecyclerView,
      @NonNull ViewStub mVsNoDataScroll, @NonNull AppCompatTextView tvHideOther) {
    this.rootView = rootView;
    this.acbHideOther = acbHideOther;
    this.clHideOther = clHideOther;
    this.flParent = flParent;
    this.mRecyclerView = mRecyclerView;
    this.mVsNoDataScroll = mVsNoDataScroll;
    this.tvHideOther = tvHideOther;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPendingOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPendingOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when attachToParent is true, then adds the root by hand; in that
    // case parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_pending_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPendingOrderBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block with id still holding the view that was missing, so
    // the message below names the first absent view in sequence order.
    missingId: {
      id = R.id.acbHideOther;
      AuCheckBox acbHideOther = ViewBindings.findChildViewById(rootView, id);
      if (acbHideOther == null) {
        break missingId;
      }

      id = R.id.clHideOther;
      ConstraintLayout clHideOther = ViewBindings.findChildViewById(rootView, id);
      if (clHideOther == null) {
        break missingId;
      }

      // findChildViewById never matches the root itself, so the root is cast here; a root that is
      // not a ConstraintLayout throws ClassCastException.
      ConstraintLayout flParent = (ConstraintLayout) rootView;

      id = R.id.mRecyclerView;
      MyRecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mVsNoDataScroll;
      ViewStub mVsNoDataScroll = ViewBindings.findChildViewById(rootView, id);
      if (mVsNoDataScroll == null) {
        break missingId;
      }

      id = R.id.tvHideOther;
      AppCompatTextView tvHideOther = ViewBindings.findChildViewById(rootView, id);
      if (tvHideOther == null) {
        break missingId;
      }

      return new FragmentPendingOrderBinding((ConstraintLayout) rootView, acbHideOther,
          clHideOther, flParent, mRecyclerView, mVsNoDataScroll, tvHideOther);
    }
    // For example, if clHideOther and tvHideOther were both absent, only clHideOther is reported,
    // since its check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
