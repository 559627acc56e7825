/*
 * Supplies the applicant-data preview view model through the AndroidX saved-state factory. The
 * constructor keeps the document and the dependency container. Each create call builds a new
 * ApplicantDataPreviewViewModel from the framework's SavedStateHandle, repositories and the
 * applicant data source taken from the container, a DocumentUseCase built over the same common and
 * dynamic repositories, and a new ClockProvider.
 */
package com.ixrevan.sns.internal.features.presentation.preview.applicantdata;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;

import com.ixrevan.sns.internal.core.common.ClockProvider;
import com.ixrevan.sns.internal.core.domain.CoreDependencies;
import com.ixrevan.sns.internal.features.data.model.common.Document;
import com.ixrevan.sns.internal.features.domain.DocumentUseCase;

import org.jetbrains.annotations.NotNull;

import unnamed.BaseViewModel;
import unnamed.SavedStateOwner;

public final class PreviewViewModelFactory extends AbstractSavedStateViewModelFactory {

    @NotNull
    public final Document document;

    @NotNull
    public final CoreDependencies dependencies;

    public PreviewViewModelFactory(@NotNull Document document, @NotNull SavedStateOwner owner, @NotNull CoreDependencies coreDependencies, Bundle bundle) {
        // The superclass uses this bundle as default state for the handle it later passes to
        // create.
        super(owner, bundle);
        this.document = document;
        this.dependencies = coreDependencies;
    }

    @Override
    @NotNull
    public BaseViewModel create(@NotNull String str, @NotNull Class cls, @NotNull SavedStateHandle handle) {
        // The key and requested class are ignored, so every request yields this same view model
        // type.
        return new ApplicantDataPreviewViewModel(this.document, handle, this.dependencies.getCommonRepository(), this.dependencies.getDynamicRepository(), new DocumentUseCase(this.dependencies.getCommonRepository(), this.dependencies.getDynamicRepository()), new ClockProvider(), this.dependencies.getApplicantDataSource());
    }
}
