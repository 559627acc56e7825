/*
 * Declares a writer for typed fields, each tagged with a field number, covering scalars, lists,
 * nested messages, groups and maps. Implementations decide the encoding. Callers pick the method
 * that matches each field's declared type, so the same Java int may go through writeInt32,
 * writeUInt32, writeSInt32, writeFixed32, writeSFixed32 or writeEnum.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface FieldWriter {
   void writeInt32(int fieldNumber, int value);

   void writeInt64(int fieldNumber, long value);

   void writeUInt32(int fieldNumber, int value);

   void writeUInt64(int fieldNumber, long value);

   void writeSInt32(int fieldNumber, int value);

   void writeSInt64(int fieldNumber, long value);

   void writeFixed32(int fieldNumber, int value);

   void writeFixed64(int fieldNumber, long value);

   void writeSFixed32(int fieldNumber, int value);

   void writeSFixed64(int fieldNumber, long value);

   void writeFloat(int fieldNumber, float value);

   void writeDouble(int fieldNumber, double value);

   void writeEnum(int fieldNumber, int value);

   void writeBool(int fieldNumber, boolean value);

   void writeString(int fieldNumber, String value);

   void writeBytes(int fieldNumber, ByteSequence value);

   /**
    * Nested messages and groups are passed together with a FieldSchema for the value's own fields.
    */
   void writeMessageField(int fieldNumber, Object value, FieldSchema schema);

   void writeGroupField(int fieldNumber, Object value, FieldSchema schema);

   /**
    * The packed flag is chosen per call. Lists are raw, so nothing checks the element type at
    * compile time.
    */
   void writeDoubleList(int fieldNumber, List values, boolean packed);

   void writeFloatList(int fieldNumber, List values, boolean packed);

   void writeInt64List(int fieldNumber, List values, boolean packed);

   void writeUInt64List(int fieldNumber, List values, boolean packed);

   void writeInt32List(int fieldNumber, List values, boolean packed);

   void writeFixed64List(int fieldNumber, List values, boolean packed);

   void writeFixed32List(int fieldNumber, List values, boolean packed);

   void writeBoolList(int fieldNumber, List values, boolean packed);

   /**
    * String and message lists take no packed flag.
    */
   void writeStringList(int fieldNumber, List values);

   void writeMessageList(int fieldNumber, List values);

   void writeUInt32List(int fieldNumber, List values, boolean packed);

   void writeEnumList(int fieldNumber, List values, boolean packed);

   void writeSFixed32List(int fieldNumber, List values, boolean packed);

   void writeSFixed64List(int fieldNumber, List values, boolean packed);

   void writeSInt32List(int fieldNumber, List values, boolean packed);

   void writeSInt64List(int fieldNumber, List values, boolean packed);

   void writeGroupStart(int fieldNumber);

   void writeGroupEnd(int fieldNumber);

   /**
    * Map fields pass the raw map together with a MapEntryMetadata for its entries.
    */
   void writeMap(int fieldNumber, MapEntryMetadata metadata, Map map);
}
