/*
 * Binds the foot_recycler_viewmore layout, whose root element is itself a TextView with no
 * children to look up. bind casts the given view and stores it twice, so getRoot and tvViewMore
 * return the same object.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;

public final class FootRecyclerViewmoreBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvViewMore;

  private FootRecyclerViewmoreBinding(@NonNull TextView rootView, @NonNull TextView tvViewMore) {
    this.rootView = rootView;
    this.tvViewMore = tvViewMore;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FootRecyclerViewmoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootRecyclerViewmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the TextView root rather than parent, which bind casts
    // directly.
    View root = inflater.inflate(R.layout.foot_recycler_viewmore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootRecyclerViewmoreBinding bind(@NonNull View rootView) {
    // Without this check a null would pass both casts and end up in the fields, as casting null
    // does not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the only bound view.
    TextView tvViewMore = (TextView) rootView;

    // Throws ClassCastException if the view is not a TextView.
    return new FootRecyclerViewmoreBinding((TextView) rootView, tvViewMore);
  }
}
