/*
 * Wraps the header layout of the signal community screen, exposing its filter and search labels as
 * typed fields. The inflate methods load the layout and pass its root to bind. bind can also be
 * called directly on a root inflated by other code. bind resolves both labels in order and throws,
 * naming the first absent one, instead of returning a partly filled binding.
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

public final class FragmentStSignalCommunityHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvSearch;

  private FragmentStSignalCommunityHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvFilter, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.tvFilter = tvFilter;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStSignalCommunityHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes a null parent and false, so the returned root is detached and carries no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStSignalCommunityHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_st_signal_community_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStSignalCommunityHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides which id appears in the error message. If both labels are absent,
      // only tvFilter is reported, because the block is left at the first failure.
      id = R.id.tvFilter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // The root is cast without an id lookup, so bind throws ClassCastException if the layout's
      // root element is not a ConstraintLayout.
      return new FragmentStSignalCommunityHeaderBinding((ConstraintLayout) rootView, tvFilter,
          tvSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
