/*
 * Converts between enum constants and proto values using two lookup maps, one for each direction.
 * A value missing from a map raises GeneralSecurityException instead of returning null. The two
 * maps are not checked against each other, so a round trip only works if both were filled
 * consistently.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Map;

public final class EnumConverter {
    public final Map enumToProto;
    public final Map protoToEnum;

    /**
     * Delegates to the two-map constructor.
     */
    public EnumConverter(Map enumToProto, Map protoToEnum, ConverterAccessTag tag) {
        this(enumToProto, protoToEnum);
    }

    public EnumConverter(Map enumToProto, Map protoToEnum) {
        this.enumToProto = enumToProto;
        this.protoToEnum = protoToEnum;
    }

    public static EnumConverterBuilder builder() {
        return new EnumConverterBuilder(null);
    }

    public final Enum toEnum(Object object) throws GeneralSecurityException {
        // A key that is absent, or mapped to null, is treated as unconvertible.
        Enum result = (Enum)this.protoToEnum.get(object);
        if(result == null) {
            throw new GeneralSecurityException(("Unable to convert object enum: " + object));
        }
        return result;
    }

    public final Object toProto(Enum value) throws GeneralSecurityException {
        Object result = this.enumToProto.get(value);
        if(result == null) {
            throw new GeneralSecurityException(("Unable to convert proto enum: " + value));
        }
        return result;
    }
}
