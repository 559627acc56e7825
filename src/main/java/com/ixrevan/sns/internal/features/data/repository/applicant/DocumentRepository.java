/*
 * Declares document operations: status checks, reads by id or step, deletes, form and data
 * submission, identifier updates, the e-sign request, provide and confirm calls, and uploads. Each
 * member is suspend-style, taking a Continuation and returning an untyped Object. The nested
 * DefaultImpls fills in defaults for uploadDocument when a caller omits trailing optional
 * arguments.
 */
package com.ixrevan.sns.internal.features.data.repository.applicant;

import com.ixrevan.sns.core.data.model.SNSException;
import com.ixrevan.sns.internal.features.data.model.common.DocumentType;
import com.ixrevan.sns.internal.features.data.model.common.IdentitySide;
import com.ixrevan.sns.internal.features.data.model.common.QuestionnaireForm;
import com.ixrevan.sns.internal.features.data.model.common.remote.ApplicantDataForm;
import com.ixrevan.sns.internal.features.data.model.common.remote.IdentifierRequest;
import com.ixrevan.sns.internal.features.data.model.esign.ESignConfirmRequest;
import com.ixrevan.sns.internal.features.data.model.esign.ESignProvideDataRequest;
import com.ixrevan.sns.internal.features.data.model.esign.ESignRequest;
import com.ixrevan.sns.internal.features.data.utils.UploadUtils;

import java.io.File;
import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;

import kotlin.coroutines.Continuation;

public interface DocumentRepository {

    /**
     * Holds the static helper that callers use when they leave out uploadDocument's optional
     * arguments.
     */
    abstract class DefaultImpls {
        // Applies the default arguments selected by the bit mask.
        public static Object uploadDocument$default(DocumentRepository documentRepository, String id, File file, String name, IdentitySide identitySide, Map map, DocumentType documentType, UploadUtils.ProgressListener listener, Continuation continuation, int mask, Object obj) {
            if (obj == null) {
                // Bits count parameters from id as 1, so 8, 16 and 32 select identitySide, map and
                // documentType. For example, mask 48 sends an empty map and a null documentType
                // but keeps the given identitySide. id, file, name and listener are never
                // defaulted.
                return documentRepository.uploadDocument(id, file, name, (mask & 8) != 0 ? null : identitySide, (mask & 16) != 0 ? MapsKt.emptyMap() : map, (mask & 32) != 0 ? null : documentType, listener, continuation);
            }
            // A non-null final argument marks a super call with defaults, which this helper
            // rejects.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: uploadFile");
        }
    }

    /**
     * Declares SNSException.Unknown, so callers must be ready for that failure as well as whatever
     * the returned Object carries.
     */
    Object checkDocumentStatus(String id, String key, Continuation continuation) throws SNSException.Unknown;

    Object clearDocuments(Continuation continuation);

    Object confirmESign(ESignConfirmRequest eSignConfirmRequest, Continuation continuation);

    Object deleteByStep(int step, Continuation continuation);

    Object deleteDocuments(List list, Continuation continuation);

    Object getDocument(String id, Continuation continuation);

    Object getDocumentSteps(Continuation continuation);

    Object getDocuments(Continuation continuation);

    Object getDocumentsByStep(int step, Continuation continuation);

    Object getRequiredDocs(Continuation continuation);

    Object provideESignData(ESignProvideDataRequest eSignProvideDataRequest, Continuation continuation);

    Object requestESign(ESignRequest eSignRequest, Continuation continuation);

    Object submitData(ApplicantDataForm applicantDataForm, Continuation continuation);

    Object submitForm(QuestionnaireForm questionnaireForm, Continuation continuation);

    /**
     * Also declares SNSException.Unknown, like checkDocumentStatus.
     */
    Object updateIdentifier(IdentifierRequest identifierRequest, Continuation continuation) throws SNSException.Unknown;

    Object uploadDocument(String id, File file, String name, IdentitySide identitySide, Map map, DocumentType documentType, UploadUtils.ProgressListener listener, Continuation continuation);
}
