/*
 * Binds the header_recycler_calendar layout, rooted in a RelativeLayout, to its image view and
 * text view. The inflate overloads delegate to bind, which requires both children and throws a
 * NullPointerException naming the first absent id.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class HeaderRecyclerCalendarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSelectTime;

  @NonNull
  public final TextView tvTime;

  private HeaderRecyclerCalendarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSelectTime, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivSelectTime = ivSelectTime;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderRecyclerCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderRecyclerCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately with addView, so bind always receives the inflated root; a
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.header_recycler_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderRecyclerCalendarBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // With two lookups there are two failure cases. A missing iv_SelectTime leaves id at
    // R.id.iv_SelectTime and skips the tv_Time lookup. A missing tv_Time fails after the first
    // lookup succeeded.
    missingId: {
      id = R.id.iv_SelectTime;
      ImageView ivSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectTime == null) {
        break missingId;
      }

      id = R.id.tv_Time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout; otherwise ClassCastException is
      // thrown here.
      return new HeaderRecyclerCalendarBinding((RelativeLayout) rootView, ivSelectTime, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
