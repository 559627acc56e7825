/*
 * Abstract operations a schema implementation supplies for messages: sizing and writing map
 * entries, writing and parsing fields against a CodedInput, reading an element by field number,
 * checking for extensions, and getting, writing or discarding unknown fields. It holds no state
 * and implements none of them itself.
 */
package unnamed;

import java.util.Map;

public abstract class MessageSchema2 {
    public abstract int getEntrySerializedSize(Map.Entry entry);

    public abstract void writeField(ByteString2 output, Object object, CodedInput input, UnknownFields fields);
    public abstract boolean hasExtensions(ProtoMessage message);
    public abstract Object readElement(CodedInput input, ProtoMessage message, int number);

    public abstract Object parseField(Object object, FieldReader reader, Object object2, CodedInput input,
            UnknownFields fields, Object object3, ParseContext context);
    public abstract void writeMapEntry(FieldWriter2 writer, Map.Entry entry);
    public abstract void writeUnknownFields(FieldReader reader, Object object, CodedInput input, UnknownFields fields);

    public abstract UnknownFields getBuilderUnknownFields(Object object);
    public abstract void discardUnknownFields(Object object);
    public abstract UnknownFields getUnknownFields(Object object);
}
