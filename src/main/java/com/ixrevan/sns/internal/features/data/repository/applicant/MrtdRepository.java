/*
 * Declares the MRTD operations: config and step reads, deletes, eKYC submit and confirm, MRZ,
 * error and data submission, and byte, file and stream uploads. Each member takes a Continuation
 * and returns an untyped Object. DefaultImpls supplies defaults for the two uploads, using a bit
 * mask where bit 1 is id and each later parameter doubles the bit.
 */
package com.ixrevan.sns.internal.features.data.repository.applicant;

import com.ixrevan.sns.internal.features.data.model.common.DocumentType;
import com.ixrevan.sns.internal.features.data.model.common.IdentitySide;
import com.ixrevan.sns.internal.features.data.model.common.MRTDError;
import com.ixrevan.sns.internal.features.data.model.common.remote.EkycConfirmData;
import com.ixrevan.sns.internal.features.data.model.common.remote.EkycSubmitData;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;

import kotlin.coroutines.Continuation;

public interface MrtdRepository {

    /**
     * Static helpers for callers that omit uploadDocument or uploadStream trailing arguments.
     */
    abstract class DefaultImpls {
        // Applies the default arguments selected by the bit mask.
        public static Object uploadDocument$default(MrtdRepository mrtdRepository, String id, String key, File file, String name, IdentitySide identitySide, Map map, DocumentType documentType, Continuation continuation, int mask, Object obj) {
            if (obj == null) {
                // With id at bit 1 and key at bit 2, bits 16, 32 and 64 select identitySide, map
                // and documentType. For example, mask 96 sends an empty map and a null
                // documentType while keeping identitySide.
                return mrtdRepository.uploadDocument(id, key, file, name, (mask & 16) != 0 ? null : identitySide, (mask & 32) != 0 ? MapsKt.emptyMap() : map, (mask & 64) != 0 ? null : documentType, continuation);
            }
            // Thrown when the final argument is non-null, meaning a super call with defaults.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: uploadFile");
        }

        // Only the map argument has a default here.
        public static Object uploadStream$default(MrtdRepository mrtdRepository, String id, String key, InputStream inputStream, String name, IdentitySide identitySide, Map map, DocumentType documentType, Continuation continuation, int mask, Object obj) {
            if (obj == null) {
                // Setting bit 16 or 64 here has no effect: identitySide and documentType are
                // always passed exactly as given.
                return mrtdRepository.uploadStream(id, key, inputStream, name, identitySide, (mask & 32) != 0 ? MapsKt.emptyMap() : map, documentType, continuation);
            }
            // Same rejection of super calls as the file variant.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: uploadFile");
        }
    }

    Object confirmEkyc(String id, String key, EkycConfirmData ekycConfirmData, Continuation continuation);

    Object deleteAll(Continuation continuation);

    Object deleteById(String id, Continuation continuation);

    Object getConfig(Continuation continuation);

    Object getMrtd(Continuation continuation);

    Object getMrtdByStep(int step, Continuation continuation);

    Object getMrtdData(String id, Continuation continuation);

    Object getSteps(Continuation continuation);

    Object getStepByName(String name, Continuation continuation);

    Object submitData(String id, String key, String value, List list, Continuation continuation);

    Object submitEkyc(String id, String key, EkycSubmitData ekycSubmitData, Continuation continuation);

    /**
     * Reports a failure as an MRTDError together with three identifying strings.
     */
    Object submitError(String id, String key, String value, MRTDError mrtdError, Continuation continuation);

    Object submitItems(List list, Continuation continuation);

    /**
     * Takes five strings in a fixed positional order; mixing them up still compiles.
     */
    Object submitMrz(String id, String key, String value, String text, String note, Continuation continuation);

    Object uploadBytes(String id, byte[] bytes, Continuation continuation);

    Object uploadDocument(String id, String key, File file, String name, IdentitySide identitySide, Map map, DocumentType documentType, Continuation continuation);

    Object uploadStream(String id, String key, InputStream inputStream, String name, IdentitySide identitySide, Map map, DocumentType documentType, Continuation continuation);
}
