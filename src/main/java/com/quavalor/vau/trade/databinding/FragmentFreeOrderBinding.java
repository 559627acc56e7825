/*
 * Binds the fragment_free_order layout: a ConstraintLayout root holding a recycler view, a view
 * stub and a text view. inflate creates the view tree and passes its root to bind. bind resolves
 * each child by id in order and either returns the filled binding or throws a NullPointerException
 * that names the first id it did not find.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.base.ui.widget.system.MyRecyclerView;
import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFreeOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout flParent;

  @NonNull
  public final MyRecyclerView mRecyclerView;

  @NonNull
  public final ViewStub mVsNoDataScroll;

  @NonNull
  public final AuFontTextView tvFreeInfo;

  private FragmentFreeOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flParent, @NonNull MyRecyclerView mRecyclerView,
      @NonNull ViewStub mVsNoDataScroll, @NonNull AuFontTextView tvFreeInfo) {
    this.rootView = rootView;
    this.flParent = flParent;
    this.mRecyclerView = mRecyclerView;
    this.mVsNoDataScroll = mVsNoDataScroll;
    this.tvFreeInfo = tvFreeInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFreeOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFreeOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true the root is added to parent here,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_free_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFreeOrderBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the failure message can name the missing view.
    int id;
    missingId: {
      // flParent is the root view itself rather than a child lookup, so it can never be the
      // missing view. flParent and getRoot() return the same object.
      ConstraintLayout flParent = (ConstraintLayout) rootView;

      id = R.id.mRecyclerView;
      MyRecyclerView mRecyclerView = (MyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mVsNoDataScroll;
      // The ViewStub must still be in the tree when bind runs. An inflated stub removes itself
      // from its parent, so binding the tree after that would fail on this id.
      ViewStub mVsNoDataScroll = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (mVsNoDataScroll == null) {
        break missingId;
      }

      id = R.id.tvFreeInfo;
      AuFontTextView tvFreeInfo = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFreeInfo == null) {
        break missingId;
      }

      return new FragmentFreeOrderBinding((ConstraintLayout) rootView, flParent, mRecyclerView,
          mVsNoDataScroll, tvFreeInfo);
    }
    // This line is reached only through a break. id holds the id whose lookup returned null, and
    // getResourceName turns it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
