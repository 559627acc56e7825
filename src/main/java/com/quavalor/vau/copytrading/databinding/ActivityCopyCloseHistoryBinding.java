package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.copytrading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding of {@code R.layout.activity_copy_close_history}.
 */
public final class ActivityCopyCloseHistoryBinding implements ViewBinding {

    //region Properties

    /**
     * Root view of the associated layout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final HeaderBar mHeaderBar;

    @NonNull
    public final RecyclerView mRecyclerView;

    @NonNull
    public final ViewStub mVsNoData;

    //endregion


    //region Constructors

    /**
     * This constructor is kept private; use {@link #inflate(LayoutInflater)},
     * {@link #inflate(LayoutInflater, ViewGroup, boolean)} or {@link #bind(View)} instead.
     */
    private ActivityCopyCloseHistoryBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull HeaderBar mHeaderBar,
            @NonNull RecyclerView mRecyclerView,
            @NonNull ViewStub mVsNoData
    ) {
        this.rootView = rootView;
        this.mHeaderBar = mHeaderBar;
        this.mRecyclerView = mRecyclerView;
        this.mVsNoData = mVsNoData;
    }

    //endregion


    //region Methods

    //region Override Methods

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    //endregion


    //region Methods

    /**
     * Inflates and binds the layout {@code R.layout.activity_copy_close_history} without a
     * parent view. This method performs no attachment to any parent view, so the caller needs
     * to attach the layout itself.
     *
     * @param layoutInflaterParam The {@link LayoutInflater} used to inflate the layout.
     * @return A new binding bound to the inflated views.
     */
    @NonNull
    public static ActivityCopyCloseHistoryBinding inflate(@NonNull final LayoutInflater layoutInflaterParam) {
        // Passes a null parent, so the layout gets no parent layout params and is not attached.
        return inflate( layoutInflaterParam, null, false );
    }

    /**
     * Inflates and binds the layout {@code R.layout.activity_copy_close_history}, optionally
     * attaching it to the given parent.
     *
     * @param layoutInflaterParam The {@link LayoutInflater} used to inflate the layout.
     * @param parentViewParam The parent used for the layout parameters and, if requested, the
     *                        view the inflated layout is attached to.
     * @param attachToParentViewParam When <code>true</code>, the inflated layout is added to
     *                                <code>parentViewParam</code>.
     * @return A new binding bound to the inflated views.
     */
    @NonNull
    public static ActivityCopyCloseHistoryBinding inflate(
            @NonNull final LayoutInflater layoutInflaterParam,
            @Nullable final ViewGroup parentViewParam,
            final boolean attachToParentViewParam
    ) {

        // Always inflates with attach false so the returned view is the layout root rather than
        // the parent, which bind requires.
        final View rootViewLookup = layoutInflaterParam.inflate(
                R.layout.activity_copy_close_history,
                parentViewParam,
                false
        );

        // With attach true, parentViewParam must be non-null, otherwise addView throws
        // NullPointerException.
        if ( attachToParentViewParam ) {
            parentViewParam.addView( rootViewLookup );
        }

        return bind( rootViewLookup );
    }

    /**
     * Binds the child views of the layout {@code R.layout.activity_copy_close_history} found
     * under the given root view.
     *
     * @param rootViewParam The root view of the inflated layout.
     * @return A new binding bound to the found views.
     * @throws NullPointerException if a required view is missing.
     */
    @NonNull
    public static ActivityCopyCloseHistoryBinding bind( @NonNull final View rootViewParam ) {

        // viewIdReference holds the ID of the lookup in progress, so after a break the exception
        // names the missing view.
        int viewIdReference = R.id.mHeaderBar;

        // Breaking out of this block is the only path to the exception below; a complete set of
        // views returns from inside it.
        missingId:
        {
            final HeaderBar mHeaderBar = ( HeaderBar )ViewBindings.findChildViewById(
                    rootViewParam,
                    viewIdReference
            );

            if ( mHeaderBar == null ) {
                break missingId;
            }

            viewIdReference = R.id.mRecyclerView;
            final RecyclerView mRecyclerView = ( RecyclerView )ViewBindings.findChildViewById(
                    rootViewParam,
                    viewIdReference
            );

            if ( mRecyclerView == null ) {
                break missingId;
            }

            viewIdReference = R.id.mVsNoData;
            // The field keeps referring to the stub itself, even after it is inflated; the
            // inflated view is not captured by this binding.
            final ViewStub mVsNoData = ( ViewStub )ViewBindings.findChildViewById(
                    rootViewParam,
                    viewIdReference
            );

            if ( mVsNoData == null ) {
                break missingId;
            }

            // The root is cast directly, so a root that is not a ConstraintLayout throws
            // ClassCastException.
            return new ActivityCopyCloseHistoryBinding(
                    ( ConstraintLayout )rootViewParam,

                    mHeaderBar,
                    mRecyclerView,
                    mVsNoData
            );
        }

        // Only the first missing view is reported; the lookups after it are never run.
        final String resourceName = rootViewParam.getResources().getResourceName( viewIdReference );
        throw new NullPointerException( "Missing required view with ID: ".concat( resourceName ) );
    }

    //endregion

    //endregion

}
