/*
 * Binds the fragment_my_symbols layout, whose root is a LinearLayout, to eight typed child fields.
 * It uses the same inflate-then-bind path: inflate builds the tree, bind locates each child under
 * the root, and the private constructor stores them. An instance exists only when every child was
 * found.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView;

public final class FragmentMySymbolsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final LinearLayout llEditDelete;

  @NonNull
  public final LinearLayout llEditSelectAll;

  /**
   * The layout must declare a MyRecyclerView for this id. findChildViewById's generic result is
   * cast to the variable's type, so a mismatch shows up as a ClassCastException at the assignment
   * in bind.
   */
  @NonNull
  public final MyRecyclerView onRecyclerView;

  @NonNull
  public final RelativeLayout rlEditBottom;

  @NonNull
  public final TextView tvDelete;

  private FragmentMySymbolsBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSelectAll,
      @NonNull ImageView ivDelete, @NonNull LinearLayout llEdit, @NonNull LinearLayout llEditDelete,
      @NonNull LinearLayout llEditSelectAll, @NonNull MyRecyclerView onRecyclerView,
      @NonNull RelativeLayout rlEditBottom, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.cbSelectAll = cbSelectAll;
    this.ivDelete = ivDelete;
    this.llEdit = llEdit;
    this.llEditDelete = llEditDelete;
    this.llEditSelectAll = llEditSelectAll;
    this.onRecyclerView = onRecyclerView;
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
    // Uses a null parent and no attach, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMySymbolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout parameters. Attaching is done by addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_symbols, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMySymbolsBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out with its id.
    int id;
    // Checks run from cbSelectAll down to tvDelete. For example, if llEdit and tvDelete are both
    // absent, only llEdit is reported, because the block is left at its lookup.
    missingId: {
      id = R.id.cbSelectAll;
      CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.llEdit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.llEditDelete;
      LinearLayout llEditDelete = ViewBindings.findChildViewById(rootView, id);
      if (llEditDelete == null) {
        break missingId;
      }

      id = R.id.llEditSelectAll;
      LinearLayout llEditSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (llEditSelectAll == null) {
        break missingId;
      }

      id = R.id.onRecyclerView;
      MyRecyclerView onRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (onRecyclerView == null) {
        break missingId;
      }

      id = R.id.rlEditBottom;
      RelativeLayout rlEditBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlEditBottom == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, so a root of another type fails after all the
      // lookups rather than before them.
      return new FragmentMySymbolsBinding((LinearLayout) rootView, cbSelectAll, ivDelete, llEdit,
          llEditDelete, llEditSelectAll, onRecyclerView, rlEditBottom, tvDelete);
    }
    // Turns the id assigned just before the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
