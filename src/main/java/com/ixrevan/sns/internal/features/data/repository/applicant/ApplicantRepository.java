/*
 * Declares the applicant data operations used by the features layer. Every member except
 * createFlow takes a Continuation and returns an untyped Object, the Kotlin suspend calling
 * convention, so the result is either the value or a suspension marker and callers must cast it.
 * The methods fall into groups: status and config reads, deletes, submissions of forms and
 * answers, token fetches, and four upload variants. Implementations decide storage and transport.
 */
package com.ixrevan.sns.internal.features.data.repository.applicant;

import com.ixrevan.sns.internal.core.domain.InputDeviceInfo;
import com.ixrevan.sns.internal.features.data.model.common.ApplicantActionsForm;
import com.ixrevan.sns.internal.features.data.model.common.DocumentType;
import com.ixrevan.sns.internal.features.data.model.common.IdentitySide;
import com.ixrevan.sns.internal.features.data.model.common.QuestionnaireForm;
import com.ixrevan.sns.internal.features.data.model.common.remote.ApplicantDataForm;
import com.ixrevan.sns.internal.features.data.model.common.remote.EkycConfirmData;
import com.ixrevan.sns.internal.features.data.model.common.remote.EkycSubmitData;
import com.ixrevan.sns.internal.features.data.model.common.remote.IdentifierRequest;
import com.ixrevan.sns.internal.features.data.utils.UploadUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;
import unnamed.Flow2;

public interface ApplicantRepository {

    Object checkDocumentStatus(String id, String key, Continuation continuation);

    Object clearApplicant(Continuation continuation);

    /**
     * The only member without a Continuation. It returns a Flow2 built from the given device info
     * rather than a single result.
     */
    Flow2 createFlow(InputDeviceInfo inputDeviceInfo);

    Object deleteApplicant(String id, IdentifierRequest identifierRequest, Continuation continuation);

    /**
     * Paired with getApplicantByStep. Both address data by an int step instead of a string id.
     */
    Object deleteByStep(int step, Continuation continuation);

    Object deleteById(String id, Continuation continuation);

    Object deleteDocument(String id, String key, String value, Continuation continuation);

    Object deleteItems(List list, Continuation continuation);

    Object deleteRemoteData(ApplicantDataForm applicantDataForm, Continuation continuation);

    Object getAccessToken(Continuation continuation);

    Object getApplicant(Continuation continuation);

    Object getApplicantByStep(int step, Continuation continuation);

    Object getApplicantStatus(String id, Continuation continuation);

    Object getConfig(Continuation continuation);

    Object getLivenessToken(Continuation continuation);

    Object getRequiredDocs(Continuation continuation);

    Object getRequiredDocsFor(String id, Continuation continuation);

    Object getSteps(Continuation continuation);

    Object getStepByName(String name, Continuation continuation);

    Object submitAnswers(String id, String key, EkycSubmitData ekycSubmitData, Continuation continuation);

    /**
     * Takes five strings and two lists in a fixed order, so callers must match positions exactly;
     * swapping the two lists still compiles.
     */
    Object submitComplexForm(String id, String key, String value, List list, String text, String note, List otherList, Continuation continuation);

    Object submitForm(QuestionnaireForm questionnaireForm, Continuation continuation);

    Object submitItems(List list, Continuation continuation);

    Object submitList(String id, List list, Continuation continuation);

    Object submitQuestionnaire(String id, String key, EkycConfirmData ekycConfirmData, Continuation continuation);

    Object submitRemoteData(ApplicantDataForm applicantDataForm, Continuation continuation);

    Object submitText(String id, String key, String value, Continuation continuation);

    Object submitVerification(ApplicantActionsForm applicantActionsForm, Continuation continuation);

    Object updateApplicant(String id, IdentifierRequest identifierRequest, Continuation continuation);

    Object uploadBytes(String id, byte[] bytes, Continuation continuation);

    /**
     * The only member that declares IOException, so Java callers must catch or rethrow it even
     * though the call is suspend-style.
     */
    Object uploadChunk(String id, int number, Continuation continuation) throws IOException;

    /**
     * File upload with a ProgressListener for reporting progress. DocumentRepository offers the
     * same shape with bit-mask defaults.
     */
    Object uploadDocument(String id, File file, String name, IdentitySide identitySide, Map map, DocumentType documentType, UploadUtils.ProgressListener listener, Continuation continuation);

    /**
     * Same as uploadDocument but with an extra key string before the file.
     */
    Object uploadFileWithSide(String id, String key, File file, String name, IdentitySide identitySide, Map map, DocumentType documentType, UploadUtils.ProgressListener listener, Continuation continuation);

    /**
     * Streams the content from an InputStream and takes no ProgressListener, unlike the two
     * File-based uploads above.
     */
    Object uploadStream(String id, String key, InputStream inputStream, String name, IdentitySide identitySide, Map map, DocumentType documentType, Continuation continuation);
}
