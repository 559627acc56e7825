/*
 * Binds fragment_perp_price_alerts_manage: a RecyclerView inside a SmartRefreshLayout, a no-data
 * ViewStub, and a bottom bar with a select-all checkbox and a delete button tied together by a
 * ConstraintLayout Group. inflate builds the tree and hands it to bind. bind looks up six children
 * in a fixed order and throws, naming the first one that is missing.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuCheckBox;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPerpPriceAlertsManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuButton abDelete;

  /**
   * Toggles visibility of the views it references as a unit without being their parent.
   */
  @NonNull
  public final Group groupBottom;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  /**
   * Points at the stub as found at bind time; after inflation it is detached, so rebinding the
   * same tree fails here.
   */
  @NonNull
  public final ViewStub mVsNoData;

  @NonNull
  public final AuCheckBox tvSelectAll;

  /**
   * Reached only from bind, after all six lookups have returned non-null views.
   */
  private FragmentPerpPriceAlertsManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuButton abDelete, @NonNull Group groupBottom, @NonNull RecyclerView mRecyclerView,
      @NonNull SmartRefreshLayout mSmartRefreshLayout, @NonNull ViewStub mVsNoData,
      @NonNull AuCheckBox tvSelectAll) {
    this.rootView = rootView;
    this.abDelete = abDelete;
    this.groupBottom = groupBottom;
    this.mRecyclerView = mRecyclerView;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
    this.mVsNoData = mVsNoData;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPerpPriceAlertsManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPerpPriceAlertsManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below so that bind gets the
    // layout's own root.
    View root = inflater.inflate(R.layout.fragment_perp_price_alerts_manage, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPerpPriceAlertsManageBinding bind(@NonNull View rootView) {
    // Always the id being looked up, so a break leaves it naming the missing view.
    int id;
    missingId: {
      id = R.id.abDelete;
      // Searches the root's descendants; a view of another type under this id throws
      // ClassCastException at the cast.
      AuButton abDelete = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (abDelete == null) {
        break missingId;
      }

      id = R.id.groupBottom;
      Group groupBottom = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupBottom == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mSmartRefreshLayout;
      SmartRefreshLayout mSmartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (mSmartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.mVsNoData;
      ViewStub mVsNoData = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (mVsNoData == null) {
        break missingId;
      }

      id = R.id.tvSelectAll;
      AuCheckBox tvSelectAll = (AuCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // Casting the root means a non-ConstraintLayout root fails here even with all children
      // found.
      return new FragmentPerpPriceAlertsManageBinding((ConstraintLayout) rootView, abDelete,
          groupBottom, mRecyclerView, mSmartRefreshLayout, mVsNoData, tvSelectAll);
    }
    // The full package:type/entry name goes into the message, so the exact missing child is
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
