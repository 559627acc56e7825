/*
 * Rebuilds a PublicKeyCredentialCreationOptions from a SafeParcel-formatted Parcel. After reading
 * the object header for its end position, it reads field headers until that position and decodes
 * each known field id, 2 to 14, into a local. All thirteen locals then go to the constructor in a
 * fixed order. Fields missing from the parcel stay null, and newArray supplies typed arrays for
 * Parcelable array handling.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;

import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensions;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorSelectionCriteria;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialDescriptor;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialParameters;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRpEntity;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialUserEntity;
import com.google.android.gms.fido.fido2.api.common.TokenBinding;

import java.util.ArrayList;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class PublicKeyCredentialCreationOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The header check returns the absolute end position of this object's data, which bounds
        // the loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        PublicKeyCredentialRpEntity publicKeyCredentialRpEntity = null;
        PublicKeyCredentialUserEntity publicKeyCredentialUserEntity = null;
        byte[] bytes = null;
        ArrayList parametersList = null;
        Double doubleValue = null;
        ArrayList descriptorList = null;
        AuthenticatorSelectionCriteria authenticatorSelectionCriteria = null;
        Integer integerValue = null;
        TokenBinding tokenBinding = null;
        String firstString = null;
        AuthenticationExtensions authenticationExtensions = null;
        String secondString = null;
        ResultReceiver resultReceiver = null;
        // Fields may arrive in any order, and a repeated id overwrites the earlier value. Example:
        // a parcel holding only ids 2 and 4 yields an object with the first entity and the byte
        // array set and every other argument null.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // The header carries the field id and what each reader needs to consume the field, so
            // every reader is given the whole header.
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    publicKeyCredentialRpEntity = (PublicKeyCredentialRpEntity) SafeParcelReader.createParcelable(parcel, header, PublicKeyCredentialRpEntity.CREATOR);
                    break;
                case 3:
                    publicKeyCredentialUserEntity = (PublicKeyCredentialUserEntity) SafeParcelReader.createParcelable(parcel, header, PublicKeyCredentialUserEntity.CREATOR);
                    break;
                case 4:
                    bytes = SafeParcelReader.createByteArray(parcel, header);
                    break;
                case 5:
                    parametersList = SafeParcelReader.createTypedList(parcel, header, PublicKeyCredentialParameters.CREATOR);
                    break;
                case 6:
                    doubleValue = SafeParcelReader.readDoubleObject(parcel, header);
                    break;
                case 7:
                    descriptorList = SafeParcelReader.createTypedList(parcel, header, PublicKeyCredentialDescriptor.CREATOR);
                    break;
                case 8:
                    authenticatorSelectionCriteria = (AuthenticatorSelectionCriteria) SafeParcelReader.createParcelable(parcel, header, AuthenticatorSelectionCriteria.CREATOR);
                    break;
                case 9:
                    integerValue = SafeParcelReader.readIntegerObject(parcel, header);
                    break;
                case 10:
                    tokenBinding = (TokenBinding) SafeParcelReader.createParcelable(parcel, header, TokenBinding.CREATOR);
                    break;
                case 11:
                    firstString = SafeParcelReader.createString(parcel, header);
                    break;
                case 12:
                    authenticationExtensions = (AuthenticationExtensions) SafeParcelReader.createParcelable(parcel, header, AuthenticationExtensions.CREATOR);
                    break;
                case 13:
                    secondString = SafeParcelReader.createString(parcel, header);
                    break;
                case 14:
                    resultReceiver = (ResultReceiver) SafeParcelReader.createParcelable(parcel, header, ResultReceiver.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped by their size, so parcels with extra fields still
                    // decode.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails if reading did not stop exactly at the object's end position, which catches a
        // malformed or truncated parcel.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Argument order must match the constructor's parameters exactly, since several share a
        // type, such as the two strings.
        return new PublicKeyCredentialCreationOptions(publicKeyCredentialRpEntity, publicKeyCredentialUserEntity, bytes, parametersList, doubleValue, descriptorList, authenticatorSelectionCriteria, integerValue, tokenBinding, firstString, authenticationExtensions, secondString, resultReceiver);
    }

    @Override
    public final Object[] newArray(int size) {
        // Creates an empty typed array of the requested length for Parcel array reads.
        return new PublicKeyCredentialCreationOptions[size];
    }
}
