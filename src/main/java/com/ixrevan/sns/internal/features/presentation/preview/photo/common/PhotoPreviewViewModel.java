/*
 * Builds the photo-capture view model for one document as an AndroidX saved-state factory. Only
 * the document and the dependency container are kept between calls. Each create call assembles a
 * new object graph. A bad-photos detector is configured from the errors config, logger, device
 * locale, feature flag and document type. A BadPhotosUseCase is wrapped around that detector and
 * the handle, and one DocumentUseCase is shared by the view model and the Backend helper. A
 * DocumentsProvider is built over the extensions repository. The SavedStateHandle the framework
 * passes in goes to the use case, Backend and the view model alike.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.common;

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
import com.ixrevan.sns.internal.features.domain.HandleWrapper;
import com.ixrevan.sns.internal.features.domain.documents.DocumentsProvider;
import com.ixrevan.sns.internal.features.domain.utils.TaggedLogger;
import com.ixrevan.sns.internal.features.presentation.utils.Backend;
import com.ixrevan.sns.internal.ff.FeatureFlags;
import com.ixrevan.sns.internal.ml.badphotos.BadPhotosDetectorFactory;
import com.ixrevan.sns.internal.ml.core.BadPhotosDetector;

import org.jetbrains.annotations.NotNull;

import unnamed.BaseViewModel;
import unnamed.SavedStateOwner;

public final class PhotoPreviewViewModel extends AbstractSavedStateViewModelFactory {

    @NotNull
    public final Document document;

    @NotNull
    public final CoreDependencies dependencies;

    public PhotoPreviewViewModel(@NotNull Document document, @NotNull SavedStateOwner owner, @NotNull CoreDependencies coreDependencies, Bundle bundle) {
        super(owner, bundle);
        this.document = document;
        this.dependencies = coreDependencies;
    }

    @Override
    @NotNull
    public BaseViewModel create(@NotNull String str, @NotNull Class cls, @NotNull SavedStateHandle handle) {
        // Read at creation, so the detector below is set up for the locale current when this view
        // model is made.
        String deviceLocale = DeviceInfo.Companion.getDeviceLocale();
        // The flag value is read once here and passed in as a value, so this detector instance
        // keeps the setting it was built with.
        BadPhotosDetector badPhotosDetector = BadPhotosDetectorFactory.Companion.create(this.dependencies.getErrorsConfig(), this.dependencies.getLogger(), deviceLocale, FeatureFlags.INSTANCE.getBadPhotosFlag().getValue(), this.document.getType());
        BadPhotosUseCase badPhotosUseCase = new BadPhotosUseCase(badPhotosDetector, new HandleWrapper(handle));
        // One instance, given both to the view model and to Backend below.
        DocumentUseCase documentUseCase = new DocumentUseCase(this.dependencies.getCommonRepository(), this.dependencies.getDynamicRepository());
        Document document = this.document;
        // Backend and the view model get the same handle and the same preview manager instance,
        // and Backend alone gets the bad-photos use case; the logger tag is a fixed string.
        return new PhotoCaptureViewModel(this.document, handle, this.dependencies.getCommonRepository(), this.dependencies.getDynamicRepository(), this.dependencies.getExtensionsRepository(), documentUseCase, this.dependencies.getPreviewManager(), new Backend(document, handle, this.dependencies.getDynamicRepository(), badPhotosUseCase, this.dependencies.getListSource(), new DefaultValues(), new ApplicantWrapper(this.dependencies), this.dependencies.getCommonProvider(), documentUseCase, new TaggedLogger("SumSubDocCapture"), this.dependencies.getPreviewManager()), new DocumentsProvider(this.dependencies.getExtensionsRepository()));
    }
}
