/*
 * Abstracts array creation, array length reading and a tag for one array kind.
 */
package unnamed;

public interface ArrayAccessor {
    String getTag();

    Object newArray(int length);

    int getSize();

    int getLength(Object array);
}
