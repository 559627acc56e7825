/*
 * Binds fragment_open_trades_order: a ConstraintLayout root with the hide-other check box, text
 * and ConstraintLayout, an AuTag, a MyRecyclerView and a ViewStub. bind resolves six children by
 * id in field order and exposes the root twice, as rootView and as main. A missing child stops the
 * lookup and produces a NullPointerException that names its id, so a returned binding never has a
 * null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.vau.base.ui.widget.system.MyRecyclerView;
import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuCheckBox;
import com.torrovo.ui.component.AuTag;

public final class FragmentOpenTradesOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuCheckBox acbHideOther;

  @NonNull
  public final AuTag auTagCloseAll;

  @NonNull
  public final ConstraintLayout clHideOther;

  @NonNull
  public final MyRecyclerView mRecyclerView;

  /**
   * Refers to the stub, not to what it inflates; once inflated, the stub is gone from the
   * hierarchy but this field still holds it.
   */
  @NonNull
  public final ViewStub mVsNoDataScroll;

  /**
   * Same object as rootView; bind takes it from the cast root, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final AppCompatTextView tvHideOther;

  private FragmentOpenTradesOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuCheckBox acbHideOther, @NonNull AuTag auTagCloseAll,
      @NonNull ConstraintLayout clHideOther, @NonNull MyRecyclerView mRecyclerView,
      @NonNull ViewStub mVsNoDataScroll, @NonNull ConstraintLayout main,
      @NonNull AppCompatTextView tvHideOther) {
    this.rootView = rootView;
    this.acbHideOther = acbHideOther;
    this.auTagCloseAll = auTagCloseAll;
    this.clHideOther = clHideOther;
    this.mRecyclerView = mRecyclerView;
    this.mVsNoDataScroll = mVsNoDataScroll;
    this.main = main;
    this.tvHideOther = tvHideOther;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpenTradesOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so XML layout params on the root take effect only after the caller adds
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpenTradesOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; a true attachToParent then calls addView directly, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_open_trades_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpenTradesOrderBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, reported if that view is missing.
    int id;
    // Each lookup sets id first, so any break leaves id on the view that failed. For example, a
    // missing auTagCloseAll exits with id equal to R.id.auTagCloseAll, and clHideOther and the
    // views after it are never searched.
    missingId: {
      id = R.id.acbHideOther;
      AuCheckBox acbHideOther = ViewBindings.findChildViewById(rootView, id);
      if (acbHideOther == null) {
        break missingId;
      }

      id = R.id.auTagCloseAll;
      AuTag auTagCloseAll = ViewBindings.findChildViewById(rootView, id);
      if (auTagCloseAll == null) {
        break missingId;
      }

      id = R.id.clHideOther;
      ConstraintLayout clHideOther = ViewBindings.findChildViewById(rootView, id);
      if (clHideOther == null) {
        break missingId;
      }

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

      // The root is cast here, between lookups, so a root that is not a ConstraintLayout is only
      // detected after the first five children have been found. main needs no break check because
      // it is the root itself.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tvHideOther;
      AppCompatTextView tvHideOther = ViewBindings.findChildViewById(rootView, id);
      if (tvHideOther == null) {
        break missingId;
      }

      // The root is cast once more for rootView; it and main refer to the same view.
      return new FragmentOpenTradesOrderBinding((ConstraintLayout) rootView, acbHideOther,
          auTagCloseAll, clHideOther, mRecyclerView, mVsNoDataScroll, main, tvHideOther);
    }
    // Runs only after a break; getResourceName turns the stored numeric id into a readable
    // package:type/name string for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
