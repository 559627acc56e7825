/*
 * Wraps the layout_no_data_error resource, whose RelativeLayout root is exposed through getRoot
 * and again as rlEmpty, together with four required children. bind looks up ivIcon, tvErrorDesc1,
 * tvErrorDesc2 and tvRefresh in that order and builds the holder, or throws naming the first one
 * missing. The inflate overloads only create the tree and forward it to bind.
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

public final class LayoutNoDataErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Same object as rootView, because bind fills it by casting the root.
   */
  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final TextView tvErrorDesc1;

  @NonNull
  public final TextView tvErrorDesc2;

  @NonNull
  public final TextView tvRefresh;

  private LayoutNoDataErrorBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
      @NonNull RelativeLayout rlEmpty, @NonNull TextView tvErrorDesc1,
      @NonNull TextView tvErrorDesc2, @NonNull TextView tvRefresh) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rlEmpty = rlEmpty;
    this.tvErrorDesc1 = tvErrorDesc1;
    this.tvErrorDesc2 = tvErrorDesc2;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoDataErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoDataErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root; attaching, when asked,
    // is done by addView on the same parent, which must then be non-null.
    View root = inflater.inflate(R.layout.layout_no_data_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoDataErrorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rlEmpty;
      // Taken from the root rather than looked up, since a child lookup does not match the root.
      // The cast runs before the remaining lookups, so a root that is not a RelativeLayout throws
      // ClassCastException even if later children are also missing.
      RelativeLayout rlEmpty = (RelativeLayout) rootView;

      id = R.id.tvErrorDesc1;
      TextView tvErrorDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDesc1 == null) {
        break missingId;
      }

      id = R.id.tvErrorDesc2;
      TextView tvErrorDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDesc2 == null) {
        break missingId;
      }

      id = R.id.tvRefresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      // rootView is cast again here; both casts target one object, so rlEmpty and getRoot return
      // the same view.
      return new LayoutNoDataErrorBinding((RelativeLayout) rootView, ivIcon, rlEmpty, tvErrorDesc1,
          tvErrorDesc2, tvRefresh);
    }
    // The name comes from the last id assigned before the break; for example, a missing
    // tvErrorDesc2 is reported even if tvRefresh is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
