/*
 * Inflates item_filters_country and binds its RelativeLayout root, exposed both as rootView and as
 * llAll, plus one TextView found beneath it. Both inflate overloads end in bind, which throws an
 * exception naming tv_All if that view is absent.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ItemFiltersCountryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout llAll;

  @NonNull
  public final TextView tvAll;

  private ItemFiltersCountryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llAll, @NonNull TextView tvAll) {
    this.rootView = rootView;
    this.llAll = llAll;
    this.tvAll = tvAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFiltersCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFiltersCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_filters_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFiltersCountryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // llAll is the root itself, cast before any id is set, so a root that is not a
      // RelativeLayout throws ClassCastException here, before the lookup runs.
      RelativeLayout llAll = (RelativeLayout) rootView;

      id = R.id.tv_All;
      // findChildViewById does not examine rootView itself, so the tv_All view must be a
      // descendant of the root.
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      return new ItemFiltersCountryBinding((RelativeLayout) rootView, llAll, tvAll);
    }
    // id can only be R.id.tv_All here, since that is the single lookup that can break out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
