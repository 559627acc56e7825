/*
 * Binds the fragment_edd_restriction_management layout to typed fields: a ConstraintLayout root
 * with a Guideline, an AuXmlEmptyView, a RecyclerView, a LinearLayout and three SkeletonView
 * children. Callers get an instance through inflate, which inflates the layout and delegates to
 * bind, or through bind on an existing root. bind requires all seven views. It builds the holder
 * only when every lookup succeeds and otherwise throws an exception naming the first missing id.
 * The private constructor sets the final fields once, so a binding always refers to the views of
 * one tree.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.torrovo.skeleton.SkeletonView;

import com.quavalor.vau.user.R;
import com.torrovo.ui.component.AuXmlEmptyView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentEddRestrictionManagementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline emptyGuideline;

  @NonNull
  public final AuXmlEmptyView emptyView;

  @NonNull
  public final RecyclerView rvRestrictions;

  @NonNull
  public final LinearLayout skeletonContainer;

  @NonNull
  public final SkeletonView skeletonFirst;

  @NonNull
  public final SkeletonView skeletonSecond;

  @NonNull
  public final SkeletonView skeletonThird;

  /**
   * Only bind calls this, after every argument has been found and cast, so no argument here is
   * ever null.
   */
  private FragmentEddRestrictionManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline emptyGuideline, @NonNull AuXmlEmptyView emptyView,
      @NonNull RecyclerView rvRestrictions, @NonNull LinearLayout skeletonContainer,
      @NonNull SkeletonView skeletonFirst, @NonNull SkeletonView skeletonSecond,
      @NonNull SkeletonView skeletonThird) {
    this.rootView = rootView;
    this.emptyGuideline = emptyGuideline;
    this.emptyView = emptyView;
    this.rvRestrictions = rvRestrictions;
    this.skeletonContainer = skeletonContainer;
    this.skeletonFirst = skeletonFirst;
    this.skeletonSecond = skeletonSecond;
    this.skeletonThird = skeletonThird;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEddRestrictionManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is returned detached and without container-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEddRestrictionManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView rather than by the inflater, so inflating and attaching
    // are two separate steps. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_edd_restriction_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEddRestrictionManagementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.emptyGuideline;
      // A Guideline is looked up like any other child, so it too must carry this id in the layout
      // or binding fails.
      Guideline emptyGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (emptyGuideline == null) {
        break missingId;
      }

      id = R.id.emptyView;
      AuXmlEmptyView emptyView = (AuXmlEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.rvRestrictions;
      RecyclerView rvRestrictions = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvRestrictions == null) {
        break missingId;
      }

      id = R.id.skeletonContainer;
      // The three skeleton views are looked up separately from skeletonContainer, each by its own
      // id under rootView, and none may be missing.
      LinearLayout skeletonContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (skeletonContainer == null) {
        break missingId;
      }

      id = R.id.skeletonFirst;
      SkeletonView skeletonFirst = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (skeletonFirst == null) {
        break missingId;
      }

      id = R.id.skeletonSecond;
      SkeletonView skeletonSecond = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (skeletonSecond == null) {
        break missingId;
      }

      id = R.id.skeletonThird;
      SkeletonView skeletonThird = (SkeletonView) ViewBindings.findChildViewById(rootView, id);
      if (skeletonThird == null) {
        break missingId;
      }

      return new FragmentEddRestrictionManagementBinding((ConstraintLayout) rootView,
          emptyGuideline, emptyView, rvRestrictions, skeletonContainer, skeletonFirst,
          skeletonSecond, skeletonThird);
    }
    // Reached only through a break. id still holds the last id assigned, which is the one whose
    // lookup returned null, and the exception reports its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
