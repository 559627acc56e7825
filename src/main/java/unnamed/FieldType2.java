/*
 * Lists field kinds, each paired with a default value; the constructor discards that argument, so
 * no default is stored.
 */
package unnamed;

public enum FieldType2 {
  INT(0),
  LONG(0L),
  FLOAT(Float.valueOf(0.0f)),
  DOUBLE(Double.valueOf(0.0d)),
  BOOLEAN(Boolean.FALSE),
  STRING(""),
  BYTE_STRING(ByteString2.EMPTY),
  ENUM(null),
  MESSAGE(null);

  FieldType2(Object defaultDefault) {
  }
}
