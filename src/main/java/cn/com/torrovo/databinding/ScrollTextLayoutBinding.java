/*
 * Inflates scroll_text_layout and binds its two AppCompatTextView children under a RelativeLayout
 * root. inflate creates and optionally attaches the tree, then bind finds tv_banner1 and
 * tv_banner2 by id and stores them in final fields. Callers read the two banners through those
 * fields and the root through getRoot.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ScrollTextLayoutBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind obtains it by casting its argument, so another root type
   * throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView tvBanner1;

  @NonNull
  public final AppCompatTextView tvBanner2;

  private ScrollTextLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView tvBanner1, @NonNull AppCompatTextView tvBanner2) {
    this.rootView = rootView;
    this.tvBanner1 = tvBanner1;
    this.tvBanner2 = tvBanner2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters without being attached to; attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.scroll_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollTextLayoutBinding bind(@NonNull View rootView) {
    // If both banners are absent, only tv_banner1 is reported, because the block is left at the
    // first null lookup while id still holds that value.
    int id;
    missingId: {
      id = R.id.tv_banner1;
      AppCompatTextView tvBanner1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBanner1 == null) {
        break missingId;
      }

      id = R.id.tv_banner2;
      AppCompatTextView tvBanner2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBanner2 == null) {
        break missingId;
      }

      return new ScrollTextLayoutBinding((RelativeLayout) rootView, tvBanner1, tvBanner2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
