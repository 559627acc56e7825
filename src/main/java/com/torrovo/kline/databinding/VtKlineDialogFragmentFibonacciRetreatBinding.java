/*
 * View binding for the vt_kline_dialog_fragment_fibonacci_retreat layout. Inside a LinearLayout
 * root it holds a RecyclerView, the confirm and reset buttons, and two text views named for left
 * and right extension. Both inflate overloads end in bind, which finds the five children by ID in
 * a fixed order and stops at the first one missing.
 */
package com.torrovo.kline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torrovo.kline.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuFontTextView;

import unnamed.ViewBindingRoot;
import androidx.viewbinding.ViewBindings;

public final class VtKlineDialogFragmentFibonacciRetreatBinding implements ViewBindingRoot {
    @NonNull
    public final AuButton confirm;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AuButton reset;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AuFontTextView vtFibExtend2left;
    @NonNull
    public final AuFontTextView vtFibExtend2right;

    private VtKlineDialogFragmentFibonacciRetreatBinding(@NonNull LinearLayout linearLayout, @NonNull AuButton auButton, @NonNull RecyclerView recyclerView, @NonNull AuButton auButton2, @NonNull AuFontTextView auFontTextView, @NonNull AuFontTextView auFontTextView2) {
        this.rootView = linearLayout;
        this.confirm = auButton;
        this.recyclerView = recyclerView;
        this.reset = auButton2;
        this.vtFibExtend2left = auFontTextView;
        this.vtFibExtend2right = auFontTextView2;
    }

    @NonNull
    public static VtKlineDialogFragmentFibonacciRetreatBinding bind(@NonNull View view) {
        // i is updated before each lookup, so it holds the ID that failed when the chain falls
        // through. The order is confirm, recyclerView, reset, then the left and right extension
        // views.
        int i = R.id.confirm;
        AuButton auButton = (AuButton) ViewBindings.findChildViewById(view, R.id.confirm);
        if (auButton != null) {
            i = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
            if (recyclerView != null) {
                i = R.id.reset;
                AuButton auButton2 = (AuButton) ViewBindings.findChildViewById(view, R.id.reset);
                if (auButton2 != null) {
                    i = R.id.vt_fib_extend2left;
                    AuFontTextView auFontTextView = (AuFontTextView) ViewBindings.findChildViewById(view, R.id.vt_fib_extend2left);
                    if (auFontTextView != null) {
                        i = R.id.vt_fib_extend2right;
                        AuFontTextView auFontTextView2 = (AuFontTextView) ViewBindings.findChildViewById(view, R.id.vt_fib_extend2right);
                        if (auFontTextView2 != null) {
                            // Reached only when all five lookups succeed; the root must be a
                            // LinearLayout or the cast throws ClassCastException.
                            return new VtKlineDialogFragmentFibonacciRetreatBinding((LinearLayout) view, auButton, recyclerView, auButton2, auFontTextView, auFontTextView2);
                        }
                    }
                }
            }
        }
        // Example: if reset is absent, i still holds R.id.reset, so the message ends with that
        // ID's resource name and the two extension views are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static VtKlineDialogFragmentFibonacciRetreatBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Short form: no parent and nothing attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static VtKlineDialogFragmentFibonacciRetreatBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated with attachToRoot false. When z is true the view is added to viewGroup here, so
        // a null viewGroup with z true throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.vt_kline_dialog_fragment_fibonacci_retreat, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // unnamed.ViewBindingRoot
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
