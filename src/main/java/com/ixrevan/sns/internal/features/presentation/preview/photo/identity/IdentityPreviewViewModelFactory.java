/*
 * Creates the identity-document preview view model as an AndroidX saved-state factory. Each create
 * call reads the device locale and the bad-photos feature flag. Together with the errors config,
 * logger and document type, these configure a detector, which a BadPhotosUseCase wraps together
 * with the handle. A PairInput is then built around a dynamic list source, the chunk source, pair
 * settings and the list source. That input, the use cases and further repositories feed one
 * IdentityPreviewHelper. The helper is handed to the view model directly and also inside a
 * DocumentsCoordinator, so both work through one helper, one DocumentUseCase and the
 * SavedStateHandle of this view model.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.identity;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;

import com.ixrevan.sns.internal.core.common.DeviceInfo;
import com.ixrevan.sns.internal.core.domain.CoreDependencies;
import com.ixrevan.sns.internal.features.data.model.common.Document;
import com.ixrevan.sns.internal.features.domain.ApplicantWrapper;
import com.ixrevan.sns.internal.features.domain.BadPhotosUseCase;
import com.ixrevan.sns.internal.features.domain.DefaultValues;
import com.ixrevan.sns.internal.features.domain.DocumentUseCase;
import com.ixrevan.sns.internal.features.domain.DynamicListSource;
import com.ixrevan.sns.internal.features.domain.HandleWrapper;
import com.ixrevan.sns.internal.features.domain.PairInput;
import com.ixrevan.sns.internal.features.domain.documents.DocumentsCoordinator;
import com.ixrevan.sns.internal.features.domain.utils.TaggedLogger;
import com.ixrevan.sns.internal.ff.FeatureFlags;
import com.ixrevan.sns.internal.ml.badphotos.BadPhotosDetectorFactory;
import com.ixrevan.sns.internal.ml.core.BadPhotosDetector;

import org.jetbrains.annotations.NotNull;

import unnamed.BaseViewModel;
import unnamed.SavedStateOwner;

public final class IdentityPreviewViewModelFactory extends AbstractSavedStateViewModelFactory {

    @NotNull
    public final Document document;

    @NotNull
    public final CoreDependencies dependencies;

    public IdentityPreviewViewModelFactory(@NotNull Document document, @NotNull SavedStateOwner owner, @NotNull CoreDependencies coreDependencies, Bundle bundle) {
        super(owner, bundle);
        this.document = document;
        this.dependencies = coreDependencies;
    }

    @Override
    @NotNull
    public BaseViewModel create(@NotNull String str, @NotNull Class cls, @NotNull SavedStateHandle handle) {
        // Read per creation, so the detector matches the locale at the time the view model is
        // made.
        String deviceLocale = DeviceInfo.Companion.getDeviceLocale();
        // The flag is read once and passed as a value, so this detector keeps the setting it was
        // built with.
        BadPhotosDetector badPhotosDetector = BadPhotosDetectorFactory.Companion.create(this.dependencies.getErrorsConfig(), this.dependencies.getLogger(), deviceLocale, FeatureFlags.INSTANCE.getBadPhotosFlag().getValue(), this.document.getType());
        BadPhotosUseCase badPhotosUseCase = new BadPhotosUseCase(badPhotosDetector, new HandleWrapper(handle));
        // This single instance goes to the helper and to the view model below.
        DocumentUseCase documentUseCase = new DocumentUseCase(this.dependencies.getCommonRepository(), this.dependencies.getDynamicRepository());
        // 32 marks the sixth constructor argument as defaulted
        PairInput pairInput = new PairInput("DocCapture", new DynamicListSource(this.dependencies.getDynamicRepository()), this.dependencies.getChunkSource(), this.dependencies.getPairSettings(), this.dependencies.getListSource(), null, 32, null);
        // The helper receives the handle, the bad-photos use case, the shared document use case,
        // the pair input and a logger with a fixed tag.
        IdentityPreviewHelper previewHelper = new IdentityPreviewHelper(this.document, handle, this.dependencies.getDynamicRepository(), badPhotosUseCase, this.dependencies.getListSource(), new DefaultValues(), new ApplicantWrapper(this.dependencies), this.dependencies.getCommonProvider(), documentUseCase, this.dependencies.getPreviewManager(), this.dependencies.getChunkSource(), pairInput, new TaggedLogger("SumSubDocCapture"));
        // previewHelper is passed to the view model and also wrapped by the DocumentsCoordinator,
        // so both act on the same helper instance.
        return new IdentityPreviewViewModel(this.document, handle, this.dependencies.getCommonRepository(), this.dependencies.getDynamicRepository(), this.dependencies.getExtensionsRepository(), documentUseCase, this.dependencies.getPreviewManager(), previewHelper, new DocumentsCoordinator(previewHelper, this.dependencies.getExtensionsRepository()));
    }
}
