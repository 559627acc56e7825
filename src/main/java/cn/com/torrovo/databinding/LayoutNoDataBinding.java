/*
 * Wraps the layout_no_data resource, whose LinearLayout root is exposed both through getRoot and
 * as the llNoData field. Inflation passes the root to bind. bind requires four child views by id
 * and builds the holder, or throws a NullPointerException naming the first id it could not find.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class LayoutNoDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNoData;

  /**
   * Holds the same object as rootView, since bind takes it from the root instead of from a child
   * lookup.
   */
  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final LinearLayout noDataBtn;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvRefresh;

  private LayoutNoDataBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNoData,
      @NonNull LinearLayout llNoData, @NonNull LinearLayout noDataBtn, @NonNull TextView tvNoData,
      @NonNull TextView tvRefresh) {
    this.rootView = rootView;
    this.ivNoData = ivNoData;
    this.llNoData = llNoData;
    this.noDataBtn = noDataBtn;
    this.tvNoData = tvNoData;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout's own root, not parent.
    View root = inflater.inflate(R.layout.layout_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoDataBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Example: with ivNoData and tvRefresh both absent, the break happens here and only ivNoData
      // is named.
      id = R.id.ivNoData;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      // The root itself fills this field, and a child lookup never matches the root, so it is cast
      // rather than searched for. It cannot be missing, and this id is overwritten before any
      // break could report it. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      id = R.id.llNoData;
      LinearLayout llNoData = (LinearLayout) rootView;

      id = R.id.noDataBtn;
      LinearLayout noDataBtn = ViewBindings.findChildViewById(rootView, id);
      if (noDataBtn == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tvRefresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      return new LayoutNoDataBinding((LinearLayout) rootView, ivNoData, llNoData, noDataBtn,
          tvNoData, tvRefresh);
    }
    // Resolves the failing integer id to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
