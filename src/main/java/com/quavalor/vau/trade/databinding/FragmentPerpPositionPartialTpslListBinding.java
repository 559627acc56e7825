/*
 * Wraps the fragment_perp_position_partial_tpsl_list layout in a holder exposing its root
 * LinearLayout and six views: two AuButtons for adding and cancelling all, a ConstraintLayout
 * headerBar, an AuDivider, a RecyclerView and a title AppCompatTextView. Both inflate overloads
 * end in bind, which resolves each view once in a fixed order. It either returns a complete
 * binding or throws naming the first missing ID. Callers then use the typed fields instead of
 * searching the view tree.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuDivider;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPerpPositionPartialTpslListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AuButton btnAddPartialTpSl;

  @NonNull
  public final AuButton btnCancelAllPartialTpSl;

  @NonNull
  public final ConstraintLayout headerBar;

  @NonNull
  public final AuDivider headerDivider;

  /**
   * Only the view is held; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final AppCompatTextView tvTitle;

  private FragmentPerpPositionPartialTpslListBinding(@NonNull LinearLayout rootView,
      @NonNull AuButton btnAddPartialTpSl, @NonNull AuButton btnCancelAllPartialTpSl,
      @NonNull ConstraintLayout headerBar, @NonNull AuDivider headerDivider,
      @NonNull RecyclerView mRecyclerView, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnAddPartialTpSl = btnAddPartialTpSl;
    this.btnCancelAllPartialTpSl = btnCancelAllPartialTpSl;
    this.headerBar = headerBar;
    this.headerDivider = headerDivider;
    this.mRecyclerView = mRecyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPerpPositionPartialTpslListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPerpPositionPartialTpslListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only supplies layout params. The explicit addView
    // below attaches on request, and bind receives the layout root.
    View root = inflater.inflate(R.layout.fragment_perp_position_partial_tpsl_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPerpPositionPartialTpslListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow a fixed sequence ending with tvTitle, and id is updated before each one. For
    // example, if both buttons and headerBar resolve but headerDivider does not, the break leaves
    // id at R.id.headerDivider. The message then names that view, even if later views are also
    // missing.
    missingId: {
      id = R.id.btnAddPartialTpSl;
      AuButton btnAddPartialTpSl = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (btnAddPartialTpSl == null) {
        break missingId;
      }

      id = R.id.btnCancelAllPartialTpSl;
      AuButton btnCancelAllPartialTpSl = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCancelAllPartialTpSl == null) {
        break missingId;
      }

      id = R.id.headerBar;
      ConstraintLayout headerBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.headerDivider;
      AuDivider headerDivider = (AuDivider) ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root cast assumes the layout's root is a
      // LinearLayout.
      return new FragmentPerpPositionPartialTpslListBinding((LinearLayout) rootView,
          btnAddPartialTpSl, btnCancelAllPartialTpSl, headerBar, headerDivider, mRecyclerView,
          tvTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
