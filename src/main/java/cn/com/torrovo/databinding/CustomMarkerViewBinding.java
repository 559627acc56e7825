/*
 * Binds the custom_marker_view layout, a LinearLayout root with one OverViewArrowTextView under
 * tv_content. The root is also exposed as llTop, and bind reports a missing view only when
 * tv_content is absent.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.signals.stSignal.fragment.view.OverViewArrowTextView;

public final class CustomMarkerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same LinearLayout as getRoot(); bind sets it from the root rather than looking it up.
   */
  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final OverViewArrowTextView tvContent;

  private CustomMarkerViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTop,
      @NonNull OverViewArrowTextView tvContent) {
    this.rootView = rootView;
    this.llTop = llTop;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_marker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMarkerViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      // The cast runs before the lookup, so a root of another class fails with a
      // ClassCastException even if tv_content exists.
      LinearLayout llTop = (LinearLayout) rootView;

      id = R.id.tv_content;
      // The type of the local fixes the cast: a view under tv_content that is not an
      // OverViewArrowTextView fails at this assignment instead of breaking to the message.
      OverViewArrowTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new CustomMarkerViewBinding((LinearLayout) rootView, llTop, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
