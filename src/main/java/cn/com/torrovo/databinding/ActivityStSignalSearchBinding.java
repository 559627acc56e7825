/*
 * Binds the signal search layout to typed references: a search field with its icons, two spinners,
 * a match label, a refreshable list, the included title and an included empty-state layout.
 * inflate builds the tree from R.layout.activity_st_signal_search and passes the root to bind,
 * which checks thirteen child IDs in a fixed order and builds the instance only when every one is
 * found. The two includes are wrapped in their own binding classes, IncludeMainTitleBinding and
 * LayoutNoDataThemeBinding, and each is bound as soon as it is found. The root must be a
 * ConstraintLayout and is exposed through both getRoot and view.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

import com.google.android.material.textfield.TextInputEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityStSignalSearchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextInputEditText etSearch;

    @NonNull
    public final ImageView ivCloseBtn;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final IncludeMainTitleBinding layoutCommonTitle;

    /**
     * Holds the bound empty-state include, not a raw view; its children are reached through the
     * nested binding's fields.
     */
    @NonNull
    public final LayoutNoDataThemeBinding layoutNoData;

    @NonNull
    public final ConstraintLayout llSearch;

    @NonNull
    public final SmartRefreshLayout mRefreshLayout;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final LinearLayout searchContainer;

    @NonNull
    public final Spinner searchSpinner;

    /**
     * Declared as a TextView, so bind requires the view with this ID to be a TextView, whatever
     * its name suggests.
     */
    @NonNull
    public final TextView sortSpinner;

    @NonNull
    public final TextView tvMatch;

    @NonNull
    public final ConstraintLayout view;

    /**
     * Only bind calls this constructor, once all thirteen lookups have succeeded; view receives
     * the same object as rootView.
     */
    private ActivityStSignalSearchBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull TextInputEditText etSearch, @NonNull ImageView ivCloseBtn,
                                          @NonNull ImageView ivSearch,
                                          @NonNull IncludeMainTitleBinding layoutCommonTitle,
                                          @NonNull LayoutNoDataThemeBinding layoutNoData,
                                          @NonNull ConstraintLayout llSearch,
                                          @NonNull SmartRefreshLayout mRefreshLayout,
                                          @NonNull RecyclerView recyclerview,
                                          @NonNull LinearLayout searchContainer, @NonNull Spinner searchSpinner,
                                          @NonNull TextView sortSpinner, @NonNull TextView tvMatch,
                                          @NonNull ConstraintLayout view) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.ivCloseBtn = ivCloseBtn;
        this.ivSearch = ivSearch;
        this.layoutCommonTitle = layoutCommonTitle;
        this.layoutNoData = layoutNoData;
        this.llSearch = llSearch;
        this.mRefreshLayout = mRefreshLayout;
        this.recyclerview = recyclerview;
        this.searchContainer = searchContainer;
        this.searchSpinner = searchSpinner;
        this.sortSpinner = sortSpinner;
        this.tvMatch = tvMatch;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStSignalSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves attaching the root to the caller, since no parent is given.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStSignalSearchBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. addView attaches the root only when
        // attachToParent is true, and that path needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_st_signal_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStSignalSearchBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first one missing is reported by its ID.
        int id;
        // Each failed check breaks out of this labeled block, or falls out of it in the include
        // cases, while id still holds the ID just tried. The statement after the block turns that
        // ID into the error.
        missingId: {
            // Lookups run in the same order as the constructor's parameters; the first absent ID
            // ends the search, so later children are not checked.
            id = R.id.etSearch;
            TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }
            id = R.id.ivCloseBtn;
            ImageView ivCloseBtn = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseBtn == null) {
                break missingId;
            }
            id = R.id.ivSearch;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }
            id = R.id.layoutCommonTitle;
            View layoutCommonTitle = ViewBindings.findChildViewById(rootView, id);
            // The two includes are checked by non-null tests wrapped around the rest of the
            // lookups. A missing include skips every later check and leaves id at that include's
            // ID.
            if (layoutCommonTitle != null) {
                IncludeMainTitleBinding binding_layoutCommonTitle = IncludeMainTitleBinding.bind(layoutCommonTitle);
                id = R.id.layoutNoData;
                View layoutNoData = ViewBindings.findChildViewById(rootView, id);
                if (layoutNoData != null) {
                    // The nested bind throws its own missing-view exception if the empty-state
                    // layout lacks one of its required children, before any later outer lookup
                    // runs.
                    LayoutNoDataThemeBinding binding_layoutNoData = LayoutNoDataThemeBinding.bind(layoutNoData);
                    id = R.id.llSearch;
                    ConstraintLayout llSearch = ViewBindings.findChildViewById(rootView, id);
                    if (llSearch == null) {
                        break missingId;
                    }
                    id = R.id.mRefreshLayout;
                    SmartRefreshLayout mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
                    if (mRefreshLayout == null) {
                        break missingId;
                    }
                    id = R.id.recyclerview;
                    RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
                    if (recyclerview == null) {
                        break missingId;
                    }
                    id = R.id.searchContainer;
                    // findChildViewById casts to the declared type, so a view that has this ID but
                    // another class fails here with ClassCastException.
                    LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
                    if (searchContainer == null) {
                        break missingId;
                    }
                    id = R.id.searchSpinner;
                    Spinner searchSpinner = ViewBindings.findChildViewById(rootView, id);
                    if (searchSpinner == null) {
                        break missingId;
                    }
                    id = R.id.sortSpinner;
                    TextView sortSpinner = ViewBindings.findChildViewById(rootView, id);
                    if (sortSpinner == null) {
                        break missingId;
                    }
                    id = R.id.tvMatch;
                    TextView tvMatch = ViewBindings.findChildViewById(rootView, id);
                    if (tvMatch == null) {
                        break missingId;
                    }

                    // The cast throws ClassCastException when the root element is not a
                    // ConstraintLayout.
                    ConstraintLayout view = (ConstraintLayout) rootView;

                    return new ActivityStSignalSearchBinding((ConstraintLayout) rootView, etSearch, ivCloseBtn,
                            ivSearch, binding_layoutCommonTitle, binding_layoutNoData, llSearch, mRefreshLayout,
                            recyclerview, searchContainer, searchSpinner, sortSpinner, tvMatch, view);
                }
            }
        }
        // The message gives the package-qualified name, for example cn.com.torrovo:id/layoutNoData
        // when the empty-state include is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
