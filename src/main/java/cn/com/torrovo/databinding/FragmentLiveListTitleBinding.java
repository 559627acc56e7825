/*
 * Binds the small fragment_live_list_title layout: bind checks that the one required child,
 * tv_upcoming, exists and builds an instance whose mainView is the root itself.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class FragmentLiveListTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Holds the same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayoutCompat mainView;

  @NonNull
  public final TextView tvUpcoming;

  private FragmentLiveListTitleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat mainView, @NonNull TextView tvUpcoming) {
    this.rootView = rootView;
    this.mainView = mainView;
    this.tvUpcoming = tvUpcoming;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveListTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_live_list_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveListTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    LinearLayoutCompat llTitle = (LinearLayoutCompat) rootView;

    // The cast above runs before the labelled block, so a root of the wrong type fails with
    // ClassCastException before any id is checked.
    int id;
    missingId: {
      id = R.id.tv_upcoming;
      TextView tvUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (tvUpcoming == null) {
        break missingId;
      }

      // With tv_upcoming found, the instance is built. llTitle fills mainView, so both root fields
      // point to one view.
      return new FragmentLiveListTitleBinding((LinearLayoutCompat) rootView, llTitle, tvUpcoming);
    }
    // Reached only when tv_upcoming is absent, so the message always names that one id, e.g.
    // "cn.com.torrovo:id/tv_upcoming".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
