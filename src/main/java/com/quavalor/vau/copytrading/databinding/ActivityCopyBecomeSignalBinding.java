package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.base.ui.web.webview.VauBridgeWebView;
import com.quavalor.vau.copytrading.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuFontTextView;
import com.torrovo.ui.component.AuTitle;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding of {@code R.layout.activity_copy_become_signal}.
 */
public final class ActivityCopyBecomeSignalBinding implements ViewBinding {

    //region Properties

    /**
     * Root view of the associated layout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every field is assigned once, in the constructor, from views found under the root.
     */
    @NonNull
    public final ImageView ivTask1Complete;

    @NonNull
    public final ImageView ivTask2Complete;

    @NonNull
    public final AuTitle mHeaderBar;

    @NonNull
    public final VauBridgeWebView mWebView;

    @NonNull
    public final AuButton tvNext;

    @NonNull
    public final AuFontTextView tvTask1;

    @NonNull
    public final AuButton tvTask1Commit;

    @NonNull
    public final AuFontTextView tvTask2;

    @NonNull
    public final AuButton tvTask2Commit;

    @NonNull
    public final AuFontTextView tvTaskTitle;

    @NonNull
    public final View viewSplit;

    //endregion


    //region Constructors

    /**
     * This constructor is kept private; use {@link #inflate(LayoutInflater)},
     * {@link #inflate(LayoutInflater, ViewGroup, boolean)} or {@link #bind(View)} instead.
     */
    private ActivityCopyBecomeSignalBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView ivTask1Complete,
            @NonNull ImageView ivTask2Complete,
            @NonNull AuTitle mHeaderBar,
            @NonNull VauBridgeWebView mWebView,
            @NonNull AuButton tvNext,
            @NonNull AuFontTextView tvTask1,
            @NonNull AuButton tvTask1Commit,
            @NonNull AuFontTextView tvTask2,
            @NonNull AuButton tvTask2Commit,
            @NonNull AuFontTextView tvTaskTitle,
            @NonNull View viewSplit
    ) {
        // Instances come only from bind, which passes a non-null view for every field.
        this.rootView = rootView;
        this.ivTask1Complete = ivTask1Complete;
        this.ivTask2Complete = ivTask2Complete;
        this.mHeaderBar = mHeaderBar;
        this.mWebView = mWebView;
        this.tvNext = tvNext;
        this.tvTask1 = tvTask1;
        this.tvTask1Commit = tvTask1Commit;
        this.tvTask2 = tvTask2;
        this.tvTask2Commit = tvTask2Commit;
        this.tvTaskTitle = tvTaskTitle;
        this.viewSplit = viewSplit;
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
     * Inflates and binds the layout {@code R.layout.activity_copy_become_signal} without a
     * parent view. This method performs no attachment to any parent view, so the caller needs
     * to attach the layout itself.
     *
     * @param layoutInflaterParam The {@link LayoutInflater} used to inflate the layout.
     * @return A new binding bound to the inflated views.
     */
    @NonNull
    public static ActivityCopyBecomeSignalBinding inflate(@NonNull final LayoutInflater layoutInflaterParam) {
        // Passes a null parent, so the layout gets no parent layout params and is not attached.
        return inflate( layoutInflaterParam, null, false );
    }

    /**
     * Inflates and binds the layout {@code R.layout.activity_copy_become_signal}, optionally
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
    public static ActivityCopyBecomeSignalBinding inflate(
            @NonNull final LayoutInflater layoutInflaterParam,
            @Nullable final ViewGroup parentViewParam,
            final boolean attachToParentViewParam
    ) {

        // Always inflates with attach false so the returned view is the layout root rather than
        // the parent; bind needs that root.
        final View rootViewLookup = layoutInflaterParam.inflate(
                R.layout.activity_copy_become_signal,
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
     * Binds the child views of the layout {@code R.layout.activity_copy_become_signal} found
     * under the given root view.
     *
     * @param rootViewParam The root view of the inflated layout.
     * @return A new binding bound to the found views.
     * @throws NullPointerException if a required view is missing.
     */
    @NonNull
    public static ActivityCopyBecomeSignalBinding bind( @NonNull final View rootViewParam ) {

        // viewIdReference always holds the ID of the lookup in progress, so after a break it names
        // the missing view in the exception message.
        int viewIdReference = R.id.iv_task1_complete;

        // Breaking out of this block is the only way to reach the exception below; finishing every
        // lookup returns from inside it.
        missingId:
        {
            final ImageView ivTask1Complete = ( ImageView )ViewBindings.findChildViewById(
                    rootViewParam,
                    viewIdReference
            );

            if ( ivTask1Complete == null ) {
                break missingId;
            }

            // Each ID must be assigned before its lookup. Swapping these two lines would report
            // the previous view's ID when this one is missing.
            viewIdReference = R.id.iv_task2_complete;
            final ImageView ivTask2Complete = ( ImageView )ViewBindings.findChildViewById(
                    rootViewParam,
                    viewIdReference
            );

            if ( ivTask2Complete == null ) {
                break missingId;
            }

            viewIdReference = R.id.mHeaderBar;
            final AuTitle mHeaderBar = ( AuTitle )ViewBindings.findChildViewById(
                    rootViewParam,
                    viewIdReference
            );

            if ( mHeaderBar == null ) {
                break missingId;
            }

            viewIdReference = R.id.mWebView;
            // The cast throws ClassCastException if a view with this ID has a different type.
            final VauBridgeWebView mWebView = ( VauBridgeWebView )ViewBindings.findChildViewById(
                    rootViewParam,
                    viewIdReference
            );

            if ( mWebView == null ) {
                break missingId;
            }

            viewIdReference = R.id.tvNext;
            final AuButton tvNext = ( AuButton )ViewBindings.findChildViewById(
                    rootViewParam,
                    viewIdReference
            );

            if ( tvNext == null ) {
                break missingId;
            }

            viewIdReference = R.id.tv_task1;
            final AuFontTextView tvTask1 = ( AuFontTextView )ViewBindings.findChildViewById(
                    rootViewParam,
                    viewIdReference
            );

            if ( tvTask1 == null ) {
                break missingId;
            }

            viewIdReference = R.id.tv_task1_commit;
            final AuButton tvTask1Commit = ( AuButton )ViewBindings.findChildViewById(
                    rootViewParam,
                    viewIdReference
            );

            if ( tvTask1Commit == null ) {
                break missingId;
            }

            viewIdReference = R.id.tv_task2;
            final AuFontTextView tvTask2 = ( AuFontTextView )ViewBindings.findChildViewById(
                    rootViewParam,
                    viewIdReference
            );

            if ( tvTask2 == null ) {
                break missingId;
            }

            viewIdReference = R.id.tv_task2_commit;
            final AuButton tvTask2Commit = ( AuButton )ViewBindings.findChildViewById(
                    rootViewParam,
                    viewIdReference
            );

            if ( tvTask2Commit == null ) {
                break missingId;
            }

            viewIdReference = R.id.tv_task_title;
            final AuFontTextView tvTaskTitle = ( AuFontTextView )ViewBindings.findChildViewById(
                    rootViewParam,
                    viewIdReference
            );

            if ( tvTaskTitle == null ) {
                break missingId;
            }

            viewIdReference = R.id.view_split;
            // Looked up as a plain View, so any view type with this ID is accepted.
            final View viewSplit = ViewBindings.findChildViewById(
                    rootViewParam,
                    viewIdReference
            );

            if ( viewSplit == null ) {
                break missingId;
            }

            // The root is cast directly, so a root that is not a ConstraintLayout throws
            // ClassCastException.
            return new ActivityCopyBecomeSignalBinding(
                    ( ConstraintLayout )rootViewParam,

                    ivTask1Complete,
                    ivTask2Complete,
                    mHeaderBar,
                    mWebView,
                    tvNext,
                    tvTask1,
                    tvTask1Commit,
                    tvTask2,
                    tvTask2Commit,
                    tvTaskTitle,
                    viewSplit
            );
        }

        // Only the first missing view is reported; the lookups after it are never run.
        final String resourceName = rootViewParam.getResources().getResourceName( viewIdReference );
        throw new NullPointerException( "Missing required view with ID: ".concat( resourceName ) );
    }

    //endregion

    //endregion

}
