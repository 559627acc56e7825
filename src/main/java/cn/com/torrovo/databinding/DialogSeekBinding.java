/*
 * Binds the dialog_seek layout, a LinearLayout root holding a single TextView, so callers can
 * reach that text view without their own lookups. inflate builds the tree and calls bind, which
 * finds the view by id or throws, naming the missing id.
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

public final class DialogSeekBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Only child exposed by this binding, looked up under the id progress_text.
     */
    @NonNull
    public final TextView progressText;

    private DialogSeekBinding(@NonNull LinearLayout rootView, @NonNull TextView progressText) {
        this.rootView = rootView;
        this.progressText = progressText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSeekBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSeekBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent shapes layout params only; attaching is done by hand so bind gets the layout
        // root.
        View root = inflater.inflate(R.layout.dialog_seek, parent, false);
        // A null parent with attachToParent true throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSeekBinding bind(@NonNull View rootView) {
        // With just one view to find, a plain if replaces the labeled block the other bindings
        // use.
        int id = R.id.progress_text;
        TextView progressText = ViewBindings.findChildViewById(rootView, id);
        if (progressText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the root to be a LinearLayout; otherwise ClassCastException is thrown.
        return new DialogSeekBinding((LinearLayout) rootView, progressText);
    }
}
