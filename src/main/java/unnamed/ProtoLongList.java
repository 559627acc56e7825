/*
 * ProtoList of longs, read as primitives by index via getLong.
 */
package unnamed;

public interface ProtoLongList extends ProtoList {
    ProtoLongList withCapacity(int i);
    long getLong(int index);

}
