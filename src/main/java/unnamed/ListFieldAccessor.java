/*
 * Declares how to reset, copy and read a list field located by a long offset.
 */
package unnamed;

import java.util.List;

public interface ListFieldAccessor<T, FT> {

    public void resetField(T instance, long fieldOffset);

    public void copyField(T destination, Object source, long fieldOffset);

    public List<FT> readList(T instance, long fieldOffset);
}
