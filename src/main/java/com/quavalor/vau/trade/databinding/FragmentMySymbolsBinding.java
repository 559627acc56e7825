/*
 * Holds typed references to the views of the fragment_my_symbols layout so callers avoid repeated
 * lookups. Either inflate overload creates the layout and hands the new root to bind, which
 * resolves eight children by ID and builds the instance. bind can also be called alone on a view
 * inflated elsewhere. Every reference is final and set once in the private constructor, so a
 * binding describes one fixed view tree. A missing child ends bind with an exception instead of
 * producing a partly filled binding.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.base.ui.widget.system.MyRecyclerView;
import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMySymbolsBinding implements ViewBinding {
  /**
   * The root is private and exposed only through getRoot, typed as LinearLayout because bind casts
   * the incoming view to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llEditDelete;

  @NonNull
  public final LinearLayout llEditSelectAll;

  @NonNull
  public final MyRecyclerView mRecyclerView;

  /**
   * This field points at the stub itself; once the stub is inflated it removes itself from its
   * parent, so this reference then no longer sits in the visible tree.
   */
  @NonNull
  public final ViewStub mVsNoData;

  @NonNull
  public final ConstraintLayout rlEditBottom;

  @NonNull
  public final TextView tvDelete;

  private FragmentMySymbolsBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSelectAll,
      @NonNull ImageView ivDelete, @NonNull LinearLayout llEditDelete,
      @NonNull LinearLayout llEditSelectAll, @NonNull MyRecyclerView mRecyclerView,
      @NonNull ViewStub mVsNoData, @NonNull ConstraintLayout rlEditBottom,
      @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.cbSelectAll = cbSelectAll;
    this.ivDelete = ivDelete;
    this.llEditDelete = llEditDelete;
    this.llEditSelectAll = llEditSelectAll;
    this.mRecyclerView = mRecyclerView;
    this.mVsNoData = mVsNoData;
    this.rlEditBottom = rlEditBottom;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMySymbolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached and only then added by hand, so parent, when given, only
   * supplies layout params; passing true with a null parent fails at addView.
   */
  @NonNull
  public static FragmentMySymbolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_symbols, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMySymbolsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that
    // failed, so the code after the block can name it; for example, if iv_delete is absent,
    // cb_select_all succeeded and id is R.id.iv_delete when the break occurs.
    missingId: {
      id = R.id.cb_select_all;
      CheckBox cbSelectAll = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ll_edit_delete;
      LinearLayout llEditDelete = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEditDelete == null) {
        break missingId;
      }

      id = R.id.ll_edit_select_all;
      LinearLayout llEditSelectAll = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEditSelectAll == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      MyRecyclerView mRecyclerView = (MyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mVsNoData;
      ViewStub mVsNoData = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (mVsNoData == null) {
        break missingId;
      }

      id = R.id.rl_edit_bottom;
      ConstraintLayout rlEditBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlEditBottom == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here, after all children were found.
      return new FragmentMySymbolsBinding((LinearLayout) rootView, cbSelectAll, ivDelete,
          llEditDelete, llEditSelectAll, mRecyclerView, mVsNoData, rlEditBottom, tvDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
