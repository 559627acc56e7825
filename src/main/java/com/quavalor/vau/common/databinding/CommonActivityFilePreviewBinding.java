/*
 * Binds the common_activity_file_preview layout to typed references for its retry button, content,
 * loading and PDF frames, image, error panel, header, root and video player. inflate inflates
 * without attaching, adds the root to the parent itself when asked, and passes it to bind. bind
 * resolves each required child in order and throws a NullPointerException naming the first missing
 * ID. The root is exposed twice, as getRoot and as the main field.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.common.R;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommonActivityFilePreviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AuButton btnFilePreviewRetry;

    @NonNull
    public final FrameLayout flFilePreviewContent;

    @NonNull
    public final FrameLayout flFilePreviewLoading;

    @NonNull
    public final FrameLayout flFilePreviewPdfContainer;

    @NonNull
    public final AppCompatImageView ivFilePreviewImage;

    @NonNull
    public final LinearLayout llFilePreviewError;

    @NonNull
    public final HeaderBar mHeaderBar;

    /**
     * The same object as rootView, because bind takes it from the root instead of searching for a
     * child.
     */
    @NonNull
    public final ConstraintLayout main;

    /**
     * A media3 PlayerView, so this layout needs the media3 UI library at runtime.
     */
    @NonNull
    public final PlayerView videoFilePreview;

    private CommonActivityFilePreviewBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull AuButton btnFilePreviewRetry,
                                             @NonNull FrameLayout flFilePreviewContent,
                                             @NonNull FrameLayout flFilePreviewLoading,
                                             @NonNull FrameLayout flFilePreviewPdfContainer,
                                             @NonNull AppCompatImageView ivFilePreviewImage,
                                             @NonNull LinearLayout llFilePreviewError,
                                             @NonNull HeaderBar mHeaderBar,
                                             @NonNull ConstraintLayout main,
                                             @NonNull PlayerView videoFilePreview) {
        this.rootView = rootView;
        this.btnFilePreviewRetry = btnFilePreviewRetry;
        this.flFilePreviewContent = flFilePreviewContent;
        this.flFilePreviewLoading = flFilePreviewLoading;
        this.flFilePreviewPdfContainer = flFilePreviewPdfContainer;
        this.ivFilePreviewImage = ivFilePreviewImage;
        this.llFilePreviewError = llFilePreviewError;
        this.mHeaderBar = mHeaderBar;
        this.main = main;
        this.videoFilePreview = videoFilePreview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonActivityFilePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonActivityFilePreviewBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // attachToRoot stays false so the layout root is returned; a true attachToParent with a
        // null parent throws in addView.
        View root = inflater.inflate(R.layout.common_activity_file_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonActivityFilePreviewBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path with id still
        // holding the ID that failed.
        missingId: {
            id = R.id.btnFilePreviewRetry;
            AuButton btnFilePreviewRetry = (AuButton) ViewBindings.findChildViewById(rootView, id);
            if (btnFilePreviewRetry == null) {
                break missingId;
            }

            id = R.id.flFilePreviewContent;
            FrameLayout flFilePreviewContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flFilePreviewContent == null) {
                break missingId;
            }

            id = R.id.flFilePreviewLoading;
            FrameLayout flFilePreviewLoading = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flFilePreviewLoading == null) {
                break missingId;
            }

            id = R.id.flFilePreviewPdfContainer;
            FrameLayout flFilePreviewPdfContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flFilePreviewPdfContainer == null) {
                break missingId;
            }

            id = R.id.ivFilePreviewImage;
            AppCompatImageView ivFilePreviewImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFilePreviewImage == null) {
                break missingId;
            }

            id = R.id.llFilePreviewError;
            LinearLayout llFilePreviewError = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llFilePreviewError == null) {
                break missingId;
            }

            id = R.id.mHeaderBar;
            HeaderBar mHeaderBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
            if (mHeaderBar == null) {
                break missingId;
            }

            // Not looked up and not null-checked: the root itself fills this field, and id is left
            // unchanged. A ClassCastException here means the root is not a ConstraintLayout.
            ConstraintLayout main = (ConstraintLayout) rootView;

            // Checked after main, so a missing player is reported under videoFilePreview even
            // though main never set id.
            id = R.id.videoFilePreview;
            // Finds only views whose ID matches inside this root; a player placed in another
            // layout is reported as missing.
            PlayerView videoFilePreview = (PlayerView) ViewBindings.findChildViewById(rootView, id);
            if (videoFilePreview == null) {
                break missingId;
            }

            // The root is cast again for rootView; it is the same object already stored in main.
            return new CommonActivityFilePreviewBinding((ConstraintLayout) rootView,
                    btnFilePreviewRetry, flFilePreviewContent, flFilePreviewLoading,
                    flFilePreviewPdfContainer, ivFilePreviewImage, llFilePreviewError, mHeaderBar,
                    main, videoFilePreview);
        }
        // Converts the failing ID into its resource name so the message says which view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
