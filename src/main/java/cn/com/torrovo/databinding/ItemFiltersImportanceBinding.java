/*
 * Inflates item_filters_importance and binds its LinearLayout root and the one TextView below it
 * with id tv_All. inflate builds the tree without attaching, may add it to parent, and passes the
 * root to bind, the only caller of the private constructor.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ItemFiltersImportanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAll;

  private ItemFiltersImportanceBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAll) {
    this.rootView = rootView;
    this.tvAll = tvAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFiltersImportanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFiltersImportanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params while attach stays false; attachToParent true needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_filters_importance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFiltersImportanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tv_All;
      // Only views beneath rootView are searched, and the result is null when none has the id; a
      // view of another class with this id throws ClassCastException at the assignment.
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      // The root is cast, not looked up, and throws ClassCastException if it is not a
      // LinearLayout.
      return new ItemFiltersImportanceBinding((LinearLayout) rootView, tvAll);
    }
    // Only R.id.tv_All can reach this point, so the message always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
