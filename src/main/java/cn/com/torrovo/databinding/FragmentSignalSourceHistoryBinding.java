/*
 * Exposes the fragment_signal_source_history layout: its ConstraintLayout root, also available as
 * clParent, a MyRecyclerView and a label TextView. Both inflate overloads feed bind, which casts
 * the root and then finds mRecyclerView and tvHistoryLabel. It throws a NullPointerException
 * naming the first ID it cannot find.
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

public final class FragmentSignalSourceHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clParent;

  /**
   * Typed as MyRecyclerView, so a view with this ID but of another class fails at the assignment
   * in bind with ClassCastException.
   */
  @NonNull
  public final MyRecyclerView mRecyclerView;

  @NonNull
  public final TextView tvHistoryLabel;

  private FragmentSignalSourceHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull MyRecyclerView mRecyclerView,
      @NonNull TextView tvHistoryLabel) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.mRecyclerView = mRecyclerView;
    this.tvHistoryLabel = tvHistoryLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignalSourceHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignalSourceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params. The view is added only through the explicit addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_signal_source_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignalSourceHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigned before any lookup; this alias is the root itself, not a found child.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.mRecyclerView;
      MyRecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvHistoryLabel;
      TextView tvHistoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryLabel == null) {
        break missingId;
      }

      return new FragmentSignalSourceHistoryBinding((ConstraintLayout) rootView, clParent,
          mRecyclerView, tvHistoryLabel);
    }
    // id here is the ID of mRecyclerView or tvHistoryLabel, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
