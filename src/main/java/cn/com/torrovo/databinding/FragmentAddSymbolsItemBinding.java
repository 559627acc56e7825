/*
 * Binds the fragment_add_symbols_item layout, a ConstraintLayout root holding a MyRecyclerView and
 * a tvNoAssets TextView. inflate builds the tree and hands it to bind, which requires both views
 * before the private constructor stores them.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView;

public final class FragmentAddSymbolsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * MyRecyclerView is an imported widget class from outside this package; the view under
   * my_recycler_view must be that type or a subtype, or bind throws ClassCastException.
   */
  @NonNull
  public final MyRecyclerView myRecyclerView;

  @NonNull
  public final TextView tvNoAssets;

  private FragmentAddSymbolsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyRecyclerView myRecyclerView, @NonNull TextView tvNoAssets) {
    this.rootView = rootView;
    this.myRecyclerView = myRecyclerView;
    this.tvNoAssets = tvNoAssets;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddSymbolsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddSymbolsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; the attach, if asked for, is the addView call below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_symbols_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddSymbolsItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.my_recycler_view;
      MyRecyclerView myRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (myRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvNoAssets;
      TextView tvNoAssets = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAssets == null) {
        break missingId;
      }

      return new FragmentAddSymbolsItemBinding((ConstraintLayout) rootView, myRecyclerView,
          tvNoAssets);
    }
    // Example: a tree with my_recycler_view but no tvNoAssets leaves id at R.id.tvNoAssets, whose
    // full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
