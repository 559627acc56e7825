/*
 * Implements ESignRepository by passing each call to the ApplicantApi given at construction.
 * Arguments and the continuation are passed unchanged, and no call catches anything, so the
 * results, suspension and exceptions all come straight from that API.
 */
package com.ixrevan.sns.internal.features.data.repository.esign;

import com.ixrevan.sns.internal.features.data.model.esign.ESignConfirmRequest;
import com.ixrevan.sns.internal.features.data.model.esign.ESignProvideDataRequest;
import com.ixrevan.sns.internal.features.data.model.esign.ESignRequest;
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantApi;

import kotlin.coroutines.Continuation;

public final class ESignRepositoryImpl implements ESignRepository {

    /**
     * Named repository, but it is the ApplicantApi that all four methods delegate to. It is fixed
     * at construction and never reassigned.
     */
    public final ApplicantApi repository;

    public ESignRepositoryImpl(ApplicantApi applicantApi) {
        this.repository = applicantApi;
    }

    @Override
    public Object confirmESign(String str, ESignConfirmRequest eSignConfirmRequest, Continuation continuation) {
        // Returns the API's Object directly, which may be a suspension marker rather than a final
        // value.
        return this.repository.confirmESign(str, eSignConfirmRequest, continuation);
    }

    @Override
    public Object initESign(String str, Continuation continuation) {
        // Starts the e-sign flow for the given string key through the same API.
        return this.repository.initESign(str, continuation);
    }

    @Override
    public Object provideESignData(String str, ESignProvideDataRequest eSignProvideDataRequest, Continuation continuation) {
        return this.repository.provideESignData(str, eSignProvideDataRequest, continuation);
    }

    @Override
    public Object requestESign(String str, ESignRequest eSignRequest, Continuation continuation) {
        return this.repository.requestESign(str, eSignRequest, continuation);
    }
}
