/*
 * Wraps an inflated activity_select_country_residence layout in an object with six final child
 * fields: a search container, an expandable list, a header bar, a view stub and two recycler
 * views. inflate builds the view tree and passes its root to bind, or callers can call bind on a
 * root they already hold. bind looks each child up by ID and builds the instance only when all six
 * are present, throwing an exception that names the first absent one otherwise.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView;
import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySelectCountryResidenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested inside the root, separate from the root held in rootView.
   */
  @NonNull
  public final ConstraintLayout ctlSearch;

  @NonNull
  public final ExpandableListView elvResidenceList;

  @NonNull
  public final HeaderBar mHeaderBar;

  /**
   * Refers to the stub itself. Once the stub is inflated it removes itself from its parent, so
   * this field then points at a detached view, and the inflated content must be reached through
   * the view that the stub's inflate returns.
   */
  @NonNull
  public final ViewStub mVsNoData;

  @NonNull
  public final RecyclerView rcyBigLetter;

  @NonNull
  public final MyRecyclerView searchRecyclerView;

  private ActivitySelectCountryResidenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlSearch, @NonNull ExpandableListView elvResidenceList,
      @NonNull HeaderBar mHeaderBar, @NonNull ViewStub mVsNoData, @NonNull RecyclerView rcyBigLetter,
      @NonNull MyRecyclerView searchRecyclerView) {
    this.rootView = rootView;
    this.ctlSearch = ctlSearch;
    this.elvResidenceList = elvResidenceList;
    this.mHeaderBar = mHeaderBar;
    this.mVsNoData = mVsNoData;
    this.rcyBigLetter = rcyBigLetter;
    this.searchRecyclerView = searchRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCountryResidenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCountryResidenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout root as the return value. The parent, when
    // given, only supplies layout params until addView runs.
    View root = inflater.inflate(R.layout.activity_select_country_residence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCountryResidenceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.ctlSearch;
      ConstraintLayout ctlSearch = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ctlSearch == null) {
        break missingId;
      }

      id = R.id.elvResidenceList;
      ExpandableListView elvResidenceList = (ExpandableListView) ViewBindings.findChildViewById(rootView, id);
      if (elvResidenceList == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.mVsNoData;
      // bind expects the stub to still be in the tree. After the stub has been inflated, this
      // lookup no longer yields a ViewStub, so bind cannot be rerun on that root.
      ViewStub mVsNoData = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (mVsNoData == null) {
        break missingId;
      }

      id = R.id.rcyBigLetter;
      RecyclerView rcyBigLetter = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcyBigLetter == null) {
        break missingId;
      }

      id = R.id.searchRecyclerView;
      MyRecyclerView searchRecyclerView = (MyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException after
      // all six children were found.
      return new ActivitySelectCountryResidenceBinding((ConstraintLayout) rootView, ctlSearch,
          elvResidenceList, mHeaderBar, mVsNoData, rcyBigLetter, searchRecyclerView);
    }
    // id still holds the last ID tried, so the exception names exactly the view whose lookup broke
    // out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
