/*
 * Binds the item_common_list_menu layout, whose root must be a LinearLayout holding a TextView
 * with id tv_common_list_menu. inflate builds the tree and hands its root to bind. bind looks up
 * the single child and throws if it is missing, so a returned binding always holds both views.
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

public final class ItemCommonListMenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCommonListMenu;

    private ItemCommonListMenuBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvCommonListMenu) {
        this.rootView = rootView;
        this.tvCommonListMenu = tvCommonListMenu;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCommonListMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommonListMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_common_list_menu, parent, false);
        // A true attachToParent needs a non-null parent, and the view is attached before bind
        // checks its child.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCommonListMenuBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.tv_common_list_menu;
            TextView tvCommonListMenu = ViewBindings.findChildViewById(rootView, id);
            if (tvCommonListMenu == null) {
                break missingId;
            }

            // With one required child, the failure path can only ever report tv_common_list_menu.
            // A root of another class fails at this cast instead.
            return new ItemCommonListMenuBinding((LinearLayout) rootView, tvCommonListMenu);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
