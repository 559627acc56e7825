/*
 * Declares four suspend-style e-sign calls, each keyed by a leading string. The nested factory
 * builds an instance from an ApplicantApi.
 */
package com.ixrevan.sns.internal.features.data.repository.esign;

import com.ixrevan.sns.internal.features.data.model.esign.ESignConfirmRequest;
import com.ixrevan.sns.internal.features.data.model.esign.ESignProvideDataRequest;
import com.ixrevan.sns.internal.features.data.model.esign.ESignRequest;
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantApi;

import kotlin.coroutines.Continuation;

public interface ESignRepository {

    /**
     * Lets callers build an ESignRepository for a given ApplicantApi. The constructor of
     * ESignRepositoryImpl takes the same single argument.
     */
    interface ESignRepositoryFactory {
        ESignRepository create(ApplicantApi applicantApi);
    }

    Object confirmESign(String str, ESignConfirmRequest eSignConfirmRequest, Continuation continuation);

    Object initESign(String str, Continuation continuation);

    Object provideESignData(String str, ESignProvideDataRequest eSignProvideDataRequest, Continuation continuation);

    Object requestESign(String str, ESignRequest eSignRequest, Continuation continuation);
}
