/*
 * Field kinds, each paired with a zero-like default, with null for ENUM and MESSAGE.
 */
package unnamed;

public enum FieldType {
    INT(0),
    LONG(0L),
    FLOAT(Float.valueOf(0.0f)),
    DOUBLE(Double.valueOf(0.0d)),
    BOOLEAN(Boolean.FALSE),
    STRING(""),
    BYTE_STRING(ProtoByteString.EMPTY),
    ENUM(null),
    MESSAGE(null);

    FieldType(Object obj) {
    }
}
