/*
 * Serializes int[] with kotlinx.serialization, passing an int element serializer from
 * SerializerFactory.create to the base. The Object-typed overrides cast their argument to int[] or
 * IntArrayBuilder and forward to typed helpers. Writing encodes each element with its index
 * against this serializer's descriptor, and reading decodes one int per index and appends it to an
 * IntArrayBuilder.
 */
package unnamed;

import kotlinx.serialization.encoding.CompositeDecoder;

public final class IntArraySerializer extends ArraySerializerBase implements KSerializer {
    public static final IntArraySerializer INSTANCE = new IntArraySerializer();

    public IntArraySerializer() {
        super(SerializerFactory.create(IntSerializer2.INSTANCE));
    }

    public void writeElements(ElementEncoder encoder, int[] array, int size) {
        // Writes only the first size elements, so size must not exceed array.length.
        for (int index = 0; index < size; ++index) {
            encoder.encodeIntElement(this.getDescriptor(), index, array[index]);
        }
    }

    @Override
    public int getCollectionSize(Object object) {
        return this.getArraySize((int[]) object);
    }

    @Override
    public void readElement(CompositeDecoder compositeDecoder, int index, Object object, boolean checkIndex) {
        // A non-IntArrayBuilder argument fails the cast with ClassCastException; each decoded
        // value is appended, so the builder's order follows call order.
        this.readIntoBuilder(compositeDecoder, index, (IntArrayBuilder) object, checkIndex);
    }

    @Override
    public Object toBuilder(Object object) {
        return this.createBuilder((int[]) object);
    }

    @Override
    public void writeContent(ElementEncoder elementEncoder, Object object, int size) {
        this.writeElements(elementEncoder, (int[]) object, size);
    }

    public int getArraySize(int[] array) {
        return array.length;
    }

    @Override
    public int[] emptyArray() {
        return new int[0];
    }

    public void readIntoBuilder(CompositeDecoder compositeDecoder, int index, IntArrayBuilder intArrayBuilder, boolean checkIndex) {
        intArrayBuilder.append(compositeDecoder.decodeIntElement(this.getDescriptor(), index));
    }

    public IntArrayBuilder createBuilder(int[] array) {
        return new IntArrayBuilder(array);
    }
}
