/*
 * Binds the dialog_position_select_order layout, a LinearLayout root holding a LinearLayout and a
 * RecyclerView, to typed fields. inflate builds the tree and delegates to bind, which finds both
 * children by id and throws, naming the first missing one, if either is absent.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class DialogPositionSelectOrderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound from the snake_case id close_select_order and held as a LinearLayout, not a Button.
     * Any click listener goes on this container.
     */
    @NonNull
    public final LinearLayout closeSelectOrder;

    /**
     * List view for the dialog. Its adapter and layout manager are not set here, so the owning
     * code must supply both before items appear.
     */
    @NonNull
    public final RecyclerView recyclerView;

    private DialogPositionSelectOrderBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout closeSelectOrder, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.closeSelectOrder = closeSelectOrder;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPositionSelectOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPositionSelectOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand below so bind always gets the layout root, not the parent; the
        // parent only shapes layout params.
        View root = inflater.inflate(R.layout.dialog_position_select_order, parent, false);
        // A null parent with attachToParent true throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPositionSelectOrderBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // With two lookups, a missing close_select_order is reported even if the RecyclerView is
        // also missing, since checking stops at the first null.
        missingId: {
            id = R.id.close_select_order;
            LinearLayout closeSelectOrder = ViewBindings.findChildViewById(rootView, id);
            if (closeSelectOrder == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast requires rootView to be a LinearLayout; a different root class throws
            // ClassCastException.
            return new DialogPositionSelectOrderBinding((LinearLayout) rootView, closeSelectOrder,
                    recyclerView);
        }
        // Turns the id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
