/*
 * Binds the no-network layout: a ConstraintLayout root that doubles as clAddOrForgot, one
 * ImageFilterView and three TextViews. bind resolves the four children in a fixed order and keeps
 * the id being looked up in one local. It stops at the first child not found and throws a
 * NullPointerException carrying that id's resource name. Both inflate overloads inflate the layout
 * and funnel the view into bind, so the binding only ever holds views that were found.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class NoNetworkLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAddOrForgot;

  @NonNull
  public final ImageFilterView ifvNoDataIcon;

  @NonNull
  public final TextView tvNoDataMsg;

  @NonNull
  public final TextView tvNoDataNext;

  @NonNull
  public final TextView tvNoDataTitle;

  private NoNetworkLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAddOrForgot, @NonNull ImageFilterView ifvNoDataIcon,
      @NonNull TextView tvNoDataMsg, @NonNull TextView tvNoDataNext,
      @NonNull TextView tvNoDataTitle) {
    this.rootView = rootView;
    this.clAddOrForgot = clAddOrForgot;
    this.ifvNoDataIcon = ifvNoDataIcon;
    this.tvNoDataMsg = tvNoDataMsg;
    this.tvNoDataNext = tvNoDataNext;
    this.tvNoDataTitle = tvNoDataTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoNetworkLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoNetworkLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so parent only contributes layout params. It is attached
    // below only when attachToParent is true, and a null parent with true throws at addView.
    View root = inflater.inflate(R.layout.no_network_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoNetworkLiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root itself serves as clAddOrForgot, so this field is the same object getRoot returns
      // and is never looked up.
      ConstraintLayout clAddOrForgot = (ConstraintLayout) rootView;

      id = R.id.ifv_no_data_icon;
      ImageFilterView ifvNoDataIcon = ViewBindings.findChildViewById(rootView, id);
      if (ifvNoDataIcon == null) {
        break missingId;
      }

      id = R.id.tv_no_data_msg;
      TextView tvNoDataMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataMsg == null) {
        break missingId;
      }

      id = R.id.tv_no_data_next;
      TextView tvNoDataNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataNext == null) {
        break missingId;
      }

      id = R.id.tv_no_data_title;
      TextView tvNoDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataTitle == null) {
        break missingId;
      }

      return new NoNetworkLiveBinding((ConstraintLayout) rootView, clAddOrForgot, ifvNoDataIcon,
          tvNoDataMsg, tvNoDataNext, tvNoDataTitle);
    }
    // For example, if tv_no_data_msg is absent, id holds that id when the block breaks. The
    // message then names it, and the lookups for tv_no_data_next and tv_no_data_title never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
