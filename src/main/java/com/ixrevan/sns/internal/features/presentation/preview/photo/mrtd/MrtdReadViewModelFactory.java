/*
 * Creates the MRTD read view model from the screen arguments as an AndroidX saved-state factory.
 * create reads an MrtdDocument parcelable under ARGS_MRTD_DOCUMENT and picks a preview interactor
 * by its concrete type. A ScanDocument gets MrtdScanPreview and a PassportDocument gets
 * MrtdPassportPreview, both over the mrtd and common repositories. The document, interactor, a
 * tagged logger and shared repositories then go to SNSMRTDReadViewModel.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;

import com.ixrevan.sns.internal.core.common.BundleUtils;
import com.ixrevan.sns.internal.core.domain.CoreDependencies;
import com.ixrevan.sns.internal.features.data.model.common.MrtdDocument;
import com.ixrevan.sns.internal.features.data.model.common.PassportDocument;
import com.ixrevan.sns.internal.features.data.model.common.ScanDocument;
import com.ixrevan.sns.internal.features.domain.preview.photo.mrtd.MrtdPassportPreview;
import com.ixrevan.sns.internal.features.domain.preview.photo.mrtd.MrtdPreviewInteractor;
import com.ixrevan.sns.internal.features.domain.preview.photo.mrtd.MrtdScanPreview;
import com.ixrevan.sns.internal.features.domain.utils.TaggedLogger;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;

import unnamed.BaseViewModel;
import unnamed.SavedStateOwner;

public final class MrtdReadViewModelFactory extends AbstractSavedStateViewModelFactory {
    public final Bundle arguments;

    @NotNull
    public final CoreDependencies dependencies;

    public MrtdReadViewModelFactory(@NotNull SavedStateOwner owner, @NotNull CoreDependencies coreDependencies, Bundle bundle) {
        super(owner, bundle);
        this.dependencies = coreDependencies;
        // The same bundle serves as the superclass's default state and as the source of the
        // document read in create.
        this.arguments = bundle;
    }

    @Override
    @NotNull
    public BaseViewModel create(@NotNull String str, @NotNull Class cls, @NotNull SavedStateHandle handle) {
        TaggedLogger logger = new TaggedLogger("SumSubMRTD");
        Bundle bundle = this.arguments;
        // With no arguments bundle, or no entry under the key, the document is null, which neither
        // branch below accepts.
        MrtdDocument document = bundle != null ? (MrtdDocument) BundleUtils.getParcelable(bundle, "ARGS_MRTD_DOCUMENT", MrtdDocument.class, null) : null;
        Object TAG = SNSMRTDReadViewModel.TAG;
        MrtdPreviewInteractor mrtdPreview;
        if (document instanceof ScanDocument) {
            mrtdPreview = new MrtdScanPreview(this.dependencies.getMrtdRepository(), this.dependencies.getCommonRepository(), (ScanDocument) document);
        } else {
            if (!(document instanceof PassportDocument)) {
                // A null document or any other MrtdDocument subtype ends here, so no view model is
                // built without an interactor.
                throw new NoWhenBranchMatchedException();
            }
            mrtdPreview = new MrtdPassportPreview(this.dependencies.getMrtdRepository(), this.dependencies.getCommonRepository(), (PassportDocument) document);
        }
        return new SNSMRTDReadViewModel(handle, logger, document, mrtdPreview, this.dependencies.getPreviewManager(), this.dependencies.getCommonRepository(), this.dependencies.getDynamicRepository());
    }
}
