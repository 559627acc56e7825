/*
 * Adapts an ApplicantRepository to the MrtdRepository interface by forwarding each call to one
 * delegate method and returning its result unchanged; only fetchApplicantData transforms it,
 * through ApplicantDataResult.from. What an override does is decided by the delegate method it
 * calls, whose name often differs from the override's. The MRTD data, MRTD error and MRZ
 * submissions all go through delegate.submitComplexForm and differ only in which of its last four
 * arguments they fill, leaving the rest null. There is no state besides the delegate, and
 * exceptions from the delegate propagate to the caller.
 */
package com.ixrevan.sns.internal.features.data.repository.applicant

import com.ixrevan.sns.internal.features.data.model.common.DocumentType
import com.ixrevan.sns.internal.features.data.model.common.IdentitySide
import com.ixrevan.sns.internal.features.data.model.common.MRTDError
import com.ixrevan.sns.internal.features.data.model.common.remote.EkycConfirmData
import com.ixrevan.sns.internal.features.data.model.common.remote.EkycSubmitData
import com.ixrevan.sns.internal.features.data.model.common.remote.response.ApplicantDataResult
import java.io.File
import java.io.InputStream

internal class ApplicantDataSourceImpl(
    @JvmField val delegate: ApplicantRepository,
) : MrtdRepository {

    /**
     * Returns whatever delegate.getConfig yields, typed as Any?.
     */
    override suspend fun getApplicantStatus(): Any? =
        delegate.getConfig()

    override suspend fun getApplicantInfo(): Any? =
        delegate.getApplicant()

    /**
     * Forwards to delegate.clearApplicant and returns its result.
     */
    override suspend fun getApplicantInfo2(): Any? =
        delegate.clearApplicant()

    /**
     * Forwards to delegate.getLivenessToken; the name of the override does not change what is
     * called.
     */
    override suspend fun getAvailableLanguages(): Any? =
        delegate.getLivenessToken()

    override suspend fun uploadStreamDocument(
        applicantId: String,
        documentId: String,
        stream: InputStream,
        fileName: String,
        side: IdentitySide,
        metadata: Map<String, String>?,
        documentType: DocumentType?,
    ): Any? =
        delegate.uploadStream(applicantId, documentId, stream, fileName, side, metadata, documentType)

    override suspend fun uploadDocument(
        applicantId: String,
        documentId: String,
        file: File,
        fileName: String,
        side: IdentitySide,
        metadata: Map<String, String>?,
        documentType: DocumentType?,
    ): Any {
        // The trailing argument is always null from this adapter.
        return delegate.uploadFileWithSide(applicantId, documentId, file, fileName, side, metadata, documentType, null)
    }

    override suspend fun getQuestionnaire(id: String): Any? =
        delegate.getRequiredDocsFor(id)

    /**
     * Forwards the applicantId to delegate.deleteById.
     */
    override suspend fun getApplicantSteps(applicantId: String): Any? =
        delegate.deleteById(applicantId)

    /**
     * The Int id goes to delegate.getApplicantByStep, and its result is discarded, so this returns
     * Unit.
     */
    override suspend fun deleteResource(id: Int) {
        delegate.getApplicantByStep(id)
    }

    override suspend fun submitMrtdData(
        applicantId: String,
        questionnaireId: String,
        sectionId: String,
        data: List<String?>?,
    ): Any? {
        // The argument order is data, documentSubType, issuingCountry, error; here only the data
        // slot is set, for example listOf("a", null) with the other three null.
        return delegate.submitComplexForm(applicantId, questionnaireId, sectionId, data, null, null, null)
    }

    override suspend fun submitMrtdError(
        applicantId: String,
        questionnaireId: String,
        sectionId: String,
        error: MRTDError,
    ): Any? {
        // The error's value is wrapped in a one-element list in the last slot; the data slot stays
        // null.
        return delegate.submitComplexForm(applicantId, questionnaireId, sectionId, null, null, null, listOf(error.value))
    }

    override suspend fun submitMrzData(
        applicantId: String,
        questionnaireId: String,
        sectionId: String,
        documentSubType: String,
        issuingCountry: String,
    ): Any? {
        // Fills the fifth and sixth slots with documentSubType and issuingCountry, leaving data
        // and error null.
        return delegate.submitComplexForm(
            applicantId,
            questionnaireId,
            sectionId,
            null,
            documentSubType,
            issuingCountry,
            null
        )
    }

    override suspend fun submitLanguages(data: List<String>): Any? =
        delegate.submitItems(data)

    override suspend fun confirmEkycData(
        applicantId: String,
        confirmationId: String,
        data: EkycConfirmData,
    ): Any? {
        // confirmationId is passed as the second argument to delegate.submitQuestionnaire.
        return delegate.submitQuestionnaire(applicantId, confirmationId, data)
    }

    override suspend fun submitEkycData(
        applicantId: String,
        confirmationId: String,
        data: EkycSubmitData,
    ): Any? {
        // confirmationId again goes second, here to delegate.submitAnswers.
        return delegate.submitAnswers(applicantId, confirmationId, data)
    }

    override suspend fun uploadBytes(applicantId: String, bytes: ByteArray): Any? {
        return delegate.uploadBytes(applicantId, bytes)
    }

    /**
     * The delegate's getApplicantStatus result is wrapped by ApplicantDataResult.from, the one
     * place this adapter changes a result.
     */
    override suspend fun fetchApplicantData(applicantId: String): ApplicantDataResult =
        ApplicantDataResult.from(delegate.getApplicantStatus(applicantId))
}
