/*
 * Declares write operations, each tagged with a field number, for scalars, strings, ByteString2
 * bytes, nested messages and groups described by a MessageSchema, maps described by
 * MapEntryMetadata, and lists. Most list methods take a packed flag, while string, bytes, message
 * and group lists do not. The interface holds no state; callers pick the method that matches each
 * field's encoding.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface FieldWriter2 {

    public int getFieldNumber();

    public void writeMarker(int fieldNumber);

    public void writeDouble(int fieldNumber, double value);

    public void writeFloat(int fieldNumber, float value);

    public void writeInt64(int fieldNumber, long value);

    public void writeUInt64(int fieldNumber, long value);

    /**
     * Int32, UInt32, SInt32, Fixed32 and SFixed32 all take a Java int, so the method called, not
     * the argument type, decides how the value is written; the 64-bit variants taking long work
     * the same way.
     */
    public void writeInt32(int fieldNumber, int value);

    public void writeSFixed32(int fieldNumber, int value);

    public void writeSFixed64(int fieldNumber, long value);

    public void writeBool(int fieldNumber, boolean value);

    public void writeString(int fieldNumber, String value);

    public void writeBytes(int fieldNumber, ByteString2 value);

    public void writeUInt32(int fieldNumber, int value);

    public void writeEnum(int fieldNumber, int value);

    /**
     * List parameters are raw, so element types are not checked at compile time; which method is
     * called sets the element kind.
     */
    public void writeSFixed32List(int fieldNumber, List list, boolean packed);

    public void writeSFixed64List(int fieldNumber, List list, boolean packed);

    public void writeFloatList(int fieldNumber, List list, boolean packed);

    public void writeDoubleList(int fieldNumber, List list, boolean packed);

    public void writeUInt32List(int fieldNumber, List list, boolean packed);

    public void writeEnumList(int fieldNumber, List list, boolean packed);

    public void writeBoolList(int fieldNumber, List list, boolean packed);

    public void writeStringList(int fieldNumber, List list);

    public void writeBytesList(int fieldNumber, List list);

    public void writeMessageList(int fieldNumber, List list, MessageSchema schema);

    public void writeMessageField(int fieldNumber, Object value, MessageSchema schema);

    public void writeGroupField(int fieldNumber, Object value, MessageSchema schema);

    public void writeInt32List(int fieldNumber, List list, boolean packed);

    public void writeFixed32List(int fieldNumber, List list, boolean packed);

    public void writeInt64List(int fieldNumber, List list, boolean packed);

    public void writeUInt64List(int fieldNumber, List list, boolean packed);

    public void writeSInt32List(int fieldNumber, List list, boolean packed);

    public void writeSInt64List(int fieldNumber, List list, boolean packed);

    public void writeFixed64List(int fieldNumber, List list, boolean packed);

    public void writeGroupList(int fieldNumber, List list, MessageSchema schema);

    public void writeSInt32(int fieldNumber, int value);

    public void writeSInt64(int fieldNumber, long value);

    public void writeFixed32(int fieldNumber, int value);

    public void writeFixed64(int fieldNumber, long value);

    /**
     * Takes a whole Map together with its MapEntryMetadata in one call, rather than one entry per
     * call.
     */
    public void writeMapEntries(int fieldNumber, MapEntryMetadata metadata, Map map);

    public void writeObject(int fieldNumber, Object value);

    public void writeEndGroup(int fieldNumber);
}
